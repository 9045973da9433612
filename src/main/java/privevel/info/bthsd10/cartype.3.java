package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class cartype extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public int _car_unknown = 0;
public int _car_prius2 = 0;
public int _car_prius3my12 = 0;
public int _car_aurismy10 = 0;
public int _car_yarismy12 = 0;
public int _car_rav4 = 0;
public int _car_aurismy13 = 0;
public int _car_rx400 = 0;
public int _car_is300 = 0;
public int _car_aurists = 0;
public int _car_rx450my10 = 0;
public int _car_priusplus = 0;
public int _car_prius3my09 = 0;
public int _car_yarismy15 = 0;
public int _car_priusc = 0;
public int _car_prius3plugin = 0;
public int _car_prius4 = 0;
public int _car_chr = 0;
public int _car_rav4awd = 0;
public int _car_ct200 = 0;
public int _car_camrymy07 = 0;
public int _car_mirai = 0;
public int _car_nx300 = 0;
public int _car_nx300awd = 0;
public int _car_aurismy12 = 0;
public int _car_fordhybrid = 0;
public int _car_sienta = 0;
public int _car_priusprime = 0;
public int _car_camrymy14 = 0;
public int _car_highlandermy06 = 0;
public int _car_estima09 = 0;
public int _car_rx450my14 = 0;
public int _car_gs450h = 0;
public int _car_es300h = 0;
public int _car_highlandermy14 = 0;
public int _car_rx450my16 = 0;
public int _car_gs450hmy13 = 0;
public int _car_noahmy14 = 0;
public int _car_crownmy08 = 0;
public int _car_priusvmy17 = 0;
public int _car_ls600 = 0;
public int _car_kianiro = 0;
public int _car_gs300h = 0;
public int _car_outlander = 0;
public int _car_rc300hmy18 = 0;
public int _car_camrysemy18 = 0;
public int _car_hs250h = 0;
public int _car_ioniq = 0;
public int _car_fieldermy12 = 0;
public int _car_generic = 0;
public int _car_levin = 0;
public int _car_prius4_degraded = 0;
public int _car_chr_degraded = 0;
public int _car_ioniqplugin = 0;
public int _car_priusprime_degraded = 0;
public int _car_kona = 0;
public int _car_kianiroplugin = 0;
public int _car_eniro = 0;
public int _car_corolla18my19 = 0;
public int _car_uxawd = 0;
public int _car_rav4my19 = 0;
public int _car_rav4awdmy19 = 0;
public int _car_corolla20my19 = 0;
public int _car_ux = 0;
public int _car_leafmy18 = 0;
public int _car_ion = 0;
public int _car_avalon = 0;
public int _car_camrymy19 = 0;
public int _car_sai = 0;
public int _car_corollasedan = 0;
public int _car_priuseco = 0;
public int _car_konahybrid = 0;
public int _car_ioniqmy20 = 0;
public int _car_chrmy20 = 0;
public int _car_chrmy20li = 0;
public int _car_kianiromy20 = 0;
public int _car_rav4awdmy20 = 0;
public int _car_yarismy20 = 0;
public int _car_harrier = 0;
public int _car_ioniqmy21 = 0;
public int _car_rav4prime = 0;
public int _car_nx450hplus = 0;
public int _m_model = 0;
public double _m_mg2factor = 0.0;

public boolean reportTools = false;
public String carName = "";

/**
 * Maps a VIN and a model code to one of the _car_ ids, stores it in _m_model and returns it. It
 * tries in order: a fixed 6-char model code list, a 5-char VIN descriptor, a 4-char VIN descriptor
 * and a 5-char model code. Each later stage runs only while the result still equals _car_unknown.
 */
public int  detectCar(String vin, String model, boolean vinreceived,boolean newer) throws Exception{
try {

		logMsg("Detecting car: VIN="+vintools.formatVin(getActivityBA(),vin)+" Model="+model);
		//Custom vin
		if (File.Exists(sharedvar._data_dir,"vin.txt")) {
			vin = File.ReadString(sharedvar._data_dir,"vin.txt");
			logMsg("Overriding VIN with vin.txt="+vin);
			scanner._vin = vin;
		}
		// mycar.txt only sets carName and reportTools. It does not change which model is detected.
		if (File.Exists(sharedvar._data_dir,"mycar.txt")) {
			carName = File.ReadString(sharedvar._data_dir,"mycar.txt");
			reportTools = true;
			logMsg("Overriding car name with mycar.txt="+carName);
		}

		//Decode VIN
		String wmi = "dummy";
		String vds = "dummy";
		String vds5 = "dummy";
		// Positions 0-2 are the WMI, 3-6 the 4-char descriptor and 3-7 the 5-char descriptor. This
		// needs at least 9 characters. Shorter input leaves the "dummy" values, which match no
		// label, so detection falls through to the model code.
		if (vin.length()>8) {
			wmi = vin.substring(0, 3);		//World Manufacturer Identifier
			vds = vin.substring(3, 7);		//VIN descriptor section
			vds5 = vin.substring(3, 8);		//VIN descriptor section, 5 chars
		} else {
			//Short VIN: map known prefixes to the Ford hybrid descriptor
			if (vin.equals("WF0")) vds = "DXXW";
			if (vin.length()>3) {
				if (vin.substring(0,3).equals("3FA")) vds = "DXXW";
			}
		}

		String model5 = "dummy", model6="dummy";
		// With 5 characters or fewer the prefix stays "dummy". Because the check is strict, a
		// 5-char code never fills model5, and a 6-char code never fills model6.
		if (model.length()>5) model5 = model.substring(0,5);
		if (model.length()>6) model6 = model.substring(0,6);

		//Japanese VIN?
		if (vds.contains("-") && vds.startsWith("-")==false) {
			//Take the model code from the VIN
			logMsg("Japanese VIN detected");
			model5 = vin.substring(0,5);
			model6 = vin.substring(0,6);
		}

		//First, try some hardcoded models
		switch (BA.switchObjectToInt(model6,"ZWE182","ZWE211","ZWE213")) {
		case 0: //ZWE182
			_m_model = _car_levin;
			break;
		case 1: //ZWE211
			_m_model = _car_aurismy13;
			break;
		case 2: //ZWE213
			_m_model = _car_corolla18my19;
			break;
		default:
			_m_model = _car_unknown;
		}

		//5-char descriptor detection
		if (_m_model==_car_unknown) {
			switch (BA.switchObjectToInt(vds5,"KARFU","KARFP","KA3FP","KAMFP")) {
			case 0: //"KARFU"
				_m_model = _car_priuseco;
				break;
			case 1: //"KARFP"
			case 2: //"KA3FP"
			case 3: //"KAMFP"
				_m_model = _car_priusprime;
				break;
			default:
				_m_model = _car_unknown;
			}
		}

		//VIN detection
		if (_m_model==_car_unknown) {
			switch (BA.switchObjectToInt(vds,"KS56","MS3J","ZS3J","KD5B","KB20","KN36","YRRE","WRRE","RJRE","DJ3E","RJ3E","DJRE","RW3F","DWRF","EWRF","RWRF","GBRF","CKBF","DW3F","W23F","Y23F","HW31","DW21","BH5D","BC11","BGMC","KD3D","KBAC","KBAB","KCAC","KDTB","KD3B","ZS3E","ZN3E","KB3F","KBRF","K93B","Z93B","EAMD","Z53B","K53B","BZ3B","BBRB","KARF","KA3F","KZ3B","KZ4B","K33B","BVRB","BB46","YWRB","BJRB","DXXW","FXXW","BC96","BS1B","BW1G","JGRF","KN3D","CC81","CB81","CR81","CD81","CM81","C851","K381","K581","K281","C65L","V__ ","V---","C751","C75L","BH1B","HH5B","XDGG","B21H","B31H","B23H","BB1B","U95B","R9JB","Y65B","FAAZ","1NZK","BD1E")) {
			case 0: //"KS56"
				_m_model = _car_aurismy12;
				break;
			case 1: //"MS3J"
				_m_model = _car_aurismy13;
				break;
			case 2: //"ZS3J"
				_m_model = _car_aurists;
				break;
			case 3: //"KD5B"
				_m_model = _car_ct200;
				break;
			case 4: //"KB20"
				_m_model = _car_prius2;
				break;
			case 5: //"KN36"
				// KN36 and KN3D map to unknown on purpose. Detection then falls through to the
				// model code stage.
				_m_model = _car_unknown;
				break;
			case 6: //"YRRE"
			case 7: //"WRRE"
				_m_model = _car_rav4;
				break;
			case 8: //"RJRE"
			case 9: //"DJ3E"
			case 10: //"RJ3E"
				_m_model = _car_rav4awd;
				break;
			case 11: //"DJRE"
				_m_model = _car_rav4awd;
				_m_mg2factor = 66.9;
				break;
			case 12: //"RW3F"
			case 13: //"DWRF"
			case 14: //"EWRF"
			case 15: //"RWRF"
				_m_model = _car_rav4awdmy19;
				break;
			case 16: //"GBRF"
				_m_model = _car_rav4prime;
				break;
			case 17: //"CKBF"
				_m_model = _car_nx450hplus;
				break;
			case 18: //"DW3F"
				_m_model = _car_rav4awdmy20;
				break;
			case 19: //"W23F"
			case 20: //"Y23F"
				_m_model = _car_rav4my19;
				break;
			case 21: //"HW31"
				_m_model = _car_rx400;
				break;
			case 22: //"DW21"
				_m_model = _car_highlandermy06;
				break;
			case 23: //"BH5D"
				_m_model = _car_is300;
				break;
			case 24: //"BC11"
				_m_model = _car_rx450my14;
				break;
			case 25: //"BGMC"
				_m_model = _car_rx450my16;
				break;
			case 26: //"KD3D"
				_m_model = _car_yarismy15;
				break;
			case 27: //"KBAC"
			case 28: //"KBAB"
			case 29: //"KCAC"
				_m_model = _car_yarismy20;
				break;
			case 30: //"KDTB"
			case 31: //"KD3B"
				_m_model = _car_priusc;
				break;
			case 32: //"ZS3E"
				_m_model = _car_priusplus;
				break;
			case 33: //"ZN3E"
				_m_model = _car_priusvmy17;
				break;
			case 34: //"KB3F"
			case 35: //"KBRF"
				_m_model = _car_prius4;
				break;
			case 36: //"K93B"
			case 37: //"Z93B"
			case 38: //"EAMD"
				// When the same descriptor covers two generations, the newer flag picks between
				// them.
				if (newer) 
					_m_model = _car_corolla18my19;
				else 
					_m_model = _car_corollasedan;
				break;
			case 39: //"Z53B"
				_m_model = _car_corolla20my19;
				break;
			case 40: //"K53B"
				// K53B depends on the WMI. With NMT it becomes the C-HR MY20; otherwise it is the
				// Corolla 2.0.
				if (wmi.equals("NMT"))
					_m_model = _car_chrmy20;
				else 
					_m_model = _car_corolla20my19;
				break;
			case 41: //"BZ3B"
			case 42: //"BBRB"
				_m_model = _car_corollasedan;
				break;
			case 43: //"KARF"
			case 44: //"KA3F"
				_m_model = _car_priusprime;
				break;
			case 45: //"KZ3B"
			case 46: //"KZ4B"
				_m_model = _car_chr;
				break;
			case 47: //"K33B"
				if (newer)
					_m_model = _car_chrmy20li;
				else 
					_m_model = _car_chr;
				break;
			case 48: //"BVRB"
				_m_model = _car_mirai;
				break;
			case 49: //"BB46"
				_m_model = _car_camrymy07;
				break;
			case 50: //"YWRB"
				_m_model = _car_nx300;
				break;
			case 51: //"BJRB"
				_m_model = _car_nx300awd;
				break;
			case 52: //"DXXW"
			case 53: //"FXXW"
				_m_model = _car_fordhybrid;
				break;
			case 54: //"BC96"
				_m_model = _car_gs450h;
				break;
			case 55: //"BS1B"
				_m_model = _car_gs450hmy13;
				break;
			case 56: //"BW1G"
				_m_model = _car_es300h;
				break;
			case 57: //"JGRF"
				_m_model = _car_highlandermy14;
				break;
			case 58: //"KN3D"
				_m_model = _car_unknown;
				break;
			case 59: //"CC81"
			case 60: //"CB81"
			case 61: //"CR81"
				if (newer)
					_m_model = _car_kianiromy20;
				else 
					_m_model = _car_kianiro;
				break;
			case 62: //"CD81"
			case 63: //"CM81"
				_m_model = _car_kianiroplugin;
				break;
			case 64: //"C851"
				if (newer)
					_m_model = _car_ioniqmy20;
				else
					_m_model = _car_ioniq;
				break;
			case 65: //"K381"
			case 66: //"K581"
			case 67: //"K281"
				_m_model = _car_konahybrid;
				break;
			case 68: //"C65L"
				_m_model = _car_ioniqmy21;
				break;
			case 69: //"V__ "
			case 70: //"V---"
				//Eniro or Kona?
				switch (BA.switchObjectToInt(preferences._detectvalue,preferences._cardetect_eniro,preferences._cardetect_kona)) {
				case 0: //eniro
					_m_model = _car_eniro;
					break;
				case 1: //kona
					_m_model = _car_kona;
					break;
				default:
					_m_model = _car_kona;
				}
				break;
			case 71: //"C751"
			case 72: //"C75L"
				_m_model = _car_ioniqplugin;
				break;
			case 73: //"BH1B"
				_m_model = _car_gs300h;
				break;
			case 74: //"HH5B"
				_m_model = _car_rc300hmy18;
				break;
			case 75: //"XDGG"
				_m_model = _car_outlander;
				break;
			case 76: //"B21H"
			case 77: //"B31H"
				_m_model = _car_camrysemy18;
				break;
			case 78: //"B23H"
				_m_model = _car_camrymy19;
				break;
			case 79: //"BB1B"
				_m_model = _car_hs250h;
				break;
			case 80: //"U95B"
			case 81: //"R9JB"
				_m_model = _car_uxawd;
				break;
			case 82: //"Y65B"
				_m_model = _car_ux;
				break;
			case 83: //"FAAZ"
				_m_model = _car_leafmy18;
				break;
			case 84: //"1NZK"
				_m_model = _car_ion;
				break;
			case 85: //"BD1E"
				_m_model = _car_avalon;
				break;

			default:
				_m_model = _car_unknown;
				logMsg("VIN not found: '"+vds+"'");
			}
		}

		//Model detection
		if (_m_model==_car_unknown) {
			// Entries with # are compared as literal text, since switchObjectToInt matches exact
			// strings. Also, "AVU65W" is 6 characters long and can never equal the 5-char model5.
			switch (BA.switchObjectToInt(model5,"ZWE15","ZWE18","ZWA10","NHW20","AVU65","AVU65W","ZVW3#","ZVW30","ZVW35","ZVW51","ZVW50","ZVW52","ZVW4#","ZVW40","ZVW41","AVA4#","NHP13","NHP10","NHP1#","MHU38","MHU##","GWS20","AVE30","GYL1#","GYL2#","AHV40","AHV4#","AVV50","AYZ1#","ZWR80","NHP17","AHR20","GWS19","GWL10","AVV60","GVU5#","UVF4#","AWL10","AVE3#","ANF1#","AZK1#","NKE16","ZYX10")) {
			case 0: //ZWE15
				_m_model = _car_aurismy10;
				break;
			case 1: //ZWE18
				_m_model = _car_aurismy13;
				break;
			case 2: //ZWA10
				_m_model = _car_ct200;
				break;
			case 3: //NHW20
				_m_model = _car_prius2;
				break;
			case 4: //AVU65
			case 5: //AVU65W
				_m_model = _car_harrier;
				break;
			case 6: //ZVW3#
			case 7: //ZVW30
				_m_model = _car_prius3my12;
				break;
			case 8: //ZVW35
				_m_model = _car_prius3plugin;
				break;
			case 9: //ZVW51
			case 10: //ZVW50
				_m_model = _car_prius4;
				break;
			case 11: //ZVW52
				_m_model = _car_priusprime;
				break;
			case 12: //ZVW4#
			case 13: //ZVW40
				_m_model = _car_priusplus;
				break;
			case 14: //ZVW41
				_m_model = _car_priusvmy17;
				break;
			case 15: //AVA4#
				_m_model = _car_rav4;
				break;
			case 16: //NHP13
				_m_model = _car_yarismy12;
				break;
			case 17: //NHP10
			case 18: //NHP1#
				_m_model = _car_priusc;
				break;
			case 19: //MHU38
			case 20: //MHU##
				_m_model = _car_rx400;
				break;
			case 21: //GWS20
				_m_model = _car_crownmy08;
				break;
			case 22: //AVE30
				_m_model = _car_is300;
				break;
			case 23: //GYL1#
				_m_model = _car_rx450my10;
				break;
			case 24: //GYL2#
				_m_model = _car_rx450my16;
				break;
			case 25: //AHV40
			case 26: //AHV4#
				_m_model = _car_camrymy07;
				break;
			case 27: //AVV50
				_m_model = _car_camrymy14;
				break;
			case 28: //AYZ1#
				_m_model = _car_nx300;
				break;
			case 29: //ZWR80
				_m_model = _car_noahmy14;
				break;
			case 30: //NHP17
				_m_model = _car_sienta;
				break;
			case 31: //AHR20
				_m_model = _car_estima09;
				break;
			case 32: //GWS19
				_m_model = _car_gs450h;
				break;
			case 33: //GWL10
				_m_model = _car_gs450hmy13;
				break;
			case 34: //AVV60
				_m_model = _car_es300h;
				break;
			case 35: //GVU5#
				_m_model = _car_highlandermy14;
				break;
			case 36: //UVF4#
				_m_model = _car_ls600;
				break;
			case 37: //AWL10
				_m_model = _car_gs300h;
				break;
			case 38: //AVE3#
				_m_model = _car_rc300hmy18;
				break;
			case 39: //ANF1#
				_m_model = _car_hs250h;
				break;
			case 40: //AZK1#
				_m_model = _car_sai;
				break;
			case 41: //NKE16
				_m_model = _car_fieldermy12;
				break;
			case 42: //ZYX10
				_m_model = _car_chr;
				break;
			default:
				// Unlike the earlier stages, this default is _car_generic, not unknown. Every path
				// that reaches here therefore ends with a model id.
				_m_model = _car_generic;
				logMsg("ModelCode not found: '"+model5+"'");
			}
		}

		logMsg("Found car model "+getCarName());

		// When the VIN was not received, the OBD link is treated as limited. Prius 4, C-HR and
		// Prius Prime switch to their degraded variants, and every other model is left as it is.
		if (vinreceived==false) {
			//Bad OBD - downgrade the car model
			boolean downgraded = true;
			// This runs before the MG2 table. A degraded id is not among that table's labels, so
			// these cars keep their existing factor.
			switch (BA.switchObjectToInt(_m_model,_car_prius4,_car_chr,_car_priusprime)) {
			case 0: //Prius4
				_m_model = _car_prius4_degraded;
				break;
			case 1: //CHR
				_m_model = _car_chr_degraded;
				break;
			case 2: //Prius Prime
				_m_model = _car_priusprime_degraded;
				break;
			default:
				downgraded = false;
			}
			if (downgraded) logMsg("Bad OBD: car model downgraded to "+getCarName());
		}
	} catch (Exception e) {
			  ba.setLastException(e);util.reportError(getActivityBA(),"DetectCar",util._exception_critical);
			 }

		//MG2 factor per model, unless already set
		if (_m_mg2factor==1) {
			// Every _car_ field starts at 0, so if they are never reassigned the first label
			// matches every model and all cars get 72. Ids that collide make only the earliest
			// matching label count. _car_priusvmy17 appears twice, so only its first label (82.5)
			// can be reached.
			switch (BA.switchObjectToInt(_m_model,_car_es300h, _car_rav4, _car_camrymy14, _car_rav4awd, _car_rav4my19, _car_rav4prime, _car_nx450hplus, _car_rav4awdmy19, _car_rav4awdmy20, _car_is300, _car_gs300h, _car_rx400, _car_highlandermy06, _car_highlandermy14, _car_rx450my10, _car_rx450my14, _car_rx450my16, _car_nx300, _car_nx300awd, _car_harrier, _car_prius2, _car_aurismy12, _car_aurismy13, _car_aurists, _car_prius3my09, _car_prius3my12, _car_prius3plugin, _car_priusplus, _car_priusvmy17, _car_yarismy12, _car_yarismy15, _car_priusc, _car_sienta, _car_crownmy08, _car_priusvmy17, _car_prius4, _car_chr, _car_priusprime, _car_outlander, _car_kona, _car_uxawd, _car_leafmy18, _car_yarismy20)) {
			case 0: //car_es300h
				_m_mg2factor = 72;
				break;
			case 1: //car_rav4
			case 2: //car_camrymy14
				_m_mg2factor = 71.5;
				break;
			case 3: //car_rav4awd
				_m_mg2factor = 70;
				break;
			case 4: //car_rav4my19
				_m_mg2factor = 89.7;
				break;
			case 5: //car_rav4prime
			case 6: //car_nx450hplus
				_m_mg2factor = 81.5;
				break;
			case 7: //car_rav4awdmy19
			case 8: //car_rav4awdmy20
				_m_mg2factor = 89.7;
				break;
			case 9: //car_is300
				_m_mg2factor = 70;
				break;
			case 10: //car_gs300h
				_m_mg2factor = 70;
				break;
			case 11: //car_rx400
				_m_mg2factor = 59;
				break;
			case 12: //car_highlandermy06
				_m_mg2factor = 36;
				break;
			case 13: //car_highlandermy14
				_m_mg2factor = 65;
				break;
			case 14: //car_rx450my10
			case 15: //car_rx450my14
				_m_mg2factor = 57;
				break;
			case 16: //car_rx450my16
				_m_mg2factor = 55;
				break;
			case 17: //car_nx300
			case 18: //car_nx300awd
			case 19: //car_harrier
				_m_mg2factor = 66;
				break;
			case 20: //car_prius2
				_m_mg2factor = 36;
				break;
			case 21: //car_aurismy12
			case 22: //car_aurismy13
			case 23: //car_aurists
			case 24: //car_prius3my09
			case 25: //car_prius3my12
			case 26: //car_prius3plugin
				_m_mg2factor = 74;
				break;
			case 27: //car_priusplus
			case 28: //car_priusvmy17
				_m_mg2factor = 82.5;
				break;
			case 29: //car_yarismy12
			case 30: //car_yarismy15
			case 31: //car_priusc
				_m_mg2factor = 76;
				break;
			case 32: //car_sienta
				_m_mg2factor = 90;
				break;
			case 33: //car_crownmy08
				_m_mg2factor = 105.6;
				break;
			case 34: //car_priusvmy17
				_m_mg2factor = 81.5;
				break;
			case 35: //car_prius4
				_m_mg2factor = 93;
				break;
			case 36: //car_chr
				_m_mg2factor = 96.3;
				break;
			case 37: //car_priusprime
				_m_mg2factor = 106;
				break;
			case 38: //car_outlander
				_m_mg2factor = 78;
				break;
			case 39: //car_kona
				_m_mg2factor = 64;
				break;
			case 40: //car_uxawd
				_m_mg2factor = 94;
				break;
			case 41: //car_leafmy18
				_m_mg2factor = 70;
				break;
			case 42: //car_yarismy20
				_m_mg2factor = 95;
				break;
			}
		}

		// This always runs, even after a caught exception, and it runs after the factor is
		// settled.
		finishDetection();

		return _m_model;
}
}
