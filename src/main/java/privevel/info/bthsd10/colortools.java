/*
 * Holds the app's palette as static ARGB ints, plus two helpers that blend colours.
 * _process_globals sets every field to 0 and _initialize sets the fixed values, so a reader that
 * runs before _initialize sees 0, which has alpha 0. Many names share one value; for example, the
 * level, zone and temperature scales reuse the same steps. _getcolormixbyvalue blends each channel
 * linearly, and _getglidecolor uses it on a 0..100 scale from _colorgreen to _colorred.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * The app's fixed colours (ARGB ints), set by _initialize, and the colour mixing helpers.
 */
public class colortools {
private static colortools mostCurrent = new colortools();
public static int _colordefault = 0;
public static int _colorgreen = 0;
public static int _colorred = 0;
public static int _coloryellow = 0;
public static int _colorlevel0 = 0;
public static int _colorlevel1 = 0;
public static int _colorlevel2 = 0;
public static int _colorlevel3 = 0;
public static int _colorlevel4 = 0;
public static int _colorlevel5 = 0;
public static int _tcyan = 0;
public static int _tgreen = 0;
public static int _tyellow = 0;
public static int _torange = 0;
public static int _tred = 0;
public static int _defaultcolor = 0;
public static int _chargecolor = 0;
public static int _excessiveevcolor = 0;
public static int _zone1_color = 0;
public static int _zone2_color = 0;
public static int _zone3_color = 0;
public static int _zone4_color = 0;
public static int _zone5_color = 0;
public static int _color_grey = 0;
public static int _color_orange = 0;
public static int _color_purple = 0;
public static int _color_yellow = 0;
public static int _color_no_data = 0;
public static int _color_negative_full = 0;
public static int _color_negative_low = 0;
public static int _color_positive_low = 0;
public static int _color_positive_mid = 0;
public static int _color_positive_high = 0;
public static int _color_positive_full = 0;
public static int _colorstable = 0;
public static int _colorincreasing = 0;
public static int _colordecreasing = 0;
public static int colorTempUnknown = 0;
public static int colorTempCold = 0;
public static int colorTempCool = 0;
public static int colorTempNormal = 0;
public static int colorTempWarm = 0;
public static int colorTempHot = 0;
public static int colorNeutral = 0;
public static int colorLow = 0;
public static int colorMedium = 0;
public static int colorHigh = 0;
public static int COLOR_OFF = 0;
public static int COLOR_NOMINAL = 0;
public static int COLOR_WARNING = 0;
public static int COLOR_ALERT = 0;
public static int COLOR_FLAGGED = 0;
public Common __c = null;

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Sets every colour back to 0; nothing is usable until _initialize runs.
 */
public static String  _process_globals() throws Exception{
_colordefault = 0;
_colorgreen = 0;
_colorred = 0;
_coloryellow = 0;
_colorlevel0 = 0;
_colorlevel1 = 0;
_colorlevel2 = 0;
_colorlevel3 = 0;
_colorlevel4 = 0;
_colorlevel5 = 0;
_tcyan = 0;
_tgreen = 0;
_tyellow = 0;
_torange = 0;
_tred = 0;
_defaultcolor = 0;
_chargecolor = 0;
_excessiveevcolor = 0;
_zone1_color = 0;
_zone2_color = 0;
_zone3_color = 0;
_zone4_color = 0;
_zone5_color = 0;
_color_grey = 0;
_color_orange = 0;
_color_purple = 0;
_color_yellow = 0;
_color_no_data = 0;
_color_negative_full = 0;
_color_negative_low = 0;
_color_positive_low = 0;
_color_positive_mid = 0;
_color_positive_high = 0;
_color_positive_full = 0;
_colorstable = 0;
_colorincreasing = 0;
_colordecreasing = 0;
colorTempUnknown = 0;
colorTempCold = 0;
colorTempCool = 0;
colorTempNormal = 0;
colorTempWarm = 0;
colorTempHot = 0;
colorNeutral = 0;
colorLow = 0;
colorMedium = 0;
colorHigh = 0;
COLOR_OFF = 0;
COLOR_NOMINAL = 0;
COLOR_WARNING = 0;
COLOR_ALERT = 0;
COLOR_FLAGGED = 0;
return "";
}
public static String  _initialize(BA _ba) throws Exception{
// The casts keep the 32-bit pattern; with ff in the top byte the int is negative, so 0xffffffff is
// -1.
_colordefault = (int) (0xffffffff);
_colorgreen = (int) (0xff00c853);
_colorred = (int) (0xffd50000);
_coloryellow = (int) (0xffffd600);
_colorlevel0 = (int) (0xff808080);
_colorlevel1 = (int) (0xff00c853);
_colorlevel2 = (int) (0xffaeea00);
_colorlevel3 = (int) (0xffffd600);
_colorlevel4 = (int) (0xffff6d00);
_colorlevel5 = (int) (0xffd50000);
_tcyan = (int) (0xff00e5ff);
_tgreen = (int) (0xff00c853);
_tyellow = (int) (0xffffd600);
_torange = (int) (0xffff6d00);
_tred = (int) (0xffd50000);
_defaultcolor = (int) (0xffffffff);
_chargecolor = (int) (0xff00e5ff);
_excessiveevcolor = (int) (0xffff6d00);
_zone1_color = (int) (0xff00c853);
_zone2_color = (int) (0xffaeea00);
_zone3_color = (int) (0xffffd600);
_zone4_color = (int) (0xffff6d00);
_zone5_color = (int) (0xffd50000);
_color_grey = (int) (0xff808080);
_color_orange = (int) (0xffff6d00);
_color_purple = (int) (0xffaa00ff);
_color_yellow = (int) (0xffffd600);
_color_no_data = (int) (0xff404040);
_color_negative_full = (int) (0xff2962ff);
_color_negative_low = (int) (0xff00e5ff);
_color_positive_low = (int) (0xff00c853);
_color_positive_mid = (int) (0xffffd600);
_color_positive_high = (int) (0xffff6d00);
_color_positive_full = (int) (0xffd50000);
_colorstable = (int) (0xffffffff);
_colorincreasing = (int) (0xffff6d00);
_colordecreasing = (int) (0xff00e5ff);
colorTempUnknown = (int) (0xff808080);
colorTempCold = (int) (0xff2962ff);
colorTempCool = (int) (0xff00e5ff);
colorTempNormal = (int) (0xff00c853);
colorTempWarm = (int) (0xffffd600);
colorTempHot = (int) (0xffd50000);
colorNeutral = (int) (0xffffffff);
colorLow = (int) (0xff00c853);
colorMedium = (int) (0xffffd600);
colorHigh = (int) (0xffd50000);
COLOR_OFF = (int) (0xff404040);
COLOR_NOMINAL = (int) (0xff00c853);
COLOR_WARNING = (int) (0xffff6d00);
COLOR_ALERT = (int) (0xffd50000);
COLOR_FLAGGED = (int) (0xffffd600);
return "";
}
/**
 * The colours are fixed: nothing in this program edits them, so there is nothing to store.
 */
public static String  saveColors(BA _ba) throws Exception{
return "";
}
/**
 * Mixes two colours channel by channel in proportion to where value lies between lower and
 * upper; values outside the range take the nearer colour.
 */
public static int  _getcolormixbyvalue(BA _ba,int _lowercolor,int _uppercolor,int _lower,int _upper,int _value) throws Exception{
// Equal bounds return the lower colour here, which also keeps the division below from dividing by
// zero.
if (_value<=_lower || _upper==_lower) {
return _lowercolor;
}
if (_value>=_upper) {
return _uppercolor;
}
// f lies strictly between 0 and 1 here; with lower 0, upper 100 and value 25, f is 0.25.
double _f = (_value-_lower)/(double)(_upper-_lower);
// Each channel is lower + (upper - lower) * f, truncated toward zero, so a channel going from 0 to
// 200 at f = 0.25 gives 50. The unsigned shift and the 0xff masks keep each channel in 0..255.
int _a = (int) (((_lowercolor>>>24)&0xff)+(((_uppercolor>>>24)&0xff)-((_lowercolor>>>24)&0xff))*_f);
int _r = (int) (((_lowercolor>>16)&0xff)+(((_uppercolor>>16)&0xff)-((_lowercolor>>16)&0xff))*_f);
int _g = (int) (((_lowercolor>>8)&0xff)+(((_uppercolor>>8)&0xff)-((_lowercolor>>8)&0xff))*_f);
int _b = (int) ((_lowercolor&0xff)+((_uppercolor&0xff)-(_lowercolor&0xff))*_f);
// Packs the channels back as ARGB; an alpha of 255 shifted left by 24 makes the int negative
// again, with the same bits as the input colours.
return (_a<<24)|(_r<<16)|(_g<<8)|_b;
}
/**
 * Glide colour for a percentage: 0 gives green, 100 gives red, mixed in between.
 */
public static int  _getglidecolor(BA _ba,double _percent) throws Exception{
// The percent is truncated to an int first, so 99.9 counts as 99. Values at or below 0 give
// _colorgreen, and values at or above 100 give _colorred.
return _getcolormixbyvalue(_ba,_colorgreen,_colorred,(int) (0),(int) (100),(int) (_percent));
}
}
