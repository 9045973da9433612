package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

/**
 * Holds the shared car state as public fields. Every field starts at zero, false, an empty string
 * or null, so nothing here is usable until other code assigns it.
 */
public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public int pressureA = 0;
    public int corruptedFrames = 0;
    public int pressureB = 0;
    public int glideType = 0;
    public int frameCount = 0;

    public boolean dataValid = false;
    /**
     * The six history buffers are null until assigned; check for null before reading from any of
     * them.
     */
    public circulararray speedHistory = null;
    public circulararray rpmHistory = null;
    public circulararray torqueHistory = null;
    public circulararray throttleHistory = null;
    public circulararray loadHistory = null;
    public circulararray voltageHistory = null;

    public double avgSpeed = 0.0;
    public double maxTemp = 0.0;
    public double minTemp = 0.0;
    public double totalDistance = 0.0;
    public double totalFuel = 0.0;
    public double totalEnergy = 0.0;
    public double startOdometer = 0.0;
    public double endOdometer = 0.0;

    public double batteryLevel = 0.0;
    public String unitLabel = "";
    public boolean isCharging = false;
    public boolean isDriving = false;
    /**
     * Declared and initialised at zero like the other counters; nothing in this class reads or
     * writes it.
     */
    public int _drivemode_soc60 = 0;

    public int sohPercent = 0;
    public boolean isCalibrated = false;

    public bsfcpaint bsfcPaint = null;

    /**
     * Starts at 0L. Being a long, the sum can grow far past the int range before it overflows.
     */
    public long _m_sumofticks = 0L;
    public int _m_numberofcycles = 0;
    /**
     * Null until assigned; nothing in this class creates the date helper.
     */
    public dateutils dateUtils = null;

    // === ОСНОВНЫЕ МОДУЛИ ===
    public main mainApp = null;
    public changelog changelogRef = null;
    public scanner scannerRef = null;
    public carreport carReport = null;
    public util utility = null;
    public dash dashboard = null;
    public psdchart psdChart = null;
    public tripviewer tripViewer = null;
    public cloudupdater cloudUpdater = null;
    public fancontroller fanController = null;
    public about aboutPage = null;
    public activitygallery activityGallery = null;
    public bsfcforkw bsfcForKwPage = null;
    public byteencoder byteEncoder = null;
    public charts chartsView = null;
    public colortools colorTools = null;
    public contextevaluation contextEvaluation = null;
    public conv converter = null;
    public datacache dataCache = null;
    public db database = null;
    public dbmaintenance dbMaintenance = null;
    public disclaimer disclaimer = null;
    public distancefilter distanceFilter = null;
    public filesmanager filesManager = null;
    public fueltrim fuelTrim = null;
    public hasettingsnew haSettings = null;
    public histogram histogram = null;
    public hrsettings hrSettings = null;
    public html htmlBuilder = null;
    public hvreport hvReport = null;
    public initcode initCode = null;
    public kmlexport kmlExport = null;
    public l100forspeed l100ForSpeed = null;
    public layouttools layoutTools = null;
    public logger logger = null;
    public mailutils mailUtils = null;
    public mapchart mapChart = null;
    public mercator mercator = null;
    public obdfilter obdFilter = null;
    public palettesettings paletteSettings = null;
    public polyline polyline = null;
    public powermap powerMap = null;
}
