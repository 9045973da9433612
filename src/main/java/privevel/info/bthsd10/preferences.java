package privevel.info.bthsd10;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * Shared settings holder: every setting is a public static field, so all code in the app reads and
 * writes the same values, and each one holds its default until something assigns it.
 */
public class preferences {
    /**
     * A single instance created when the class loads; the static fields above do not depend on it.
     */
    private static preferences mostCurrent = new preferences();
	/**
	 * Despite the bool in its name, this is a double, so it can hold values other than 0 and 1.
	 */
	public static double _boolsetting1 = 0.0;
	 public static int _intsetting1 = 0;
	 public static boolean _boolsetting2 = false;
	 public static boolean _boolsetting8 = false;
	 /**
	  * The display fields are bytes, not booleans, so they can hold more than two states; zero is
	  * their default.
	  */
	 public static byte _display_avg_l100 = (byte) 0;
	 public static byte _display_avg_kml = (byte) 0;
	 public static byte _display_inst_l100 = (byte) 0;
	 public static byte _display_inst_kml = (byte) 0;
	 public static byte _display_inst_lh = (byte) 0;
	 public static byte _display_ml = (byte) 0;
	 public static byte _display_avg_kwh = (byte) 0;
	 public static byte _display_inst_kw = (byte) 0;
	 public static byte _display_kwh = (byte) 0;
	 public static byte _boolsetting1_metaadapterenabled = (byte) 0;
	 public static double _boolsetting2_dragboxeffectratio = 0.0;
	 public static boolean _boolsetting3_autorotatescreen = false;
	 public static boolean _boolsetting4_darktheme = false;
	 public static boolean _boolsetting5_autoclouddata = false;
	 public static boolean _boolsetting6_smstripupdate = false;
	 public static boolean _boolsetting7_raiseobdalerts = false;
	 public static int _intsetting2 = 0;
	 public static int _intsetting3_waitingminutes = 0;
	 public static boolean _boolsetting9_enablebtreconnect = false;
	 public static boolean _boolsetting10_displaydebuginfo = false;
	 public static boolean _boolsetting11_longrdelaymode = false;
	 public static boolean _boolsetting12_longrdelaypopup = false;
	 public static boolean _boolsetting13_longrlowvoltage = false;
	 public static boolean _boolsetting14_disabledata = false;
	 public static int _intsetting4 = 0;
	 public static boolean _boolsetting15_babyconnect = false;
	 public static boolean _boolsetting16_extremerelia = false;
	 public static boolean _boolsetting17_warmrebootontime = false;
	 public static boolean _boolsetting18_ddcephabre3intake = false;
	 public static boolean _boolsetting19_ddcephagoatimp = false;
	 public static boolean _boolsetting20_tacdmean = false;
	 public static boolean _boolsetting21_bdddisableobjectdoccue = false;
	 public static boolean _boolsetting22_disablekeepalivepackets = false;
	 public static boolean _boolsetting23_enablehistdebug = false;
	 public static boolean _boolsetting24_dynamicsoc = false;
	 public static boolean _boolsetting25_darkmapenabled = false;
	 public static boolean _boolsetting26_hybridhistorydatamode = false;
     /**
      * The three connection mode strings start empty, so two of them compare equal until they are
      * assigned distinct values.
      */
     public static String _conmode_bt = ""; //bt connection mode
     public static String _conmode_usb = ""; //usb connection mode
     public static String _conmode_wifi = ""; //wi-fi connection mode
     public static String _string1 = "";
	 public static boolean _boolsetting27_plotmlre = false;
	 public static boolean _boolsetting28_tacdsigmode = false;
	 public static boolean _tip_bluetoothnotconnected = false;
	 /**
	  * Shares the boolsetting19 prefix with _boolsetting19_ddcephagoatimp but is an int; the two
	  * are separate fields.
	  */
	 public static int _boolsetting19_ddcephatriptopsleavemode = 0;
	 public static boolean _boolsetting30_miatimeshellmode = false;
	 public static boolean _tip_firmwarewarning = false;
	 public static boolean _boolsetting31_localeditionmode = false;
	 public static boolean _boolsetting42 = false;
	 public static String _string2 = "";
	 public static boolean _boolsetting32_individualpowerunitdata = false;
	 public static boolean _boolsetting33_alterinverotrelatedcenablemode = false;
	 public static boolean _boolsetting34_dttuprealdata_ecu_01 = false;
	 public static boolean _boolsetting35_dttuprealdata_ecu_03 = false;
	 public static boolean _boolsetting36_dttuprealdata_ecu_05 = false;
	 public static boolean _boolsetting37_activateobdintercompdexer = false;
	 public static boolean _boolsetting38_obdintercompdexertimercue = false;
	 public static boolean _boolsetting39_obdintercompdexerberrcue = false;
	 public static boolean _boolsetting43 = false;
	 public static String _string3 = "";
	 /**
	  * Named as a bool setting but stored as an int.
	  */
	 public static int _boolsettingx01_smsth = 0;
	 public static boolean _boolsetting40_ddc2020year = false;
	 public static boolean _boolsetting41_ddcampmpv4eureliabce = false;
	 /**
	  * Every car detection value starts at zero, so all of them are equal until they are assigned.
	  */
	 public static int _cardetect_auto = 0;
	 public static int _cardetect_kona = 0;
	 public static int _cardetect_eniro = 0;
	 public static int _cardetect_ioniqmy20 = 0;
	 public static int _cardetect_corolla = 0;
	 public static int _cardetect_rav4aus = 0;
	 public static int _intsettingxyz1_ddccontclass = 0;
	 /**
	  * Instance references to other modules start as null and stay null until assigned; a read
	  * before that gets null.
	  */
	 public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public changelog _changelog = null;
	public scanner _scanner = null;
	public carreport _carreport = null;
	public util _b4xpages = null;
	public dash _pagemain = null;
	public psdchart _frmpsdlogger = null;
	public tripviewer _frmtripviewer = null;
	public cloudupdater _cloudupdater = null;
	public fancontroller _fancontroller = null;
	public about _page3 = null;
	public activitygallery _activitygallery = null;
	public bsfcforkw _bsfcforkwpage = null;
	public byteencoder _byteencoder = null;
}
