package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public double _primarylength = 0.0;
public double _secondarylength = 0.0;
public double _totallength = 0.0;

public String  _calc() throws Exception{
// Difference between the current and base state-of-charge values, narrowed to float; negative when
// the current value is below the base.
_enginesamples = (float) (statcollection._stats[statcollection._stat_soc]._getcurrentvalue() - statcollection._stats[statcollection._stat_soc]._getbasevalue());
_datalength = (float) (statcollection._stats[statcollection._stat_soc]._getcurrentvalue() - 60.0);
// Total is the plain sum of both lengths, recomputed on every call.
_totallength = _primarylength+_secondarylength;
return "";
}
}
