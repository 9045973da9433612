package privevel.info.bthsd10;

public class carreport {
private static carreport mostCurrent = new carreport();
public static long _cyclestart = 0L;
public static long _endtime = 0L;
public privevel.info.bthsd10.reporttools _reporttools = null;
public privevel.info.bthsd10.statcollection _stats = null;
public privevel.info.bthsd10.svgchart _chart = null;

/**
 * Builds the RPM / load / ignition-timing chart for the span from _cyclestart to _endtime, and
 * returns an empty string on every path.
 */
public static String  _buildreport(anywheresoftware.b4a.BA _ba) throws Exception{
int _maxrpm = 0;
int _rpminterval = 0;
int _maxload = 0;
int _maxloadscale = 0;
int _igntiming = 0;
int _igntimingmax = 0;
int _minigntiming = 0;
int _maxigntiming = 0;
_maxrpm = (int) (mostCurrent._stats._statelements[mostCurrent._stats._stat_rpm].getValue());
// the RPM scale never goes below 2000
if (_maxrpm<2000) { 
_maxrpm = (int) (2000);};
_rpminterval = mostCurrent._reporttools._findstep(_ba,(int) (_maxrpm),new int[]{(int) (2000),(int) (3000),(int) (4000),(int) (5000),(int) (6000),(int) (7000)});
_maxload = (int) (mostCurrent._stats._statelements[mostCurrent._stats._stat_load].getValue());
// With no recorded load there is nothing to scale the right axis against, so the report stops here
// before any chart call is made.
if (_maxload==0) { 
return "";};
_maxloadscale = (int) (mostCurrent._reporttools._scalevalue(_ba,(int) (_maxload)));
_igntiming = (int) (mostCurrent._stats._statelements[mostCurrent._stats._stat_igntiming].getIgnValue());
_igntimingmax = (int) (mostCurrent._stats._statelements[mostCurrent._stats._stat_igntiming].getValue());
_minigntiming = (int) (mostCurrent._reporttools._scalevalue(_ba,(int) (_igntiming)));
_maxigntiming = (int) (mostCurrent._reporttools._scalevalue(_ba,(int) (_igntimingmax)));
mostCurrent._chart._setseriesname(_ba,"RPM");
// The right axis runs from the lower of 0 and the scaled minimum timing up to the higher of the
// scaled load and scaled maximum timing. For example, timing -5..30 with load 80 gives a range
// running down from the scaled -5 and up to the larger of the scaled 80 and 30.
mostCurrent._chart._setaxes(_ba,_cyclestart,_endtime,(double) (0),_rpminterval,anywheresoftware.b4a.keywords.Common.Min((int) (0),(int) (_minigntiming)),anywheresoftware.b4a.keywords.Common.Max((int) (_maxloadscale),(int) (_maxigntiming)));
mostCurrent._chart._addseries(_ba,"",mostCurrent._stats._statelements[mostCurrent._stats._stat_rpm].text,mostCurrent._stats._statelements[mostCurrent._stats._stat_load].text+"/"+mostCurrent._stats._statelements[mostCurrent._stats._stat_igntiming].text,(int) (0),"",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._chart._draw(_ba);
_addstatseries(_ba,mostCurrent._stats._stat_rpm,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,(int) (0));
_addstatseries(_ba,mostCurrent._stats._stat_load,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,(int) (0));
_addstatseries(_ba,mostCurrent._stats._stat_igntiming,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,(int) (0));
// The series must be reset before finishing and plotting, which then draws the three stats by
// their series names.
mostCurrent._chart._resetseries(_ba);
mostCurrent._chart._finish(_ba);
mostCurrent._chart._plot(_ba,mostCurrent._chart._toseriesnames(_ba,new int[]{mostCurrent._stats._stat_rpm,mostCurrent._stats._stat_load,mostCurrent._stats._stat_igntiming}));
return "";
}
}
