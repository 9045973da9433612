package privevel.info.bthsd10;

public class mapchart {
private static mapchart mostCurrent = new mapchart();

public static String  _createmap(anywheresoftware.b4a.BA ba) throws Exception{
// When the OpenStreetMap option is set, only the closing script tag is appended here.
if (anywheresoftware.b4a.BA.ObjectToBoolean(mostCurrent._reportersettings._getoption(ba,mostCurrent._reportersettings._opt_useosm))==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._htmlbuilder._append(ba,"</script>");
 }else {
 // Without OpenStreetMap the chart is drawn as SVG instead
mostCurrent._svgchart._setup(ba);
mostCurrent._svgchart._render(ba);
 };
return "";
}
public static String  _writepoints(anywheresoftware.b4a.BA ba) throws Exception{
 // Closes the points array and adds the script that draws each point as a circle on the layer
mostCurrent._htmlbuilder._append(ba,"];");
// The emitted add function and the layer name both start with the layer prefix, so the script
// expects a points array and a layer variable with that same prefix to exist already.
mostCurrent._htmlbuilder._append(ba,"function add"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_layerprefix)+"(value) { L.circle(value[0], value[1], { color: value[2] }).addTo("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_layerprefix)+"layer); }");
mostCurrent._htmlbuilder._append(ba,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_layerprefix)+"points.forEach(add"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_layerprefix)+");");
mostCurrent._logger._log(ba,"Total "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_layerprefix)+" map points: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_pointcount));
return "";
}
}
