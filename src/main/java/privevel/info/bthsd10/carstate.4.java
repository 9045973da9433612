package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.carstate");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.carstate.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public cartype _car = null;
public byte[] _bytehistory = null;
public byte[] _samplehistory = null;
public double[] _samplevalues = null;
public double[] _glidehistory = null;
public int _avgvalue = 0;
public int _uwgduty = 0;
public preferences _preferences = null;
public reportersettings _reportersettings = null;
public reportsettings _reportsettings = null;
public reporttools _reporttools = null;
public rpmbsfc _rpmbsfc = null;
public rpmscatter _rpmscatter = null;
public rpmtrimign _rpmtrimign = null;
public scatterchart _scatterchart = null;
public sharedvar _sharedvar = null;
public speedmap _speedmap = null;
public starter _starter = null;
public statcollection _statcollection = null;
public stats _stats = null;
public svgchart _svgchart = null;
public tripstats _tripstats = null;
public units _units = null;
public viewmap _viewmap = null;
public viewreport _viewreport = null;
public vintools _vintools = null;
public wiki _wiki = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public double  _getratio() throws Exception{
 // duty percentage as a ratio clamped to 0..1
return anywheresoftware.b4a.keywords.Common.Max(0,anywheresoftware.b4a.keywords.Common.Min(1,_uwgduty/(double)100));
}
/**
 * Shifts every entry one place toward the end and stores the new byte at index 0, so the oldest
 * value falls off. The array must be allocated first, and its length stays fixed.
 */
public String  _pushbyte(byte _value) throws Exception{
int _i = 0;
 // shift the history one place towards the end, newest value goes to index 0
{
final int step1 = -1;
final int limit1 = (int) (1);
// The loop runs backwards down to index 1 so each slot is copied before it is overwritten. With
// length 1 no shift happens and only index 0 is replaced.
for (_i = (int) (_bytehistory.length-1); (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))  ) {
_bytehistory[_i] = _bytehistory[(int) (_i-1)];
 }
};
_bytehistory[(int) (0)] = _value;
return "";
}
public String  _pushsample(byte _value) throws Exception{
int _i = 0;
 // shift both sample histories together, newest sample goes to index 0
{
final int step1 = (int) (-1);
final int limit1 = (int) (1);
// Both arrays are indexed by the same loop, so _samplevalues must be at least as long as
// _samplehistory to keep the pairs aligned.
for (_i = (int) (_samplehistory.length-1); (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))  ) {
_samplehistory[_i] = _samplehistory[(int) (_i-1)];
_samplevalues[_i] = _samplevalues[(int) (_i-1)];
 }
};
_samplehistory[(int) (0)] = _value;
// The stored number comes from _currentvalue at push time, not from the byte argument.
_samplevalues[(int) (0)] = _currentvalue;
return "";
}
public String  _shiftglideandupdate() throws Exception{
int _i = 0;
{
final int step1 = -1;
final int limit1 = (int) (1);
for (_i = (int) (_glidehistory.length-1); (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))  ) {
_glidehistory[_i] = _glidehistory[(int) (_i-1)];
 }
};
 // newest entry is the current short-term glide index
_glidehistory[(int) (0)] = statcollection._statlist[statcollection._stat_shorttermglideindex]._getvalue();
statcollection._update(getActivityBA());
return "";
}
/**
 * Maps _avgvalue to a display colour using thresholds that depend on the car type. An unknown type
 * always gives cyan.
 */
public int  _selectcolor() throws Exception{
int _avg = 0;
int _effcol = 0;
_avg = _avgvalue;
_effcol = colortools._tcyan;
 // thresholds depend on the car type
switch (BA.switchObjectToInt(_car._getcartype(),_car._hv_hyundai,_car._hv_toyota,_car._hv_unknown)) {
case 0: {
// The first true condition wins, so the checks must stay in ascending order. For example, 45 is
// not below 40 but is below 50, giving yellow. Values of 50 and above give red.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_avg<-50,_avg<40,_avg<50)) {
case 0: {
_effcol = colortools._tcyan;
 break; }
case 1: {
_effcol = colortools._tgreen;
 break; }
case 2: {
_effcol = colortools._tyellow;
 break; }
default: {
_effcol = colortools._tred;
 break; }
}
;
 break; }
case 1: {
// This range has an extra orange band for 42 up to 49. For example, 38 gives yellow and 45 gives
// orange.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_avg<-50,_avg<36,_avg<42,_avg<50)) {
case 0: {
_effcol = colortools._tcyan;
 break; }
case 1: {
_effcol = colortools._tgreen;
 break; }
case 2: {
_effcol = colortools._tyellow;
 break; }
case 3: {
_effcol = colortools._torange;
 break; }
default: {
_effcol = colortools._tred;
 break; }
}
;
 break; }
case 2: {
_effcol = colortools._tcyan;
 break; }
}
;
return _effcol;
}
}
