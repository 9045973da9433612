package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carreport {
    /**
     * Every method reads its helpers through this one shared instance, so they must be assigned
     * before any report is printed.
     */
    private static carreport mostCurrent = new carreport();
    public static int _print_start = 0;
    public static int _print_end = 0;
    public static int _print_min = 0;
    public static int _print_max = 0;
    public static int _print_variance = 0;
    public html _htmlbuilder = null;
    public reporttools _reporttools = null;
    public starter _starter = null;
    public statcollection _stats = null;

// flags is a bitmask of the PRINT_* values; with 0 only the localized average is written as one line of text
public static String _printstats(BA _ba,int _idx,int _dec_digits,int _flags) throws Exception{
mostCurrent._htmlbuilder.StartSection(_ba);
if (_flags==0) { 
// _idx must be a valid index into _stats._items; the same index also selects the formatting in
// FormatValue.
mostCurrent._htmlbuilder.AddText(_ba,mostCurrent._starter._localizer.Localize("Average")+" "+mostCurrent._starter._localizer.Localize(mostCurrent._stats._items[_idx].label)+": "+mostCurrent._reporttools.FormatValue(_ba,_idx,mostCurrent._stats._items[_idx].getAverage(),_dec_digits));
 }else {
mostCurrent._htmlbuilder.AddValue(_ba,mostCurrent._stats._items[_idx].label,Common.True);
mostCurrent._htmlbuilder.AddRow(_ba,new String[]{"Average",mostCurrent._reporttools.FormatValue(_ba,_idx,mostCurrent._stats._items[_idx].getAverage(),_dec_digits)});
 };
if (Common.Bit.And(_flags,_print_start)!=0) { 
mostCurrent._htmlbuilder.AddRow(_ba,new String[]{"Start",mostCurrent._reporttools.FormatValue(_ba,_idx,mostCurrent._stats._items[_idx].getStart(),_dec_digits)});
 };
if (Common.Bit.And(_flags,_print_end)!=0) { 
mostCurrent._htmlbuilder.AddRow(_ba,new String[]{"End",mostCurrent._reporttools.FormatValue(_ba,_idx,mostCurrent._stats._items[_idx].getEnd(),_dec_digits)});
 };
// the delta row needs both the start and the end flag
if (Common.Bit.And(_flags,_print_start+_print_end)==_print_start+_print_end) { 
// The difference is taken from the raw values before rounding. For example, start 10.04 and end
// 12.06 with one digit print 2.0, not 12.1 − 10.0 = 2.1.
mostCurrent._htmlbuilder.AddRow(_ba,new String[]{"Delta",mostCurrent._reporttools.FormatValue(_ba,_idx,mostCurrent._stats._items[_idx].getEnd()-mostCurrent._stats._items[_idx].getStart(),_dec_digits)});
 };
if (Common.Bit.And(_flags,_print_min)!=0) { 
mostCurrent._htmlbuilder.AddRow(_ba,new String[]{"Min",mostCurrent._reporttools.FormatValue(_ba,_idx,mostCurrent._stats._items[_idx].getMin(),_dec_digits)});
 };
if (Common.Bit.And(_flags,_print_max)!=0) { 
mostCurrent._htmlbuilder.AddRow(_ba,new String[]{"Max",mostCurrent._reporttools.FormatValue(_ba,_idx,mostCurrent._stats._items[_idx].getMax(),_dec_digits)});
 };
if (Common.Bit.And(_flags,_print_variance)!=0) { 
mostCurrent._htmlbuilder.AddRow(_ba,new String[]{"Standard deviation",mostCurrent._reporttools.FormatValue(_ba,_idx,mostCurrent._stats._items[_idx].getStdDev(),_dec_digits)});
 };
// Rows are only written when flags is nonzero, so the table is closed only then; the flags-0 path
// wrote plain text.
if (_flags!=0) { 
mostCurrent._htmlbuilder.EndTable(_ba);};
mostCurrent._htmlbuilder.EndSection(_ba);
// The output goes into the html builder, so the return value is always empty.
return "";
}
}
