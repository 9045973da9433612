/*
 * Holds one table per car property, indexed by a model id, and picks the id for the connected car
 * from its VIN and model code. _class_globals assigns the id and code constants and creates every
 * table at length _car_last; copyEntry, setPowerEntry and the setters write entries, detectCar
 * sets _m_model, and _setsequencertype then overwrites that id's data-availability flags from its
 * scanner sequencer. Every per-model getter reads the entry at _m_model, so _initialize must run
 * before anything else, and detectCar or setModel before the getters give model-specific values.
 * _m_mg2factor is a single value for the current model, not a table.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import b4a.example.dateutils;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Arrays;
import anywheresoftware.b4a.objects.streams.File;



/**
 * Implements BA.SubDelegator through callSub at the end of the class; all state lives in instance
 * fields except the shared htSubs map.
 */
public class cartype extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Static, so the sub table loaded by the first initialized instance is passed to the BA of
     * every later instance instead of being loaded again.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Pair of power limits kept per model in _m_powertable; setPowerEntry and copyEntry write it,
     * and _getmaxicepower, _getmaxbattpower, _gettsiashevrolet and writeConfig read it.
     */
    public static class _powerentry{
        public boolean IsInitialized;
        public int ICEPower;
        public int BattPower;
        /**
         * The table built in _class_globals creates entries with the constructor only, so
         * IsInitialized stays false there while both powers already start at 0, the same values
         * this method would set.
         */
        public void Initialize() {
            IsInitialized = true;
            ICEPower = 0;
            BattPower = 0;
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }}
    /**
     * Model ids: every _car_ field reads 0 until _class_globals assigns its number, so before
     * _initialize all of them compare equal to _car_unknown.
     */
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
    /**
     * One past the highest id; _class_globals sets it to 83 and sizes every per-model table with
     * it, so valid indices run from 0 to 82.
     */
    public int _car_last = 0;
    /**
     * Index of the current model into every _m_ table; the getters, setIcePowerAvailable and
     * setPsd use it without a range check, so a value outside 0 to 82 throws
     * ArrayIndexOutOfBoundsException.
     */
    public int _m_model = 0;
    /**
     * Per-model tables, one slot per id; they stay null until _class_globals creates them, so any
     * getter called before _initialize throws NullPointerException.
     */
    public String[] _m_name = null;
    public String[] _m_familyname = null;
    public int[] _m_scannersequencer = null;
    public int[] _m_enginedisplacement = null;
    public int[] _m_cylinders = null;
    public boolean[] _m_nodata = null;
    public int[] _m_brakespeed = null;
    public int[] _m_numblocks = null;
    public int[] _m_batterytemperaturenumberofsensors = null;
    public boolean[] _m_iceloaduseful = null;
    public boolean[] _m_plugin = null;
    public boolean[] _m_extendedbattery = null;
    /**
     * Code values stored in _m_batterychemistry; each later group of constants (_tank_, _hvtemp_,
     * _hsi_, _psd_, _enginestates_, _hv_, _ice_) likewise holds the values for the table declared
     * right after it.
     */
    public int _hvchem_nimh = 0;
    public int _hvchem_liion = 0;
    public int[] _m_batterychemistry = null;
    public int _tank_old = 0;
    public int _tank_new = 0;
    public int[] _m_fueltank = null;
    public int _hvtemp_normal = 0;
    public int _hvtemp_prime = 0;
    public int _hvtemp_extended = 0;
    public int[] _m_hvtempsensors = null;
    public int[] _m_hvinhalingoffset = null;
    public int _hsi_old = 0;
    public int _hsi_new = 0;
    public int[] _m_hsitype = null;
    /**
     * Holds one object per id, unlike the primitive tables, so its slots must be created in
     * _class_globals before any ICEPower or BattPower field can be written.
     */
    public cartype._powerentry[] _m_powertable = null;
    public int _psd_none = 0;
    public int _psd_hsd2 = 0;
    public int _psd_hsd3 = 0;
    public int _psd_hsd4 = 0;
    public int _psd_hsdls1 = 0;
    public int _psd_hsdls2 = 0;
    public int _psd_hsd5 = 0;
    public int[] _m_psd = null;
    public int _enginestates_none = 0;
    public int _enginestates_toyota = 0;
    public int[] _m_enginestates = null;
    public int _hv_toyota = 0;
    public int _hv_hyundai = 0;
    public int _hv_unknown = 0;
    public int[] _m_hvtype = null;
    public int _ice_toyota = 0;
    public int _ice_hyundai = 0;
    public int _ice_unknown = 0;
    public int _ice_2ld4s = 0;
    public int[] _m_icetype = null;
    public boolean[] _m_maf = null;
    public boolean[] _m_roomtempavailable = null;
    public boolean[] _m_ambienttempavailable = null;
    public boolean[] _m_mgtempavailable = null;
    public boolean[] _m_invertertempavailable = null;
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
    // per-model values read by carstate, in the same form as the tables above
    public boolean[] _m_fuelcorrection = null;
    public double[] _m_wheeldiameter = null;
    public int[] _m_maxdistance = null;
    public int[] _m_maxbatterycurrent = null;
    public int[] _m_maxbatteryvoltage = null;
    public boolean[] _m_usealtthresholds = null;
    public int[] _m_enginerpm = null;
    public int[] _m_rawspeed = null;
    public int[] _m_ignitioncount = null;
    /**
     * Battery of the connected car, as given to setBatteryInfo.
     */
    public String _batteryname = "";
    public String _batteryinfo = "";
    public boolean _batterystatus = false;
    public boolean _newbattery = false;
    /**
     * Scalar for the current model rather than a table; 1 marks it as not yet chosen, which
     * detectCar tests before applying its per-model value.
     */
    public double _m_mg2factor = 0;
    public boolean _flag = false;
    public String _text = "";
    // references to the other modules of the application
    public dateutils _dateutils = null;
    public main _main = null;
    public changelog _changelog = null;
    public scanner _scanner = null;
    public carreport _carreport = null;
    public util _util = null;
    public dash _dash = null;
    public psdchart _psdchart = null;
    public tripviewer _tripviewer = null;
    public fancontroller _fancontroller = null;
    public about _about = null;
    public bsfcforkw _bsfcforkw = null;
    public byteencoder _byteencoder = null;
    public colortools _colortools = null;
    public conv _conv = null;
    public datacache _datacache = null;
    public db _db = null;
    public distancefilter _distancefilter = null;
    public fueltrim _fueltrim = null;
    public hasettingsnew _hasettingsnew = null;
    public histogram _histogram = null;
    public html _html = null;
    public hvreport _hvreport = null;
    public initcode _initcode = null;
    public kmlexport _kmlexport = null;
    public l100forspeed _l100forspeed = null;
    public layouttools _layouttools = null;
    public logger _logger = null;
    public mailutils _mailutils = null;
    public mapchart _mapchart = null;
    public mercator _mercator = null;
    public obdfilter _obdfilter = null;


	public privevel.info.bthsd10.polyline _polyline = null;
	public privevel.info.bthsd10.powermap _powermap = null;
	public privevel.info.bthsd10.preferences _preferences = null;
	public privevel.info.bthsd10.reportersettings _reportersettings = null;
	public privevel.info.bthsd10.reporttools _reporttools = null;
	public privevel.info.bthsd10.rpmbsfc _rpmbsfc = null;
	public privevel.info.bthsd10.rpmscatter _rpmscatter = null;
	public privevel.info.bthsd10.rpmtrimign _rpmtrimign = null;
	public privevel.info.bthsd10.scatterchart _scatterchart = null;
	public privevel.info.bthsd10.sharedvar _sharedvar = null;
	public privevel.info.bthsd10.speedmap _speedmap = null;
	public privevel.info.bthsd10.starter _starter = null;
	public privevel.info.bthsd10.statcollection _statcollection = null;
	public privevel.info.bthsd10.statcollection _stats = null;
	public privevel.info.bthsd10.svgchart _svgchart = null;
	public privevel.info.bthsd10.tripstats _tripstats = null;
	public privevel.info.bthsd10.units _units = null;
	public privevel.info.bthsd10.vintools _vintools = null;
	public privevel.info.bthsd10.wiki _wiki = null;

/**
 * Builds the BA runtime object once per instance, then runs _class_globals, which assigns every
 * constant and creates every table.
 */
private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
         this.ba = new BA(ba, this, htSubs, "privevel.info.bthsd10.cartype");
         // The first instance loads the sub table by reflection over this class and keeps it in
         // the static htSubs; later instances hand that table to their BA constructor instead.
         if (htSubs == null) {
            this.ba.loadHtSubs(this.getClass());
            htSubs = this.ba.htSubs;
         }
        }
        // In shell mode _class_globals is looked up and invoked by reflection; otherwise it runs
        // as the raised class_globals event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", cartype.class).invoke(this, new Object[] {null});
		} else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

/**
 * Set-up entry point; it must come before detectCar, the getters and the setters. Like every sub
 * in this class it returns an empty string.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Running this again replaces every table with a fresh one, dropping all entries written since,
 * and resets _m_model to 0 and _m_mg2factor to 1. Primitive tables start at 0 or false, so an id
 * never written reports 0 or false from its getters.
 */
public String  _class_globals() throws Exception{
_car_unknown = (int) (0);
_car_prius2 = (int) (1);
_car_prius3my12 = (int) (2);
_car_aurismy10 = (int) (3);
_car_yarismy12 = (int) (4);
_car_rav4 = (int) (5);
_car_aurismy13 = (int) (6);
_car_rx400 = (int) (7);
_car_is300 = (int) (8);
_car_aurists = (int) (9);
_car_rx450my10 = (int) (10);
_car_priusplus = (int) (11);
_car_prius3my09 = (int) (12);
_car_yarismy15 = (int) (13);
_car_priusc = (int) (14);
_car_prius3plugin = (int) (15);
_car_prius4 = (int) (16);
_car_chr = (int) (17);
_car_rav4awd = (int) (18);
_car_ct200 = (int) (19);
_car_camrymy07 = (int) (20);
_car_mirai = (int) (21);
_car_nx300 = (int) (22);
_car_nx300awd = (int) (23);
_car_aurismy12 = (int) (24);
_car_fordhybrid = (int) (25);
_car_sienta = (int) (26);
_car_priusprime = (int) (27);
_car_camrymy14 = (int) (28);
_car_highlandermy06 = (int) (29);
_car_estima09 = (int) (30);
_car_rx450my14 = (int) (31);
_car_gs450h = (int) (32);
_car_es300h = (int) (33);
_car_highlandermy14 = (int) (34);
_car_rx450my16 = (int) (35);
_car_gs450hmy13 = (int) (36);
_car_noahmy14 = (int) (37);
_car_crownmy08 = (int) (38);
_car_priusvmy17 = (int) (39);
_car_ls600 = (int) (40);
_car_kianiro = (int) (41);
_car_gs300h = (int) (42);
_car_outlander = (int) (43);
_car_rc300hmy18 = (int) (44);
_car_camrysemy18 = (int) (45);
_car_hs250h = (int) (46);
_car_ioniq = (int) (47);
_car_fieldermy12 = (int) (48);
_car_generic = (int) (49);
_car_levin = (int) (50);
_car_prius4_degraded = (int) (51);
_car_chr_degraded = (int) (52);
_car_ioniqplugin = (int) (53);
_car_priusprime_degraded = (int) (54);
_car_kona = (int) (55);
_car_kianiroplugin = (int) (56);
_car_eniro = (int) (57);
_car_corolla18my19 = (int) (58);
_car_uxawd = (int) (59);
_car_rav4my19 = (int) (60);
_car_rav4awdmy19 = (int) (61);
_car_corolla20my19 = (int) (62);
_car_ux = (int) (63);
_car_leafmy18 = (int) (64);
_car_ion = (int) (65);
_car_avalon = (int) (66);
_car_camrymy19 = (int) (67);
_car_sai = (int) (68);
_car_corollasedan = (int) (69);
_car_priuseco = (int) (70);
_car_konahybrid = (int) (71);
_car_ioniqmy20 = (int) (72);
_car_chrmy20 = (int) (73);
_car_chrmy20li = (int) (74);
_car_kianiromy20 = (int) (75);
_car_rav4awdmy20 = (int) (76);
_car_yarismy20 = (int) (77);
_car_harrier = (int) (78);
_car_ioniqmy21 = (int) (79);
_car_rav4prime = (int) (80);
_car_nx450hplus = (int) (82);
_car_last = (int) (83);
_m_model = (int) (0);
// per-model tables, one entry for each CAR_* id
_m_name = new String[_car_last];
// Filled so _getname and _getfamilyname return an empty string rather than null for ids that no
// entry was written to.
Arrays.fill(_m_name,"");
_m_familyname = new String[_car_last];
Arrays.fill(_m_familyname,"");
_m_scannersequencer = new int[_car_last];
_m_enginedisplacement = new int[_car_last];
_m_cylinders = new int[_car_last];
_m_nodata = new boolean[_car_last];
_m_brakespeed = new int[_car_last];
_m_numblocks = new int[_car_last];
_m_batterytemperaturenumberofsensors = new int[_car_last];
_m_iceloaduseful = new boolean[_car_last];
_m_plugin = new boolean[_car_last];
_m_extendedbattery = new boolean[_car_last];
_hvchem_nimh = (int) (0);
_hvchem_liion = (int) (1);
_m_batterychemistry = new int[_car_last];
_tank_old = (int) (0);
_tank_new = (int) (1);
_m_fueltank = new int[_car_last];
_hvtemp_normal = (int) (0);
_hvtemp_prime = (int) (1);
_hvtemp_extended = (int) (2);
_m_hvtempsensors = new int[_car_last];
_m_hvinhalingoffset = new int[_car_last];
_hsi_old = (int) (0);
_hsi_new = (int) (1);
_m_hsitype = new int[_car_last];
_m_powertable = new cartype._powerentry[_car_last];
 {
// Every slot gets its own _powerentry so setPowerEntry and copyEntry can assign ICEPower and
// BattPower directly; without this loop those writes would hit null slots and throw.
final int d0 = _m_powertable.length;
for (int i0 = 0;i0 < d0;i0++) {
_m_powertable[i0] = new cartype._powerentry();
}
}
;
_psd_none = (int) (0);
_psd_hsd2 = (int) (1);
_psd_hsd3 = (int) (2);
_psd_hsd4 = (int) (3);
_psd_hsdls1 = (int) (4);
_psd_hsdls2 = (int) (5);
_psd_hsd5 = (int) (6);
_m_psd = new int[_car_last];
_enginestates_none = (int) (0);
_enginestates_toyota = (int) (1);
_m_enginestates = new int[_car_last];
_hv_toyota = (int) (0);
_hv_hyundai = (int) (1);
_hv_unknown = (int) (2);
_m_hvtype = new int[_car_last];
_ice_toyota = (int) (0);
_ice_hyundai = (int) (1);
_ice_unknown = (int) (2);
_ice_2ld4s = (int) (3);
_m_icetype = new int[_car_last];
_m_maf = new boolean[_car_last];
_m_roomtempavailable = new boolean[_car_last];
_m_ambienttempavailable = new boolean[_car_last];
_m_mgtempavailable = new boolean[_car_last];
_m_invertertempavailable = new boolean[_car_last];
_m_inverterlowerbound = new int[_car_last];
_m_fanavailable = new boolean[_car_last];
_m_fanstatusavailable = new boolean[_car_last];
_m_checkavailable = new boolean[_car_last];
_m_hsiavailable = new boolean[_car_last];
_m_warmup = new boolean[_car_last];
_m_acceleratoravailable = new boolean[_car_last];
_m_mgr = new boolean[_car_last];
_m_icepoweravailable = new boolean[_car_last];
_m_odoavailable = new boolean[_car_last];
_m_mg2poweravailable = new boolean[_car_last];
_m_brakeavailable = new boolean[_car_last];
_m_gearboxavailable = new boolean[_car_last];
_m_fuelcorrection = new boolean[_car_last];
_m_wheeldiameter = new double[_car_last];
_m_maxdistance = new int[_car_last];
_m_maxbatterycurrent = new int[_car_last];
_m_maxbatteryvoltage = new int[_car_last];
_m_usealtthresholds = new boolean[_car_last];
_m_enginerpm = new int[_car_last];
_m_rawspeed = new int[_car_last];
_m_ignitioncount = new int[_car_last];
// 1 is the not-yet-chosen marker that detectCar checks before choosing a per-model factor.
_m_mg2factor = 1;
_m_enabled = false;
_m_vehiclename = "Cybertruck";
return "";
}



/**
 * _class_globals assigns both of these again, and it runs after these field initializers, so its
 * values are the ones callers see.
 */
public boolean _m_enabled = false;
public String _m_vehiclename = "";
/**
 * Set to true, with carName holding the text of mycar.txt, when detectCar finds that file; nothing
 * in this class sets it back to false, and _getfamilyname returns carName while it is true.
 */
public boolean reportTools = false;
public String carName = "";

/**
 * Chooses _m_model in stages, each run only while the result is still _car_unknown: the first six
 * model characters, then the five-character descriptor, then the four-character descriptor, then
 * the first five model characters, which fall back to _car_generic. newer picks the later variant
 * for several descriptors, vinreceived false downgrades three models, and the chosen id then gets
 * its MG2 factor and sequencer flags. Returns _m_model, which also stays set for the getters.
 */
public int  detectCar(String vin, String model, boolean vinreceived,boolean newer) throws Exception{
try {

		// The VIN passes through vintools masking before it reaches the log; the model string is
		// logged as given.
		logCarType("Detecting car: VIN="+vintools._maskvin(getActivityBA(),vin)+" Model="+model);
		//Custom vin
		if (File.Exists(sharedvar._data_dir,"vin.txt")) {
			// A vin.txt in the data folder replaces the VIN passed by the caller, and scanner._vin
			// is updated as well so the scanner sees the same value used here.
			vin = File.ReadString(sharedvar._data_dir,"vin.txt");
			logCarType("Overriding VIN with vin.txt="+vin);
			scanner._vin = vin;
		}
		if (File.Exists(sharedvar._data_dir,"mycar.txt")) {
			// The whole content of the file becomes carName as read, with no trimming in this
			// code, and also switches _getfamilyname over to it.
			carName = File.ReadString(sharedvar._data_dir,"mycar.txt");
			reportTools = true;
			logCarType("Overriding car name with mycar.txt="+carName);
		}

		//Decode VIN
		String wmi = "dummy";
		// The "dummy" values match no case below, so a stage whose input stays "dummy" ends in its
		// default branch.
		String vds = "dummy";
		String vds5 = "dummy";
		// At least 9 characters keep substring(3, 8) in range; for a 17-character VIN, wmi is
		// characters 0 to 2, vds 3 to 6 and vds5 3 to 7.
		if (vin.length()>8) {
			wmi = vin.substring(0, 3);		//World Manufacturer Identifier
			vds = vin.substring(3, 7);		//VIN descriptor section
			vds5 = vin.substring(3, 8);		//VIN descriptor section, 5 chars
		} else {
			//Short VIN: map known prefixes to the Ford hybrid descriptor
			if (vin.equals("WF0")) vds = "DXXW";
			// Guards the substring: a VIN of 4 to 8 characters starting with 3FA also gets DXXW,
			// which the descriptor stage maps to _car_fordhybrid. wmi and vds5 stay "dummy" on
			// this path.
			if (vin.length()>3) {
				if (vin.substring(0,3).equals("3FA")) vds = "DXXW";
			}
		}

		// A model string of 5 or fewer characters leaves model5 as "dummy", so the model stage
		// ends in _car_generic; model6 needs 7 or more characters to be set.
		String model5 = "dummy", model6="dummy";
		if (model.length()>5) model5 = model.substring(0,5);
		if (model.length()>6) model6 = model.substring(0,6);

		//Japanese VIN?
		if (vds.contains("-") && vds.startsWith("-")==false) {
			//Take the model code from the VIN
			logCarType("Japanese VIN detected");
			// Only reachable with a VIN over 8 characters, since the short-VIN path never puts a
			// dash into vds. The model code cut from the VIN replaces the one passed in for both
			// model stages; a descriptor such as V--- also takes this branch, though the
			// descriptor stage still decides its id.
			model5 = vin.substring(0,5);
			model6 = vin.substring(0,6);
		}

		//First, try some hardcoded models
		switch (BA.switchObjectToInt(model6,"ZWE182","ZWE211","ZWE213")) {
		// An exact match on model6 wins over every VIN-based stage, because the later stages run
		// only while _m_model is still _car_unknown.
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
			// Characters 3 to 7 reading KARFU give _car_priuseco here, while the four-character
			// KARF alone would give _car_priusprime in the next stage; running this stage first is
			// what keeps such VINs apart.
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
			// switchObjectToInt returns the position of vds in this list, so each case number must
			// stay aligned with its string; inserting a code shifts every later case.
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
				// Mapping KN36, and KN3D further down, to _car_unknown sends these VINs on to the
				// model-code stage without the "VIN not found" log line that the default writes.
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
				// Sets the factor before the per-model step that runs after the catch; since 66.9
				// is not 1, that step is skipped, so on a first call DJRE keeps 66.9 while RJRE,
				// DJ3E and RJ3E get 70 for the same id.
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
				// newer picks the later variant here: true gives _car_corolla18my19, false
				// _car_corollasedan. The same flag splits K33B, the CC81 group and C851 below.
				if (newer) 
					_m_model = _car_corolla18my19;
				else 
					_m_model = _car_corollasedan;
				break;
			case 39: //"Z53B"
				_m_model = _car_corolla20my19;
				break;
			case 40: //"K53B"
				// Only a wmi of NMT gives _car_chrmy20; any other first three characters give
				// _car_corolla20my19.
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
				switch (BA.switchObjectToInt(preferences.carDetect,preferences._cardetect_eniro,preferences._cardetect_kona)) {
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
				// The unlisted descriptor is logged inside quotes, which keeps spaces in it
				// visible, and the model-code stage then runs.
				logCarType("VIN not found: '"+vds+"'");
			}
		}

		//Model detection
		if (_m_model==_car_unknown) {
			// Exact match on the first five model characters. Every case and the default set an id
			// other than _car_unknown, so once this stage runs the result is never _car_unknown;
			// unmatched codes become _car_generic.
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
				_m_model = _car_generic;
				logCarType("ModelCode not found: '"+model5+"'");
			}
		}

		// Logs the name from _m_name, which is an empty string for an id whose entry was never
		// written.
		logCarType("Found car model "+_getname());

		// When the VIN could not be read, _car_prius4, _car_chr and _car_priusprime move to their
		// _degraded ids and other models stay. Example: an empty VIN with a model code beginning
		// ZVW51 and longer than five characters reaches the model stage as _car_prius4 and leaves
		// as _car_prius4_degraded.
		if (vinreceived==false) {
			//Bad OBD - downgrade the car model
			boolean downgraded = true;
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
			if (downgraded) logCarType("Bad OBD: car model downgraded to "+_getname());
		}
	} catch (Exception e) {
			  // Any failure in the steps above, for example a null model string, is recorded and
			  // reported as critical, and the method goes on with whatever _m_model holds, which
			  // is still the previous call's value if the failure came before the first switch.
			  ba.setLastException(e);util.handleException(getActivityBA(),"DetectCar",util._exception_critical);
			 }

		//MG2 factor per model, unless already set
		if (_m_mg2factor==1) {
			// Runs only while the factor is still 1; detectCar never resets it, so a second call
			// keeps the factor from the first. Ids not listed, including _car_generic and the
			// _degraded ids, keep 1. Example: _car_prius4 gets 93, but with vinreceived false the
			// id is already _car_prius4_degraded here, so the factor stays 1.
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

		// Overwrites the availability flags, engine type, hybrid type and engine states of the
		// detected id from its scanner sequencer, so these values win over whatever copyEntry gave
		// that entry.
		_setsequencertype(_m_model);

		return _m_model;
}


	
    // Writes every setting of the selected model as a key=value line
    public String  writeConfig() throws Exception{
// Each setting goes to the log as key=value behind the CARTYPE: prefix; for example an entry with
// 4 cylinders logs CARTYPE: m_Cylinders=4. Booleans are turned into text through ObjectToString
// and numbers through NumberToString.
writeLine("m_Name",_m_name[_m_model]);
writeLine("m_EngineDisplacement",BA.NumberToString(_m_enginedisplacement[_m_model]));
writeLine("m_Cylinders",BA.NumberToString(_m_cylinders[_m_model]));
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
// Only the two power values of the current entry are logged; the MG2 factor, family name, fuel
// tank and wheel diameter are not part of this dump.
writeLine("m_PowerTableICEPower",BA.NumberToString(_m_powertable[_m_model].ICEPower));
writeLine("m_PowerTableBattPower",BA.NumberToString(_m_powertable[_m_model].BattPower));
writeLine("m_ExtendedBattery",BA.ObjectToString(_m_extendedbattery[_m_model]));
writeLine("m_BatteryChemistry",BA.NumberToString(_m_batterychemistry[_m_model]));
return "";
}
    /**
     * Only joins key and value with "="; logCarType adds the prefix and hands the line to the
     * logger.
     */
    public String  writeLine(String _key,String _value) throws Exception{
logCarType(_key+"="+_value);
return "";
}
    /**
     * These accessors read the entry at _m_model, so they need _initialize first and report the
     * last id set by detectCar or setModel.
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
    /**
     * _m_enginerpm, _m_rawspeed and _m_ignitioncount are public tables; within this class only
     * copyEntry writes them, copying from another id.
     */
    public int  getEngineRpm() throws Exception{
return _m_enginerpm[_m_model];
}
    public int  getRawSpeed() throws Exception{
return _m_rawspeed[_m_model];
}
    public int  getIgnitionCount() throws Exception{
return _m_ignitioncount[_m_model];
}
    // Keeps the battery of the connected car; only the status is read back.
    public String  setBatteryInfo(String _name,String _info,boolean _status,boolean _isnew) throws Exception{
// All four values are replaced on every call, so details from an earlier battery do not carry
// over.
_batteryname = _name;
_batteryinfo = _info;
_batterystatus = _status;
_newbattery = _isnew;
return "";
}
    public boolean  getBatteryStatus() throws Exception{
return _batterystatus;
}

	


public String reportMessage = "";
/**
 * Returns carName, the text of mycar.txt, whenever detectCar has set reportTools; otherwise the
 * family name stored for _m_model, which copyEntry fills.
 */
public String  _getfamilyname() throws Exception{
// when the flag is set, the stored message replaces the model's family name
if (reportTools)
	return carName;

return _m_familyname[(int) (_m_model)];
}
public int  _getfueltank() throws Exception{
return _m_fueltank[(int) (_m_model)];
}
public boolean  _getgearboxavailable() throws Exception{
return _m_gearboxavailable[(int) (_m_model)];
}
public boolean  _gethsiavailable() throws Exception{
return _m_hsiavailable[(int) (_m_model)];
}
public int  _gethsitype() throws Exception{
return _m_hsitype[(int) (_m_model)];
}
public boolean  _getischeckavailable() throws Exception{
return _m_checkavailable[(int) (_m_model)];
}
public boolean  _getisfanavailable() throws Exception{
return _m_fanavailable[(int) (_m_model)];
}
public boolean  _getisfanstatusavailable() throws Exception{
return _m_fanstatusavailable[(int) (_m_model)];
}
/**
 * Reads the power table entry of the current model; it is 0 until setPowerEntry or copyEntry
 * writes that id.
 */
public int  _getmaxbattpower() throws Exception{
return _m_powertable[(int) (_m_model)].BattPower;
}
public int  _getmaxhvsensors() throws Exception{
return _m_hvtempsensors[(int) (_m_model)];
}
public int  _gethvtype() throws Exception{
return _m_hvtype[(int) (_m_model)];
}
public boolean  _getiisiceloaduseful() throws Exception{
return _m_iceloaduseful[(int) (_m_model)];
}
public int  _getmaxicepower() throws Exception{
return _m_powertable[(int) (_m_model)].ICEPower;
}
public boolean  _getismaxicepowerused() throws Exception{
return _m_icepoweravailable[(int) (_m_model)];
}
public int  _geticetype() throws Exception{
return _m_icetype[(int) (_m_model)];
}
public int  _getinverterlowerbound() throws Exception{
return _m_inverterlowerbound[(int) (_m_model)];
}
public boolean  _getinvertertempused() throws Exception{
return _m_invertertempavailable[(int) (_m_model)];
}
// true when the model's power table gives no combustion engine power
public boolean  _gettsiashevrolet() throws Exception{
// Example: after setPowerEntry(id, 0, 25) this returns true for that id, and an id never given a
// power entry also reads 0 and returns true.
return _getmaxicepower()==0;
}
public boolean  _getmaffailure() throws Exception{
return _m_maf[(int) (_m_model)];
}
/**
 * Returns the single factor chosen during detectCar, not a table entry, so setModel alone does not
 * change it.
 */
public double  _getmg2factor() throws Exception{
return _m_mg2factor;
}
public boolean  _getismg2powerused() throws Exception{
return _m_mg2poweravailable[(int) (_m_model)];
}
public boolean  _getmgr() throws Exception{
return _m_mgr[(int) (_m_model)];
}
public boolean  _getmgtempused() throws Exception{
return _m_mgtempavailable[(int) (_m_model)];
}
/**
 * Same value detectCar returns, or the last one passed to setModel.
 */
public int  _getmodel() throws Exception{
return _m_model;
}
public String  _getname() throws Exception{
return _m_name[(int) (_m_model)];
}
public boolean  _getnodata() throws Exception{
return _m_nodata[(int) (_m_model)];
}
public boolean  _getodoavailable() throws Exception{
return _m_odoavailable[(int) (_m_model)];
}
public boolean  _getplugin() throws Exception{
return _m_plugin[(int) (_m_model)];
}
public int  _getpsd() throws Exception{
return _m_psd[(int) (_m_model)];
}
public boolean  _getroomtempused() throws Exception{
return _m_roomtempavailable[(int) (_m_model)];
}
public int  _getscannersequencer() throws Exception{
return _m_scannersequencer[(int) (_m_model)];
}
public boolean  _getwarmup() throws Exception{
return _m_warmup[(int) (_m_model)];
}
public boolean  _getfuelcorrection() throws Exception{
return _m_fuelcorrection[(int) (_m_model)];
}
public double  _getwheeldiameter() throws Exception{
return _m_wheeldiameter[(int) (_m_model)];
}
public int  _getmaxdistance() throws Exception{
return _m_maxdistance[(int) (_m_model)];
}
public int  _getmaxbatterycurrent() throws Exception{
return _m_maxbatterycurrent[(int) (_m_model)];
}
public int  _getmaxbatteryvoltage() throws Exception{
return _m_maxbatteryvoltage[(int) (_m_model)];
}
public boolean  _getusealtthresholds() throws Exception{
return _m_usealtthresholds[(int) (_m_model)];
}
/**
 * Returns the _m_hvinhalingoffset entry of the current model; the reportTools field is not read
 * here.
 */
public int  _reporttools() throws Exception{
return _m_hvinhalingoffset[(int) (_m_model)];
}


// Sets the engine type and the available data flags of one scanner from its sequencer type.
public String _setsequencertype(int _deviceid) throws Exception{
// Compares the sequencer stored for _deviceid with sixteen sharedvar constants by position, so
// case 0 is _sequencer_china and case 15 _sequencer_unknown, in list order. _deviceid is a model
// id used as the table index.
switch (BA.switchObjectToInt(_m_scannersequencer[_deviceid],sharedvar._sequencer_china,sharedvar._sequencer_empty,sharedvar._sequencer_fh,sharedvar._sequencer_g4,sharedvar._sequencer_g4n,sharedvar._sequencer_g5,sharedvar._sequencer_kia,sharedvar._sequencer_kona,sharedvar._sequencer_leaf,sharedvar._sequencer_ion,sharedvar._sequencer_ls,sharedvar._sequencer_mitsu,sharedvar._sequencer_p2,sharedvar._sequencer_p3,sharedvar._sequencer_rx,sharedvar._sequencer_unknown)) {
case 0:
// Each case first calls setIceType, which also sets _m_hvtype and _m_enginestates, then writes
// seventeen flags and the inverter lower bound; _m_nodata, _m_psd and the power table are left
// alone. Case 0 sets only room temperature, HSI and warmup true.
setIceType(_deviceid,_ice_toyota);
_m_maf[_deviceid] = false;
_m_roomtempavailable[_deviceid] = true;
_m_ambienttempavailable[_deviceid] = false;
_m_mgtempavailable[_deviceid] = false;
_m_invertertempavailable[_deviceid] = false;
// The lower bound is 16 only in cases 4, 5, 10, 12, 13 and 14; every other case uses -1000,
// including cases 2 and 8 where inverter temperature is still marked available.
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
case 1:
// Case 1 marks only MAF as true and leaves the engine type unknown.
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
// Case 2 marks MAF, ambient, MG and inverter temperature, engine power and MG2 power.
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
// Case 3 marks only MAF and the accelerator.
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
case 4:
// Cases 4 and 5 differ only in MAF, which is false here and true in case 5.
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
// Case 6 is the only one that sets _ice_hyundai and the only one with the gearbox flag true.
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
// Cases 7 and 8 both report room and ambient temperature, odometer and MG2 power; case 7 adds fan
// status and the check flag, case 8 adds MG and inverter temperature and the accelerator.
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
case 9:
// Case 9 sets every flag false.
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
// Case 10 equals case 4 except that MGR and odometer are false.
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
// Case 11 marks only MGR, engine power, odometer and MG2 power.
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
// Cases 12, 13 and 14 are the only ones with the fan flag true; case 12 lacks room and ambient
// temperature, HSI, MGR and odometer.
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
case 13:
// Case 13 sets every flag true except the gearbox.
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
// Case 14 equals case 13 without room temperature, HSI and odometer.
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
case 15:
// Case 15 marks only MAF, ambient temperature and the accelerator.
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
default:
// A sequencer matching none of the constants is only logged; the entry keeps the flags, engine
// type and hybrid type it already had, such as those copied by copyEntry.
logCarType("unknown sequencer");
break;
}
;
return "";
}



// Creates model entry _index from the settings of model _templateindex.
// A family name of "same" takes the template's family, an empty one takes the model name.
public String copyEntry(String _name,String _familyname,int _index,int _templateindex) throws Exception{
// The template entry must already hold its values, because every table is copied value by value at
// the time of the call and later changes to the template do not reach the copy. _m_name is the
// only value not taken from the template; the family follows the rule below.
_m_name[_index] = _name;
// Example: copyEntry("A", "same", 5, 2) gives id 5 the family of id 2; with "" the family becomes
// "A"; any other text is used as given.
switch (BA.switchObjectToInt(_familyname,"same","")) {
case 0: {
_m_familyname[_index] = _m_familyname[_templateindex];
 break; }
case 1: {
_m_familyname[_index] = _name;
 break; }
default: {
_m_familyname[_index] = _familyname;
 break; }
}
;
_m_enginedisplacement[_index] = _m_enginedisplacement[_templateindex];
_m_cylinders[_index] = _m_cylinders[_templateindex];
_m_maf[_index] = _m_maf[_templateindex];
_m_roomtempavailable[_index] = _m_roomtempavailable[_templateindex];
_m_ambienttempavailable[_index] = _m_ambienttempavailable[_templateindex];
_m_mgtempavailable[_index] = _m_mgtempavailable[_templateindex];
_m_invertertempavailable[_index] = _m_invertertempavailable[_templateindex];
_m_inverterlowerbound[_index] = _m_inverterlowerbound[_templateindex];
_m_fanavailable[_index] = _m_fanavailable[_templateindex];
_m_fanstatusavailable[_index] = _m_fanstatusavailable[_templateindex];
_m_checkavailable[_index] = _m_checkavailable[_templateindex];
_m_hsiavailable[_index] = _m_hsiavailable[_templateindex];
_m_warmup[_index] = _m_warmup[_templateindex];
_m_acceleratoravailable[_index] = _m_acceleratoravailable[_templateindex];
_m_nodata[_index] = _m_nodata[_templateindex];
_m_mgr[_index] = _m_mgr[_templateindex];
_m_psd[_index] = _m_psd[_templateindex];
_m_brakespeed[_index] = _m_brakespeed[_templateindex];
_m_enginestates[_index] = _m_enginestates[_templateindex];
_m_scannersequencer[_index] = _m_scannersequencer[_templateindex];
_m_numblocks[_index] = _m_numblocks[_templateindex];
_m_batterytemperaturenumberofsensors[_index] = _m_batterytemperaturenumberofsensors[_templateindex];
_m_icepoweravailable[_index] = _m_icepoweravailable[_templateindex];
_m_iceloaduseful[_index] = _m_iceloaduseful[_templateindex];
_m_plugin[_index] = _m_plugin[_templateindex];
_m_extendedbattery[_index] = _m_extendedbattery[_templateindex];
_m_batterychemistry[_index] = _m_batterychemistry[_templateindex];
_m_fueltank[_index] = _m_fueltank[_templateindex];
_m_hvtempsensors[_index] = _m_hvtempsensors[_templateindex];
_m_hvinhalingoffset[_index] = _m_hvinhalingoffset[_templateindex];
_m_hsitype[_index] = _m_hsitype[_templateindex];
_m_hvtype[_index] = _m_hvtype[_templateindex];
_m_icetype[_index] = _m_icetype[_templateindex];
_m_odoavailable[_index] = _m_odoavailable[_templateindex];
_m_mg2poweravailable[_index] = _m_mg2poweravailable[_templateindex];
_m_brakeavailable[_index] = _m_brakeavailable[_templateindex];
_m_gearboxavailable[_index] = _m_gearboxavailable[_templateindex];
_m_fuelcorrection[_index] = _m_fuelcorrection[_templateindex];
_m_wheeldiameter[_index] = _m_wheeldiameter[_templateindex];
_m_maxdistance[_index] = _m_maxdistance[_templateindex];
_m_maxbatterycurrent[_index] = _m_maxbatterycurrent[_templateindex];
_m_maxbatteryvoltage[_index] = _m_maxbatteryvoltage[_templateindex];
_m_usealtthresholds[_index] = _m_usealtthresholds[_templateindex];
_m_enginerpm[_index] = _m_enginerpm[_templateindex];
_m_rawspeed[_index] = _m_rawspeed[_templateindex];
_m_ignitioncount[_index] = _m_ignitioncount[_templateindex];
// Copies the two numbers into the existing entry object of _index rather than sharing the
// template's object, so a later setPowerEntry on either id leaves the other unchanged.
_m_powertable[_index].ICEPower = _m_powertable[_templateindex].ICEPower;
_m_powertable[_index].BattPower = _m_powertable[_templateindex].BattPower;
return "";
}
public String  setIcePowerAvailable(boolean _avail) throws Exception{
// Writes for the current _m_model, so it has to follow setModel or detectCar to reach the intended
// id; a later detectCar overwrites it through _setsequencertype when the sequencer matches a case.
_m_icepoweravailable[_m_model] = _avail;
return "";
}
public String  setModel(int _model) throws Exception{
// Takes the id without checking it against 0 to _car_last - 1, and does not update _m_mg2factor or
// the sequencer flags.
_m_model = _model;
return "";
}
public String  setPowerEntry(int _idx,int _icepower,int _battpower) throws Exception{
// _idx must be an existing slot, 0 to 82 after _class_globals; the slot's object is reused, so
// copies made earlier by copyEntry keep their own values.
_m_powertable[_idx].ICEPower = _icepower;
_m_powertable[_idx].BattPower = _battpower;
return "";
}
// Stores the engine type and derives the matching hybrid type and engine states.
public String  setIceType(int _index,int _icetype) throws Exception{
// Any other code value is stored in _m_icetype but leaves _m_hvtype and _m_enginestates as they
// were. _ice_2ld4s gets the same derived values as _ice_toyota.
_m_icetype[_index] = _icetype;
switch (BA.switchObjectToInt(_icetype,_ice_toyota,_ice_hyundai,_ice_unknown,_ice_2ld4s)) {
case 0: {
_m_hvtype[_index] = _hv_toyota;
_m_enginestates[_index] = _enginestates_toyota;
 break; }
case 1: {
_m_hvtype[_index] = _hv_hyundai;
_m_enginestates[_index] = _enginestates_none;
 break; }
case 2: {
_m_hvtype[_index] = _hv_unknown;
_m_enginestates[_index] = _enginestates_none;
 break; }
case 3: {
_m_hvtype[_index] = _hv_toyota;
_m_enginestates[_index] = _enginestates_toyota;
 break; }
}
;
return "";
}
public String  setPsd(int _psd) throws Exception{
// Writes the PSD code for the current _m_model only; neither detectCar nor _setsequencertype
// writes _m_psd, so this value survives a later detection of the same id.
_m_psd[_m_model] = _psd;
return "";
}
public String  logCarType(String _str) throws Exception{
// Every log line from this class passes through here with the CARTYPE: prefix, using the activity
// BA for the logger call.
privevel.info.bthsd10.logger._logmessage(getActivityBA(),"CARTYPE: "+_str);
return "";
}
/**
 * Records the sender for the runtime, then answers SubNotFound for every sub name, whatever the
 * arguments.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

}
