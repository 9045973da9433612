package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.Arrays;

/**
 * Holds model id constants and parallel per-model tables, each indexed by a CAR_* id.
 */
public class cartype extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    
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
	public int _car_last = 0;
	public int _m_model = 0;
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
	public privevel.info.bthsd10.palettesettings _palettesettings = null;
	public privevel.info.bthsd10.polyline _polyline = null;
	public privevel.info.bthsd10.powermap _powermap = null;
	public privevel.info.bthsd10.preferences _preferences = null;
	public privevel.info.bthsd10.reportersettings _reportersettings = null;
	public privevel.info.bthsd10.reportsettings _reportsettings = null;
	public privevel.info.bthsd10.reporttools _reporttools = null;
	public privevel.info.bthsd10.rpmbsfc _rpmbsfc = null;
	public privevel.info.bthsd10.rpmscatter _rpmscatter = null;
	public privevel.info.bthsd10.rpmtrimign _rpmtrimign = null;
	public privevel.info.bthsd10.scatterchart _scatterchart = null;
	public privevel.info.bthsd10.sharedvar _sharedvar = null;
	public privevel.info.bthsd10.speedmap _speedmap = null;
	public privevel.info.bthsd10.starter _starter = null;
	public privevel.info.bthsd10.statcollection _statcollection = null;
	public privevel.info.bthsd10.stats _stats = null;
	public privevel.info.bthsd10.svgchart _svgchart = null;
	public privevel.info.bthsd10.tripstats _tripstats = null;
	public privevel.info.bthsd10.units _units = null;
	public privevel.info.bthsd10.viewmap _viewmap = null;
	public privevel.info.bthsd10.viewreport _viewreport = null;
	public privevel.info.bthsd10.vintools _vintools = null;
	public privevel.info.bthsd10.wiki _wiki = null;
	public privevel.info.bthsd10.httputils2service _httputils2service = null;
	public privevel.info.bthsd10.xuiviewsutils _xuiviewsutils = null;

/**
 * Creates the BA context only once per instance. The reflected sub table is static and is loaded
 * on the first instance only, then reused by every later instance.
 */
private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
         this.ba = new BA(ba, this, htSubs, "privevel.info.bthsd10.cartype");
         // The static table is filled after the first BA is built, so that first BA receives null
         // and relies on loadHtSubs instead.
         if (htSubs == null) {
            this.ba.loadHtSubs(this.getClass());
            htSubs = this.ba.htSubs;
         }
        }
        // In shell mode, class_globals is called by reflection with a single null argument.
        // Otherwise it is raised as an event, and either path runs _class_globals to reset every
        // field.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", cartype.class).invoke(this, new Object[] {null});
		} else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

/**
 * Sets every constant first and sizes the per-model tables from CAR_LAST afterwards. Moving a
 * table allocation above the CAR_LAST assignment would create zero-length arrays.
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
// Ids are array indices into the per-model tables, so a new model needs an id below CAR_LAST or
// every lookup for it goes out of bounds.
_car_nx450hplus = (int) (82);
// Every table below is sized by this value, so it must stay one above the highest id; NX450HPLUS
// is 82, so 83 gives indices 0 to 82. Index 81 has no named constant but still gets a slot in each
// table.
_car_last = (int) (83);
// Starts at 0, which is CAR_UNKNOWN, until a model is chosen.
_m_model = (int) (0);
// per-model tables, one entry for each CAR_* id
_m_name = new String[_car_last];
// Filled with empty strings so an unset model reads as "" rather than null.
Arrays.fill(_m_name,"");
_m_familyname = new String[_car_last];
Arrays.fill(_m_familyname,"");
// Numeric and boolean tables start at 0 and false for every model, so a model with no explicit
// entry reads as having none of these features.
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
// These codes are stored in the per-model int tables. Because new arrays start at 0, any model
// left unset reads as the code defined as 0 here, for example NIMH chemistry.
_hvchem_nimh = (int) (0);
_hvchem_liion = (int) (1);
_m_batterychemistry = new int[_car_last];
// A model left unset reads as TANK_OLD (0).
_tank_old = (int) (0);
_tank_new = (int) (1);
_m_fueltank = new int[_car_last];
// A model left unset reads as HVTEMP_NORMAL (0).
_hvtemp_normal = (int) (0);
_hvtemp_prime = (int) (1);
_hvtemp_extended = (int) (2);
_m_hvtempsensors = new int[_car_last];
_m_hvinhalingoffset = new int[_car_last];
// A model left unset reads as HSI_OLD (0).
_hsi_old = (int) (0);
_hsi_new = (int) (1);
_m_hsitype = new int[_car_last];
_m_powertable = new cartype._powerentry[_car_last];
 {
// An object array starts with nulls, so each slot gets its own entry to keep per-model power
// lookups from hitting null. Sharing one instance across slots would make them all change
// together.
final int d0 = _m_powertable.length;
for (int i0 = 0;i0 < d0;i0++) {
_m_powertable[i0] = new cartype._powerentry();
}
}
;
// A model left unset reads as PSD_NONE (0).
_psd_none = (int) (0);
_psd_hsd2 = (int) (1);
_psd_hsd3 = (int) (2);
_psd_hsd4 = (int) (3);
_psd_hsdls1 = (int) (4);
_psd_hsdls2 = (int) (5);
_psd_hsd5 = (int) (6);
_m_psd = new int[_car_last];
// A model left unset reads as ENGINESTATES_NONE (0).
_enginestates_none = (int) (0);
_enginestates_toyota = (int) (1);
_m_enginestates = new int[_car_last];
// A model left unset reads as HV_TOYOTA (0), not HV_UNKNOWN.
_hv_toyota = (int) (0);
_hv_hyundai = (int) (1);
_hv_unknown = (int) (2);
_m_hvtype = new int[_car_last];
// A model left unset reads as ICE_TOYOTA (0), not ICE_UNKNOWN.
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
// Starts at 1, so scaling by it leaves values unchanged until a model sets another factor.
_m_mg2factor = 1;
_m_enabled = false;
_m_vehiclename = "Cybertruck";
return "";
}
}
