package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Holds per-scanner capability flags; every array here is indexed by the same device id, so they
 * must all be created with the same length before setSequencerType is called.
 */
public class cartype extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Indexed by device id; the value stored here selects which flag set setSequencerType writes for
 * that device.
 */
public int[] _m_scannersequencer = null;
public int _ice_toyota = 0;
public int _ice_hyundai = 0;
public int _ice_unknown = 0;
public boolean[] _m_maf = null;
public boolean[] _m_roomtempavailable = null;
public boolean[] _m_ambienttempavailable = null;
public boolean[] _m_mgtempavailable = null;
public boolean[] _m_invertertempavailable = null;
/**
 * -1000 goes with every case that leaves inverter temperature unavailable; cases that set it
 * available use 16. New cases should keep that pairing.
 */
public int[] _m_inverterlowerbound = null;
public boolean[] _m_fanavailable = null;
public boolean[] _m_fanstatusavailable = null;
public boolean[] _m_checkavailable = null;
public boolean[] _m_hsiavailable = null;
public boolean[] _m_warmup = null;
public boolean[] _m_acceleratoravailable = null;
public boolean[] _m_mgr = null;
public boolean[] _m_icepoweravailable = null;
public boolean[] _m_odoavailable = null;
public boolean[] _m_mg2poweravailable = null;
public boolean[] _m_brakeavailable = null;
public boolean[] _m_gearboxavailable = null;
// Sets the engine type and the available data flags of one scanner from its sequencer type.
public String _setsequencertype(int _deviceid) throws Exception{
// BA.switchObjectToInt returns the position of the sequencer value in the list that follows,
// counting from 0, so case numbers depend on that order. Reordering, inserting or removing a
// constant in the list silently shifts every case below it to the wrong flag set. If two constants
// held the same value, the earlier position would match, so the later case could never run.
switch (BA.switchObjectToInt(_m_scannersequencer[_deviceid],sharedvar._sequencer_china,sharedvar._sequencer_empty,sharedvar._sequencer_fh,sharedvar._sequencer_g4,sharedvar._sequencer_g4n,sharedvar._sequencer_g5,sharedvar._sequencer_kia,sharedvar._sequencer_kona,sharedvar._sequencer_leaf,sharedvar._sequencer_ion,sharedvar._sequencer_ls,sharedvar._sequencer_mitsu,sharedvar._sequencer_p2,sharedvar._sequencer_p3,sharedvar._sequencer_rx,sharedvar._sequencer_unknown)) {
// Each case writes every flag for the device, so switching a device to another sequencer type
// fully replaces its previous capabilities. A new flag array has to be assigned in every case, or
// it keeps a stale value after a switch.
case 0:
setIceType(_deviceid,_ice_toyota);
_m_maf[_deviceid] = false;
_m_roomtempavailable[_deviceid] = true;
_m_ambienttempavailable[_deviceid] = false;
_m_mgtempavailable[_deviceid] = false;
_m_invertertempavailable[_deviceid] = false;
// -1000 is used as the lower bound wherever inverter temperature is not available.
_m_inverterlowerbound[_deviceid] = -1000;
_m_fanavailable[_deviceid] = false;
_m_fanstatusavailable[_deviceid] = false;
_m_checkavailable[_deviceid] = false;
_m_hsiavailable[_deviceid] = true;
_m_warmup[_deviceid] = true;
_m_acceleratoravailable[_deviceid] = false;
_m_mgr[_deviceid] = false;
_m_icepoweravailable[_deviceid] = false;
_m_odoavailable[_deviceid] = false;
_m_mg2poweravailable[_deviceid] = false;
_m_brakeavailable[_deviceid] = false;
_m_gearboxavailable[_deviceid] = false;
break;
// The second listed constant is treated as an unknown engine with only MAF reported; every other
// flag is off.
case 1:
setIceType(_deviceid,_ice_unknown);
_m_maf[_deviceid] = true;
_m_roomtempavailable[_deviceid] = false;
_m_ambienttempavailable[_deviceid] = false;
_m_mgtempavailable[_deviceid] = false;
_m_invertertempavailable[_deviceid] = false;
_m_inverterlowerbound[_deviceid] = -1000;
_m_fanavailable[_deviceid] = false;
_m_fanstatusavailable[_deviceid] = false;
_m_checkavailable[_deviceid] = false;
_m_hsiavailable[_deviceid] = false;
_m_warmup[_deviceid] = false;
_m_acceleratoravailable[_deviceid] = false;
_m_mgr[_deviceid] = false;
_m_icepoweravailable[_deviceid] = false;
_m_odoavailable[_deviceid] = false;
_m_mg2poweravailable[_deviceid] = false;
_m_brakeavailable[_deviceid] = false;
_m_gearboxavailable[_deviceid] = false;
break;
case 2:
setIceType(_deviceid,_ice_toyota);
_m_maf[_deviceid] = true;
_m_roomtempavailable[_deviceid] = false;
_m_ambienttempavailable[_deviceid] = true;
_m_mgtempavailable[_deviceid] = true;
_m_invertertempavailable[_deviceid] = true;
_m_inverterlowerbound[_deviceid] = -1000;
_m_fanavailable[_deviceid] = false;
_m_fanstatusavailable[_deviceid] = false;
_m_checkavailable[_deviceid] = false;
_m_hsiavailable[_deviceid] = false;
_m_warmup[_deviceid] = false;
_m_acceleratoravailable[_deviceid] = false;
_m_mgr[_deviceid] = false;
_m_icepoweravailable[_deviceid] = true;
_m_odoavailable[_deviceid] = false;
_m_mg2poweravailable[_deviceid] = true;
_m_brakeavailable[_deviceid] = false;
_m_gearboxavailable[_deviceid] = false;
break;
case 3:
setIceType(_deviceid,_ice_toyota);
_m_maf[_deviceid] = true;
_m_roomtempavailable[_deviceid] = false;
_m_ambienttempavailable[_deviceid] = false;
_m_mgtempavailable[_deviceid] = false;
_m_invertertempavailable[_deviceid] = false;
_m_inverterlowerbound[_deviceid] = -1000;
_m_fanavailable[_deviceid] = false;
_m_fanstatusavailable[_deviceid] = false;
_m_checkavailable[_deviceid] = false;
_m_hsiavailable[_deviceid] = false;
_m_warmup[_deviceid] = false;
_m_acceleratoravailable[_deviceid] = true;
_m_mgr[_deviceid] = false;
_m_icepoweravailable[_deviceid] = false;
_m_odoavailable[_deviceid] = false;
_m_mg2poweravailable[_deviceid] = false;
_m_brakeavailable[_deviceid] = false;
_m_gearboxavailable[_deviceid] = false;
break;
// Cases 4 and 5 differ only in the MAF flag; case 10 drops MGR and odometer from that set.
case 4:
setIceType(_deviceid,_ice_toyota);
_m_maf[_deviceid] = false;
_m_roomtempavailable[_deviceid] = true;
_m_ambienttempavailable[_deviceid] = true;
_m_mgtempavailable[_deviceid] = true;
_m_invertertempavailable[_deviceid] = true;
// Inverter-reading cases use 16 as the lower bound instead of -1000.
_m_inverterlowerbound[_deviceid] = 16;
_m_fanavailable[_deviceid] = false;
_m_fanstatusavailable[_deviceid] = true;
_m_checkavailable[_deviceid] = false;
_m_hsiavailable[_deviceid] = true;
_m_warmup[_deviceid] = true;
_m_acceleratoravailable[_deviceid] = true;
_m_mgr[_deviceid] = true;
_m_icepoweravailable[_deviceid] = true;
_m_odoavailable[_deviceid] = true;
_m_mg2poweravailable[_deviceid] = true;
_m_brakeavailable[_deviceid] = true;
_m_gearboxavailable[_deviceid] = false;
break;
case 5:
setIceType(_deviceid,_ice_toyota);
_m_maf[_deviceid] = true;
_m_roomtempavailable[_deviceid] = true;
_m_ambienttempavailable[_deviceid] = true;
_m_mgtempavailable[_deviceid] = true;
_m_invertertempavailable[_deviceid] = true;
_m_inverterlowerbound[_deviceid] = 16;
_m_fanavailable[_deviceid] = false;
_m_fanstatusavailable[_deviceid] = true;
_m_checkavailable[_deviceid] = false;
_m_hsiavailable[_deviceid] = true;
_m_warmup[_deviceid] = true;
_m_acceleratoravailable[_deviceid] = true;
_m_mgr[_deviceid] = true;
_m_icepoweravailable[_deviceid] = true;
_m_odoavailable[_deviceid] = true;
_m_mg2poweravailable[_deviceid] = true;
_m_brakeavailable[_deviceid] = true;
_m_gearboxavailable[_deviceid] = false;
break;
case 6:
setIceType(_deviceid,_ice_hyundai);
_m_maf[_deviceid] = true;
_m_roomtempavailable[_deviceid] = true;
_m_ambienttempavailable[_deviceid] = true;
_m_mgtempavailable[_deviceid] = false;
_m_invertertempavailable[_deviceid] = false;
_m_inverterlowerbound[_deviceid] = -1000;
_m_fanavailable[_deviceid] = false;
_m_fanstatusavailable[_deviceid] = true;
_m_checkavailable[_deviceid] = true;
_m_hsiavailable[_deviceid] = false;
_m_warmup[_deviceid] = false;
_m_acceleratoravailable[_deviceid] = true;
_m_mgr[_deviceid] = false;
_m_icepoweravailable[_deviceid] = false;
_m_odoavailable[_deviceid] = false;
_m_mg2poweravailable[_deviceid] = false;
_m_brakeavailable[_deviceid] = false;
_m_gearboxavailable[_deviceid] = true;
break;
case 7:
setIceType(_deviceid,_ice_unknown);
_m_maf[_deviceid] = false;
_m_roomtempavailable[_deviceid] = true;
_m_ambienttempavailable[_deviceid] = true;
_m_mgtempavailable[_deviceid] = false;
_m_invertertempavailable[_deviceid] = false;
_m_inverterlowerbound[_deviceid] = -1000;
_m_fanavailable[_deviceid] = false;
_m_fanstatusavailable[_deviceid] = true;
_m_checkavailable[_deviceid] = true;
_m_hsiavailable[_deviceid] = false;
_m_warmup[_deviceid] = false;
_m_acceleratoravailable[_deviceid] = false;
_m_mgr[_deviceid] = false;
_m_icepoweravailable[_deviceid] = false;
_m_odoavailable[_deviceid] = true;
_m_mg2poweravailable[_deviceid] = true;
_m_brakeavailable[_deviceid] = false;
_m_gearboxavailable[_deviceid] = false;
break;
case 8:
setIceType(_deviceid,_ice_unknown);
_m_maf[_deviceid] = false;
_m_roomtempavailable[_deviceid] = true;
_m_ambienttempavailable[_deviceid] = true;
_m_mgtempavailable[_deviceid] = true;
_m_invertertempavailable[_deviceid] = true;
_m_inverterlowerbound[_deviceid] = -1000;
_m_fanavailable[_deviceid] = false;
_m_fanstatusavailable[_deviceid] = false;
_m_checkavailable[_deviceid] = false;
_m_hsiavailable[_deviceid] = false;
_m_warmup[_deviceid] = false;
_m_acceleratoravailable[_deviceid] = true;
_m_mgr[_deviceid] = false;
_m_icepoweravailable[_deviceid] = false;
_m_odoavailable[_deviceid] = true;
_m_mg2poweravailable[_deviceid] = true;
_m_brakeavailable[_deviceid] = false;
_m_gearboxavailable[_deviceid] = false;
break;
// Case 9 turns every flag off and sets an unknown engine, the same as a device with no
// capabilities.
case 9:
setIceType(_deviceid,_ice_unknown);
_m_maf[_deviceid] = false;
_m_roomtempavailable[_deviceid] = false;
_m_ambienttempavailable[_deviceid] = false;
_m_mgtempavailable[_deviceid] = false;
_m_invertertempavailable[_deviceid] = false;
_m_inverterlowerbound[_deviceid] = -1000;
_m_fanavailable[_deviceid] = false;
_m_fanstatusavailable[_deviceid] = false;
_m_checkavailable[_deviceid] = false;
_m_hsiavailable[_deviceid] = false;
_m_warmup[_deviceid] = false;
_m_acceleratoravailable[_deviceid] = false;
_m_mgr[_deviceid] = false;
_m_icepoweravailable[_deviceid] = false;
_m_odoavailable[_deviceid] = false;
_m_mg2poweravailable[_deviceid] = false;
_m_brakeavailable[_deviceid] = false;
_m_gearboxavailable[_deviceid] = false;
break;
case 10:
setIceType(_deviceid,_ice_toyota);
_m_maf[_deviceid] = false;
_m_roomtempavailable[_deviceid] = true;
_m_ambienttempavailable[_deviceid] = true;
_m_mgtempavailable[_deviceid] = true;
_m_invertertempavailable[_deviceid] = true;
_m_inverterlowerbound[_deviceid] = 16;
_m_fanavailable[_deviceid] = false;
_m_fanstatusavailable[_deviceid] = true;
_m_checkavailable[_deviceid] = false;
_m_hsiavailable[_deviceid] = true;
_m_warmup[_deviceid] = true;
_m_acceleratoravailable[_deviceid] = true;
_m_mgr[_deviceid] = false;
_m_icepoweravailable[_deviceid] = true;
_m_odoavailable[_deviceid] = false;
_m_mg2poweravailable[_deviceid] = true;
_m_brakeavailable[_deviceid] = true;
_m_gearboxavailable[_deviceid] = false;
break;
case 11:
setIceType(_deviceid,_ice_unknown);
_m_maf[_deviceid] = false;
_m_roomtempavailable[_deviceid] = false;
_m_ambienttempavailable[_deviceid] = false;
_m_mgtempavailable[_deviceid] = false;
_m_invertertempavailable[_deviceid] = false;
_m_inverterlowerbound[_deviceid] = -1000;
_m_fanavailable[_deviceid] = false;
_m_fanstatusavailable[_deviceid] = false;
_m_checkavailable[_deviceid] = false;
_m_hsiavailable[_deviceid] = false;
_m_warmup[_deviceid] = false;
_m_acceleratoravailable[_deviceid] = false;
_m_mgr[_deviceid] = true;
_m_icepoweravailable[_deviceid] = true;
_m_odoavailable[_deviceid] = true;
_m_mg2poweravailable[_deviceid] = true;
_m_brakeavailable[_deviceid] = false;
_m_gearboxavailable[_deviceid] = false;
break;
case 12:
setIceType(_deviceid,_ice_toyota);
_m_maf[_deviceid] = false;
_m_roomtempavailable[_deviceid] = false;
_m_ambienttempavailable[_deviceid] = false;
_m_mgtempavailable[_deviceid] = true;
_m_invertertempavailable[_deviceid] = true;
_m_inverterlowerbound[_deviceid] = 16;
_m_fanavailable[_deviceid] = true;
_m_fanstatusavailable[_deviceid] = true;
_m_checkavailable[_deviceid] = true;
_m_hsiavailable[_deviceid] = false;
_m_warmup[_deviceid] = true;
_m_acceleratoravailable[_deviceid] = true;
_m_mgr[_deviceid] = false;
_m_icepoweravailable[_deviceid] = true;
_m_odoavailable[_deviceid] = false;
_m_mg2poweravailable[_deviceid] = true;
_m_brakeavailable[_deviceid] = true;
_m_gearboxavailable[_deviceid] = false;
break;
// Case 13 enables every flag except MAF and gearbox, the largest set in this method.
case 13:
setIceType(_deviceid,_ice_toyota);
_m_maf[_deviceid] = false;
_m_roomtempavailable[_deviceid] = true;
_m_ambienttempavailable[_deviceid] = true;
_m_mgtempavailable[_deviceid] = true;
_m_invertertempavailable[_deviceid] = true;
_m_inverterlowerbound[_deviceid] = 16;
_m_fanavailable[_deviceid] = true;
_m_fanstatusavailable[_deviceid] = true;
_m_checkavailable[_deviceid] = true;
_m_hsiavailable[_deviceid] = true;
_m_warmup[_deviceid] = true;
_m_acceleratoravailable[_deviceid] = true;
_m_mgr[_deviceid] = true;
_m_icepoweravailable[_deviceid] = true;
_m_odoavailable[_deviceid] = true;
_m_mg2poweravailable[_deviceid] = true;
_m_brakeavailable[_deviceid] = true;
_m_gearboxavailable[_deviceid] = false;
break;
case 14:
setIceType(_deviceid,_ice_toyota);
_m_maf[_deviceid] = false;
_m_roomtempavailable[_deviceid] = false;
_m_ambienttempavailable[_deviceid] = true;
_m_mgtempavailable[_deviceid] = true;
_m_invertertempavailable[_deviceid] = true;
_m_inverterlowerbound[_deviceid] = 16;
_m_fanavailable[_deviceid] = true;
_m_fanstatusavailable[_deviceid] = true;
_m_checkavailable[_deviceid] = true;
_m_hsiavailable[_deviceid] = false;
_m_warmup[_deviceid] = true;
_m_acceleratoravailable[_deviceid] = true;
_m_mgr[_deviceid] = true;
_m_icepoweravailable[_deviceid] = true;
_m_odoavailable[_deviceid] = false;
_m_mg2poweravailable[_deviceid] = true;
_m_brakeavailable[_deviceid] = true;
_m_gearboxavailable[_deviceid] = false;
break;
// The last listed constant reports an unknown engine with MAF, ambient temperature and accelerator
// only.
case 15:
setIceType(_deviceid,_ice_unknown);
_m_maf[_deviceid] = true;
_m_roomtempavailable[_deviceid] = false;
_m_ambienttempavailable[_deviceid] = true;
_m_mgtempavailable[_deviceid] = false;
_m_invertertempavailable[_deviceid] = false;
_m_inverterlowerbound[_deviceid] = -1000;
_m_fanavailable[_deviceid] = false;
_m_fanstatusavailable[_deviceid] = false;
_m_checkavailable[_deviceid] = false;
_m_hsiavailable[_deviceid] = false;
_m_warmup[_deviceid] = false;
_m_acceleratoravailable[_deviceid] = true;
_m_mgr[_deviceid] = false;
_m_icepoweravailable[_deviceid] = false;
_m_odoavailable[_deviceid] = false;
_m_mg2poweravailable[_deviceid] = false;
_m_brakeavailable[_deviceid] = false;
_m_gearboxavailable[_deviceid] = false;
break;
// A sequencer value not in the list only logs; no ICE type is set and every flag array keeps
// whatever it held for this device before, possibly from an earlier sequencer type.
default:
logError("unknown sequencer");
break;
}
// Stray empty statement after the switch; it has no effect.
;
return "";
}
}
