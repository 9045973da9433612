package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Holds one setting per model in parallel arrays; every array must have an entry at each index
 * _m_model can take, or the getters and writeConfig throw ArrayIndexOutOfBoundsException.
 */
public class cartype extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	// Index of the selected model into the per-model arrays below
	public int _m_model = 0;
	public String [] _m_name = null;
	public int [] _m_scannersequencer = null;
	public int [] _m_enginedisplacement = null;
	public int [] _m_cylinders = null;
	public boolean [] _m_nodata = null;
	public int [] _m_brakespeed = null;
	public int [] _m_numblocks = null;
	public int [] _m_batterytemperaturenumberofsensors = null;
	public boolean [] _m_iceloaduseful = null;
	public boolean [] _m_plugin = null;
	public boolean [] _m_extendedbattery = null;
	public int [] _m_batterychemistry = null;
	/**
	 * Unlike the other arrays this holds objects, so an element can be null even when the array
	 * itself is filled.
	 */
	public _powerentry [] _m_powertable = null;
	public int [] _m_psd = null;
	public int [] _m_enginestates = null;
	public int [] _m_hvtype = null;
	public int [] _m_icetype = null;
	public boolean [] _m_maf = null;
	public boolean [] _m_roomtempavailable = null;
	public boolean [] _m_ambienttempavailable = null;
	public boolean [] _m_mgtempavailable = null;
	public boolean [] _m_invertertempavailable = null;
	public int [] _m_inverterlowerbound = null;
	public boolean [] _m_fanavailable = null;
	public boolean [] _m_fanstatusavailable = null;
	public boolean [] _m_checkavailable = null;
	public boolean [] _m_hsiavailable = null;
	public boolean [] _m_warmup = null;
	public boolean [] _m_acceleratoravailable = null;
	public boolean [] _m_mgr = null;
	public boolean [] _m_icepoweravailable = null;
	public boolean [] _m_odoavailable = null;
	public boolean [] _m_mg2poweravailable = null;
	public boolean [] _m_brakeavailable = null;
	public boolean [] _m_gearboxavailable = null;
	
    // Writes every setting of the selected model as a key=value line
    public String  writeConfig() throws Exception{
// Keys are written in this fixed order, one line each; a reader matching by key is unaffected by
// the order, but renaming a key changes the output format.
writeLine("m_Name",_m_name[_m_model]);
writeLine("m_EngineDisplacement",BA.NumberToString(_m_enginedisplacement[_m_model]));
writeLine("m_Cylinders",BA.NumberToString(_m_cylinders[_m_model]));
// Booleans go through ObjectToString and ints through NumberToString, so flags come out as text
// values and numbers without a decimal part.
writeLine("m_MAF",BA.ObjectToString(_m_maf[_m_model]));
writeLine("m_RoomTempAvailable",BA.ObjectToString(_m_roomtempavailable[_m_model]));
writeLine("m_AmbientTempAvailable",BA.ObjectToString(_m_ambienttempavailable[_m_model]));
writeLine("m_MGTempAvailable",BA.ObjectToString(_m_mgtempavailable[_m_model]));
writeLine("m_InverterTempAvailable",BA.ObjectToString(_m_invertertempavailable[_m_model]));
writeLine("m_InverterLowerBound",BA.NumberToString(_m_inverterlowerbound[_m_model]));
writeLine("m_FanAvailable",BA.ObjectToString(_m_fanavailable[_m_model]));
writeLine("m_FanStatusAvailable",BA.ObjectToString(_m_fanstatusavailable[_m_model]));
writeLine("m_CheckAvailable",BA.ObjectToString(_m_checkavailable[_m_model]));
writeLine("m_HSIAvailable",BA.ObjectToString(_m_hsiavailable[_m_model]));
writeLine("m_Warmup",BA.ObjectToString(_m_warmup[_m_model]));
writeLine("m_AcceleratorAvailable",BA.ObjectToString(_m_acceleratoravailable[_m_model]));
writeLine("m_NoData",BA.ObjectToString(_m_nodata[_m_model]));
writeLine("m_MGR",BA.ObjectToString(_m_mgr[_m_model]));
writeLine("m_PSD",BA.NumberToString(_m_psd[_m_model]));
writeLine("m_BrakeSpeed",BA.NumberToString(_m_brakespeed[_m_model]));
writeLine("m_EngineStates",BA.NumberToString(_m_enginestates[_m_model]));
writeLine("m_ScannerSequencer",BA.NumberToString(_m_scannersequencer[_m_model]));
writeLine("m_numBlocks",BA.NumberToString(_m_numblocks[_m_model]));
writeLine("m_BatteryTemperatureNumberOfSensors",BA.NumberToString(_m_batterytemperaturenumberofsensors[_m_model]));
writeLine("m_ICEPowerAvailable",BA.ObjectToString(_m_icepoweravailable[_m_model]));
writeLine("m_ICELoadUseful",BA.ObjectToString(_m_iceloaduseful[_m_model]));
writeLine("m_PlugIn",BA.ObjectToString(_m_plugin[_m_model]));
writeLine("m_HVType",BA.NumberToString(_m_hvtype[_m_model]));
writeLine("m_ICEType",BA.NumberToString(_m_icetype[_m_model]));
writeLine("m_ODOAvailable",BA.ObjectToString(_m_odoavailable[_m_model]));
writeLine("m_MG2PowerAvailable",BA.ObjectToString(_m_mg2poweravailable[_m_model]));
writeLine("m_BrakeAvailable",BA.ObjectToString(_m_brakeavailable[_m_model]));
writeLine("m_GearboxAvailable",BA.ObjectToString(_m_gearboxavailable[_m_model]));
// Only these two fields of the power table entry are written, so the entry for the selected model
// must be non-null or this throws NullPointerException.
writeLine("m_PowerTableICEPower",BA.NumberToString(_m_powertable[_m_model].ICEPower));
writeLine("m_PowerTableBattPower",BA.NumberToString(_m_powertable[_m_model].BattPower));
writeLine("m_ExtendedBattery",BA.ObjectToString(_m_extendedbattery[_m_model]));
writeLine("m_BatteryChemistry",BA.NumberToString(_m_batterychemistry[_m_model]));
return "";
}
    /**
     * Joins key and value with "=" and no escaping, so a value containing "=" or a line break
     * yields a line that splits ambiguously.
     */
    public String  writeLine(String _key,String _value) throws Exception{
appendLine(_key+"="+_value);
return "";
}
    /**
     * Like the other accessors below, this reads the entry for the current _m_model with no bounds
     * check, so it fails if the arrays are still null.
     */
    public boolean  isAcceleratorAvailable() throws Exception{
return _m_acceleratoravailable[_m_model];
}
    public boolean  isAmbientTempAvailable() throws Exception{
return _m_ambienttempavailable[_m_model];
}
    public int  getBatteryChemistry() throws Exception{
return _m_batterychemistry[_m_model];
}
    public int  getNumBlocks() throws Exception{
return _m_numblocks[_m_model];
}
    public int  getBatteryTemperatureNumberOfSensors() throws Exception{
return _m_batterytemperaturenumberofsensors[_m_model];
}
    public boolean  isBrakeAvailable() throws Exception{
return _m_brakeavailable[_m_model];
}
    public int  getBrakeSpeed() throws Exception{
return _m_brakespeed[_m_model];
}
    public int  getCylinders() throws Exception{
return _m_cylinders[_m_model];
}
    public int  getEngineDisplacement() throws Exception{
return _m_enginedisplacement[_m_model];
}
    public int  getEngineStates() throws Exception{
return _m_enginestates[_m_model];
}
    public boolean  isExtendedBattery() throws Exception{
return _m_extendedbattery[_m_model];
}

	
}
