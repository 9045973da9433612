package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Per-model attribute table: each _m_ array is indexed by the model number held in _m_model, and
 * the _car_ fields are those numbers, so every _m_ array needs at least _car_last + 1 entries
 * before any lookup by model.
 */
public class cartype extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to reflected methods for BA.SubDelegator dispatch; it is static, so all
     * instances share it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * One pair of ICE and battery power values; _m_powertable holds these per model.
     */
    public static class _powerentry{
        public boolean IsInitialized;
        public int ICEPower;
        public int BattPower;
        /**
         * Must run before use: IsInitialized stays false until this sets it, and both power values
         * start at 0.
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
     * Model identifiers. Every one starts at 0 here, so until they are assigned, all compare equal
     * and _m_model cannot tell one model from another.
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
    /**
     * The _degraded entries are separate identifiers from their base models, so code that tests
     * for a base model does not match them.
     */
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
     * Treated as the end marker for the model identifiers: array sizes and model loops are bounded
     * by it.
     */
    public int _car_last = 0;
    /**
     * Current model identifier, used as the index into every _m_ array; it starts at 0, the same
     * value as _car_unknown.
     */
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
    /**
     * Battery chemistry codes stored in _m_batterychemistry; both are 0 until set.
     */
    public int _hvchem_nimh = 0;
    public int _hvchem_liion = 0;
    public int[] _m_batterychemistry = null;
    /**
     * Fuel tank variant codes stored in _m_fueltank.
     */
    public int _tank_old = 0;
    public int _tank_new = 0;
    public int[] _m_fueltank = null;
    /**
     * HV battery temperature sensor layout codes stored in _m_hvtempsensors.
     */
    public int _hvtemp_normal = 0;
    public int _hvtemp_prime = 0;
    public int _hvtemp_extended = 0;
    public int[] _m_hvtempsensors = null;
    public int[] _m_hvinhalingoffset = null;
    /**
     * HSI variant codes stored in _m_hsitype.
     */
    public int _hsi_old = 0;
    public int _hsi_new = 0;
    public int[] _m_hsitype = null;
    public cartype._powerentry[] _m_powertable = null;
    /**
     * Power split device generation codes stored in _m_psd.
     */
    public int _psd_none = 0;
    public int _psd_hsd2 = 0;
    public int _psd_hsd3 = 0;
    public int _psd_hsd4 = 0;
    public int _psd_hsdls1 = 0;
    public int _psd_hsdls2 = 0;
    public int _psd_hsd5 = 0;
    public int[] _m_psd = null;
    /**
     * Engine state decoding codes stored in _m_enginestates.
     */
    public int _enginestates_none = 0;
    public int _enginestates_toyota = 0;
    public int[] _m_enginestates = null;
    /**
     * HV and ICE data source family codes stored in _m_hvtype and _m_icetype.
     */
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
    /**
     * A single factor for the whole object, not a per-model array, so it must be updated whenever
     * _m_model changes.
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
    public cloudupdater _cloudupdater = null;
    public fancontroller _fancontroller = null;
    public about _about = null;
    public activitygallery _activitygallery = null;
    public bsfcforkw _bsfcforkw = null;
    public byteencoder _byteencoder = null;
    public charts _charts = null;
    public colortools _colortools = null;
    public contextevaluation _contextevaluation = null;
    public conv _conv = null;
    public datacache _datacache = null;
    public db _db = null;
    public dbmaintenance _dbmaintenance = null;
    public disclaimer _disclaimer = null;
    public distancefilter _distancefilter = null;
    public filesmanager _filesmanager = null;
    public fueltrim _fueltrim = null;
    public hasettingsnew _hasettingsnew = null;
    public histogram _histogram = null;
    public hrsettings _hrsettings = null;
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
}
