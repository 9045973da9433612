package privevel.info.bthsd10;

public class svgchart {

private static svgchart mostCurrent;
 public static double xStart = 0;
 public static double xEnd = 0;
 public static double yStart = 0;
 public static double yEnd = 0;
static {
mostCurrent = new svgchart();
}
	// Writes the x axis and the y axis as lines, each inside its own group.
	public static java.lang.String  _drawaxes(anywheresoftware.b4a.BA ba) throws Exception{
mostCurrent.htmlBuilder._append(ba, "<g class=\"axis\" id=\"xAxis\">");
mostCurrent.htmlBuilder._newline(ba);
// The x axis runs along yStart from xStart to xEnd. Both ends share one y value, so the line is
// horizontal.
mostCurrent.htmlBuilder._append(ba, "<line x1=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_scale(ba,xStart))))+"\" y1=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_offset(ba,yStart))))+"\" x2=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_scale(ba,xEnd))))+"\" y2=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_offset(ba,yStart))))+"\"/>");
_closegroup(ba);
mostCurrent.htmlBuilder._append(ba, "<g class=\"axis\" id=\"yAxis\">");
mostCurrent.htmlBuilder._linebreak(ba);
// The y axis is pinned at xStart and spans yStart to yEnd, so the two axes meet at (xStart,
// yStart).
mostCurrent.htmlBuilder._append(ba, "<line x1=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_scale(ba,xStart))))+"\" y1=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_offset(ba,yStart))))+"\" x2=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_scale(ba,xStart))))+"\" y2=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_offset(ba,yEnd))))+"\"/>");
_closegroup(ba);
return "";
}
	// Draws the axes once if they are still pending, then closes the svg element.
	public static java.lang.String  _flushaxes(anywheresoftware.b4a.BA ba) throws Exception{
// Axes are written at flush time, after everything already appended, so in SVG order they paint
// over the chart content. Clearing the flag keeps a second flush from drawing them again.
if (_axispending) { 
_drawaxes(ba);
_axispending = anywheresoftware.b4a.keywords.Common.False;
 };
// This runs on every call, even when the axes were already drawn, so each flush emits another
// closing svg tag.
_closeroot(ba);
return "";
}
	public static java.lang.String  _closechart(anywheresoftware.b4a.BA ba) throws Exception{
_flushaxes(ba);
return "";
}
	public static java.lang.String  _closeroot(anywheresoftware.b4a.BA ba) throws Exception{
mostCurrent.htmlBuilder._endline(ba);
mostCurrent.htmlBuilder._append(ba, "</svg>");
return "";
}
	public static java.lang.String  _closegroup(anywheresoftware.b4a.BA ba) throws Exception{
mostCurrent.htmlBuilder._endline(ba);
mostCurrent.htmlBuilder._append(ba, "</g>");
return "";
}
	public static java.lang.String  _finishchart(anywheresoftware.b4a.BA ba) throws Exception{
_flushaxes(ba);
return "";
}
	// One decimal place, at least one integer digit, no grouping.
public static String  _formatnumber(anywheresoftware.b4a.BA ba, double number) throws Exception{
// At most one fraction digit and none forced, so 2.25 may give "2.3" and 3.0 gives "3".
return anywheresoftware.b4a.keywords.Common.NumberFormat2(number,(int) (1),(int) (1),(int) (0),anywheresoftware.b4a.keywords.Common.False);
}
}
