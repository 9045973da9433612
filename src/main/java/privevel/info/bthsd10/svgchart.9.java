package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;

public class svgchart {
public static double _xstart = 0;
public static double _xend = 0;
public static double _ystart = 0;
public static double _yend = 0;
public static double _zstart = 0;
public static double _zend = 0;
public static double _xspan = 0;
public static double _yspan = 0;
public static double _zspan = 0;

public static int _tickcount = 0;
public static int _tickmode = 0;
public static int _tickstart = 0;
public static int _tickend = 0;
public static int _tickpos = 0;
public static int _tickprev = 0;

/**
 * Stores each axis range and its span (end minus start); ranges are not reordered, so a max below
 * its min gives a negative span.
 */
public static String _setranges(anywheresoftware.b4a.BA ba,double _minx,double _maxx,double _miny,double _maxy,double _minz,double _maxz) throws Exception{
_xstart = _minx;
_xend = _maxx;
_ystart = _miny;
_yend = _maxy;
_zstart = _minz;
_zend = _maxz;
_xspan = _maxx-_minx;
_yspan = _maxy-_miny;
_zspan = _maxz-_minz;
return "";
}
public static String _computeticks(anywheresoftware.b4a.BA ba) throws Exception{
// Ticks are only chosen once; a nonzero count leaves the current layout unchanged.
if (_tickcount==0) { 
double _range = anywheresoftware.b4a.keywords.Common.Abs(_xend-_xstart);
// the first range test that holds selects the tick layout
switch (BA.switchObjectToInt(true,_range<=100.0,_range<=160.0,_range<=200.0,_range<=2000.0,_range<=3000.0,_range<=4000.0,_range<=5000.0,_range<=6000.0,_range>6e+4)) {
case 0:
_tickcount = (int) (9);
_tickmode = (int) (1);
 break;
case 1:
_tickcount = (int) (7);
_tickmode = (int) (3);
 break;
case 2:
_tickcount = (int) (9);
_tickmode = (int) (3);
 break;
case 3:
_tickcount = (int) (9);
_tickmode = (int) (1);
 break;
case 4:
_tickcount = (int) (14);
_tickmode = (int) (1);
 break;
case 5:
_tickcount = (int) (9);
_tickmode = (int) (3);
 break;
case 6:
_tickcount = (int) (9);
_tickmode = (int) (4);
 break;
case 7:
_tickcount = (int) (11);
_tickmode = (int) (4);
 break;
case 8:
_tickcount = (int) (8);
_tickmode = (int) (3);
 break;
default:
_tickcount = (int) (8);
_tickmode = (int) (1);
 break;
}
;
 };
return "";
}
public static String _adjustticks(anywheresoftware.b4a.BA ba) throws Exception{
// Roughly one tick per 10 units of x range, e.g. a range of 250 gives 250/10-1 = 24 ticks.
_tickcount = (int) (anywheresoftware.b4a.keywords.Common.Abs(_xend-_xstart)/10-1);
_tickmode = (int) (1);
if (_tickcount>=1) { 
// Halving keeps the count at 10 or less, e.g. 24 becomes 12, then 6.
while (_tickcount>10) {
_tickcount = (int) (anywheresoftware.b4a.keywords.Common.Floor(_tickcount/(double)2));
 }
;
 }else {
// A range under 20 would give zero or fewer ticks, so at least one is kept.
_tickcount = (int) (1);
 };
return "";
}
public static String _checktickpos(anywheresoftware.b4a.BA ba) throws Exception{
// The position is reset only when unset and the z range is non-empty.
if ((_tickpos==0 && anywheresoftware.b4a.keywords.Common.Abs(_zend-_zstart)>0)) { 
_tickpos = _tickstart;
_tickprev = _tickend;
 };
return "";
}
}
