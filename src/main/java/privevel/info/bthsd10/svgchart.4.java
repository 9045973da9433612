package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

// Builds SVG chart output, including the chart legend.
public class svgchart {
   private static svgchart mostCurrent = new svgchart();
   public static int _chart_areaheight = 0;
   public static int _chart_fontsize = 0;
   public static int _chart_ylabelborder = 0;
   public static String  _buildchart(BA ba, String[] _legenditems) throws Exception{
int _width = 0;
_width = (int) (100);
_startdocument(ba,_width,_chart_areaheight);
// legend items come in pairs: label text, then the value handed to the legend line
{
final int step = (int) (2);
// An odd item count makes the last pass read one past the end of the array, so callers must pass
// complete pairs.
final int limit = (int) (_legenditems.length-1);
for (int _i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))) {
// The id is the array index plus one, so rows get ids 1, 3, 5 and sit two row-steps apart.
_addlegenditem(ba,(int) (_i+1),_legenditems[_i],_legenditems[(int) (_i+1)]);
 }
};
_enddocument(ba);
return "";
}
public static String  _addlegenditem(BA ba,int _id,String _txt,String _c) throws Exception{
double _y = 0d;
String _tx = "";
String _ty = "";
// vertical position of this legend row
_y = _chart_fontsize+(_id-1)*(_chart_fontsize*1.1);
_opengroup(ba,"legend");
mostCurrent._polyline._filled = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._polyline._initline(ba,_c,false,false,true,0.0);
// Horizontal swatch line from x 0 to x 40 at the row's y.
mostCurrent._htmlbuilder._addpoints(ba,Common.SmartStringFormatter("",0)+","+Common.SmartStringFormatter("",_y)+" "+Common.SmartStringFormatter("",40)+","+Common.SmartStringFormatter("",_y));
mostCurrent._polyline._drawline(ba);
_tx = Common.SmartStringFormatter("",_formatcoord(ba,_chart_ylabelborder+40));
// Shifting down by half the font size lines the text up with the swatch line.
_ty = Common.SmartStringFormatter("",_formatcoord(ba,_y+_chart_fontsize/(double)2));
mostCurrent._htmlbuilder._writetext(ba,"<text class=\"labels\" x=\""+_tx+"\" y=\""+_ty+"\">"+Common.SmartStringFormatter("",mostCurrent._starter._texter._settextfilter(_txt))+"</text>");
_endgroup(ba);
return "";
}
}
