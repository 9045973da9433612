package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class db
{
	private static db mostCurrent = new db();

	/**
	 * Creates or upgrades every table and always returns "". An exception is recorded on the
	 * process BA and logged as critical instead of being thrown, so callers cannot tell from the
	 * result whether it failed.
	 */
	public static String InitDatabase(BA ba) throws Exception
	{
		BA ba1 = ba;
		try
		{
			String log_field;
			String batt_field;
			String cells_field;

			// The CREATE statements below read the table-name fields as they are at this point,
			// which is before setTableNames runs.
			log_field="CREATE TABLE IF NOT EXISTS "+fastLogTableName+" (TIMESTAMP INT,RPS INT,ODO REAL,SPEED_OBD REAL,GPS_LAT REAL,"+
										"GPS_LON REAL,GPS_SPEED REAL,GPS_ALT REAL,HV_V REAL,HV_A REAL,"+
										"SOC REAL,ICE_TEMP INT,ICE_RPM INT,ICE_PWR REAL,"+
										"BRK_REG_TRQ REAL,BRK_MCYL_TRQ REAL,TRIP_NBS INT,"+
										"TRIP_EV_NBS INT,TRIP_MOV_NBS INT,TRIP_DIST REAL,"+
										"TRIP_EV_DIST REAL,HSI INT,MG2_RPM INT,IGN REAL,"+
										"LTFT REAL,STFT REAL,TRIPFUEL REAL,FUELFLOWH REAL,DCL REAL,CCL REAL,BSFC INT,ICE_LOAD INT,"+
										"INVERTER_TEMP INT,BATTERY_TEMP INT,MG_TEMP INT,INHALING_TEMP INT,AMBIENT_TEMP INT,ROOM_TEMP INT,MG2_TORQUE INT,"+
										"MG1_RPM INT,MG1_TORQUE INT,MGR_RPM INT,MGR_TORQUE INT,"+
									    "GLIDEINDEX REAL DEFAULT 0,"+
									    "ACCELERATOR INT DEFAULT 0,"+
									    "POSITIVEKWH REAL DEFAULT 0,"+
										"NEGATIVEKWH REAL DEFAULT 0,"+
									    "PRIMARY KEY (TIMESTAMP)" +
										");";

			batt_field = "CREATE TABLE IF NOT EXISTS "+asyncDb+" (BT_Macadr TEXT,"+
										"Nbcells INT DEFAULT 0,CarModel INT DEFAULT 0,TextSize REAL DEFAULT 1,"+
										"MaxTrips INT DEFAULT 0,AutoClose INT DEFAULT 0,"+
										"FuelDisplay INT DEFAULT 0,SpeedCorrectionFactor REAL DEFAULT 1,"+
										"FuelChartDisplay INT DEFAULT 0,HighPrecisionFuelChart INT DEFAULT 1,"+
										"FanStartTemperature INT DEFAULT 36,Brightness INT DEFAULT 0,"+
										"AutoEnableBluetooth INT DEFAULT 0,LeaveBluetoothEnabled INT DEFAULT 0,"+
										"LastVersionCode INT DEFAULT 0,DisclaimerAccepted INT DEFAULT 0,"+
										"AutoSpeedCorrection INT DEFAULT 0,UseFahrenheit INT DEFAULT 0,"+
										"UseMiles INT DEFAULT 0,UseGallons INT DEFAULT 0,"+
										"DisplayTimeInMotion INT DEFAULT 1,DebugOBD INT DEFAULT 0,"+
										"DebugState INT DEFAULT 0,SkipBTCheck INT DEFAULT 0,HighSpeedLogging INT DEFAULT 0,ConnectionMode TEXT,"+
										"E85Correction INT DEFAULT 0,Tip_BluetoothNotconnected INT DEFAULT 0,"+
										"CurrentLanguage INT DEFAULT 0,AutoScreenshot INT DEFAULT 0,"+
										"Tip_FirmwareWarning INT DEFAULT 0,EVIntensive INT DEFAULT 0,DontSendReports INT DEFAULT 0,"+
										"FlashBorder INT DEFAULT 0,UseImperial INT DEFAULT 0,IgnoreChargerOnAutoClose INT DEFAULT 0,"+
										"FanAssistant INT DEFAULT 0,FanStopTemperature INT DEFAULT 15,ProbeEnabled INT DEFAULT 1,"+
										"OdoInMiles INT DEFAULT 0,PixelFilter INT DEFAULT 0,GlideAssistant INT DEFAULT 0,GlideAssistantMG2 INT DEFAULT 0,"+
										"PanelAssistant INT DEFAULT 1,AlternativeFuelCalc INT DEFAULT 0,AutoHUD INT DEFAULT 0,AutoHUDReverse INT DEFAULT 0,"+
										"WiFiIP TEXT DEFAULT '192.168.0.10',AutoOdo INT DEFAULT 1,Immersive INT DEFAULT 0,"+
										"ScrollLeftToRight INT DEFAULT 1,WiFiPort INT DEFAULT 35000,CarDetect INT DEFAULT 0,"+
										"PowerChartDisplay INT DEFAULT 0,PRIMARY KEY (BT_Macadr));";


			// Cell columns are built in two loops: CELL_01..CELL_09, then CELL_10..CELL_19, which
			// makes 19 cell columns in all.
			cells_field="CREATE TABLE IF NOT EXISTS "+cellTableName+" (TIMESTAMP INT,AMP REAL,TBI INT, TB1 INT, TB2 INT, TB3 INT, TB4 INT, TB5 INT, TB6 INT,TB7 INT,TB8 INT,";
			for (int i=1;i<=9;i++)
			{
				// Chr(i+48) turns the loop index into its ASCII digit, for example 5 becomes '5'
				// and gives CELL_05.
				cells_field=cells_field+"CELL_0"+BA.ObjectToString(Common.Chr((int)(i+48)))+" REAL,";
			}
			for (int i=0;i<=9;i++)
			{
				cells_field=cells_field+"CELL_1"+BA.ObjectToString(Common.Chr((int)(i+48)))+" REAL,";
			}
			// Removes the trailing comma left by the last loop pass before the closing columns are
			// appended.
			cells_field=cells_field.substring(0,cells_field.length()-1)+", SOC REAL , PRIMARY KEY (TIMESTAMP));";
			cells_field=cells_field+");";

			String amper_field = "CREATE TABLE IF NOT EXISTS "+ampsTableName+" (TIMESTAMP INT DEFAULT 0,AMPS REAL DEFAULT 0,SOC REAL DEFAULT 0,PRIMARY KEY (TIMESTAMP));";
			String dist_field = "CREATE TABLE IF NOT EXISTS "+distanceTable+" (TIMESTAMP INT DEFAULT 0,ELEMENT INT DEFAULT 0,VALUE REAL DEFAULT 0,PRIMARY KEY (TIMESTAMP, ELEMENT));";
			String fuel_field = "CREATE TABLE IF NOT EXISTS "+fuelTable+" (TIMESTAMP INT DEFAULT 0,ELEMENT INT DEFAULT 0,VALUE REAL DEFAULT 0,PRIMARY KEY (TIMESTAMP, ELEMENT));";
			String archive_field = "CREATE TABLE IF NOT EXISTS "+archiveTable+" (TIMESTAMP INT,CARMODEL INT,VIN TEXT," +
					"VERSIONCODE INT,NUMSAMPLES INT,CONNECTIONMODE INT,MAC TEXT,NAME TEXT,MANUFACTURER TEXT," +
					"KWHPOS REAL,KWHNEG REAL,ICE_KWH REAL,EXCESSIVE_EV INT,NUMBRAKES INT,NUMBADBRAKES INT,"+
					"NUMHALFBRAKES INT,REGENKWH REAL,ACCELRATING REAL,IGN INT,INEFFIGN INT,SOCGAINBRAKING REAL,"+
					"SOCGAINCOASTING REAL,SOCGAINICE REAL,FIRMWARE TEXT DEFAULT '',DISCONNECTIONS INT DEFAULT -1,"+
					"CorruptedFrames INT DEFAULT -1,TotalFrames INT DEFAULT -1,GlideType INT DEFAULT 0,PRIMARY KEY (TIMESTAMP));";

			// The table-name fields must be set before any of the executeNonQuery calls below use
			// them.
			setTableNames(ba);
			// Falls back to the given BA when it has no processBA. The same rule is used in the
			// catch block.
			asyncDatabase._initialize(ba.processBA == null ? ba1 : ba.processBA);

			// The settings table is created first because the row-count check further down queries
			// it.
			executeNonQuery(ba, batt_field);

			executeNonQuery(ba, log_field);

			executeNonQuery(ba, cells_field);

			executeNonQuery(ba, amper_field);
			executeNonQuery(ba, dist_field);
			executeNonQuery(ba, fuel_field);
			executeNonQuery(ba, archive_field);

			// STAT, STATE and AVERAGED use fixed names and composite primary keys, so each
			// timestamp can hold one row per STAT, STATE or (ID, KEY).
			executeNonQuery(ba, "CREATE TABLE IF NOT EXISTS STAT"+" (TIMESTAMP INT,STAT INT,START REAL,END REAL,MIN REAL,MAX REAL,AVG REAL,VARIANCE REAL,PRIMARY KEY (TIMESTAMP, STAT));");
			executeNonQuery(ba, "CREATE TABLE IF NOT EXISTS STATE"+" (TIMESTAMP INT,STATE INT,MAXLENGTH INT,PERCENT REAL,PRIMARY KEY (TIMESTAMP, STATE));");
			executeNonQuery(ba, "CREATE TABLE IF NOT EXISTS AVERAGED"+" (TIMESTAMP INT,ID INT,KEY REAL,VALUE REAL,SAMPLES INT,PRIMARY KEY (TIMESTAMP, ID, KEY));");

			createExtraTables(ba);

			// make sure the settings table holds at least one row
			long NbLines = parseLongResult(ba, executeQuerySingleResult(ba, "select count(*) from "+asyncDb));
			if (NbLines==0)
			{
				executeNonQuery(ba,"insert into "+asyncDb+" (BT_Macadr) values ('Unknown')");
			}

			// addColumn brings existing databases up to date. Columns listed here repeat those in
			// the CREATE statements, and the two lists must be kept in step when a column is
			// added.
			addColumn(ba, "BATTLOG", "SOC","REAL");

			// Update table archive
			addColumn(ba, archiveTable, "CONNECTIONMODE","INT");
			addColumn(ba, archiveTable, "MAC","TEXT");
			addColumn(ba, archiveTable, "NAME","TEXT");
			addColumn(ba, archiveTable, "MANUFACTURER","TEXT");
			addColumn(ba, archiveTable, "KWHPOS","REAL");
			addColumn(ba, archiveTable, "KWHNEG","REAL");
			addColumn(ba, archiveTable, "ICE_KWH","REAL");
			addColumn(ba, archiveTable, "EXCESSIVE_EV","INT");
			addColumn(ba, archiveTable, "NUMBRAKES","INT");
			addColumn(ba, archiveTable, "NUMBADBRAKES","INT");
			addColumn(ba, archiveTable, "NUMHALFBRAKES","INT");
			addColumn(ba, archiveTable, "REGENKWH","REAL");
			addColumn(ba, archiveTable, "ACCELRATING","REAL");
			addColumn(ba, archiveTable, "IGN","INT");
			addColumn(ba, archiveTable, "INEFFIGN","INT");
			addColumn(ba, archiveTable, "SOCGAINBRAKING","REAL");
			addColumn(ba, archiveTable, "SOCGAINCOASTING","REAL");
			addColumn(ba, archiveTable, "SOCGAINICE","REAL");
			addColumn(ba, archiveTable, "FIRMWARE","TEXT DEFAULT ''");
			addColumn(ba, archiveTable, "DISCONNECTIONS","INT DEFAULT -1");
			addColumn(ba, archiveTable, "CorruptedFrames","INT DEFAULT -1");
			addColumn(ba, archiveTable, "TotalFrames","INT DEFAULT -1");
			addColumn(ba, archiveTable, "GlideType","INT DEFAULT 0");

			// move the rows of the legacy SECLOG table into FASTLOG, then drop it
			if (createTablesFromOldLog(ba)) {

				logInfo(ba, "Found old table SECLOG");
				NbLines = parseLongResult(ba, executeQuerySingleResult(ba, "select count(TIMESTAMP) from SECLOG"));
				if (NbLines != 0) {
					// SELECT * copies by column position, so SECLOG's columns must line up with
					// the leading columns of FASTLOG. Because TIMESTAMP is FASTLOG's primary key,
					// a timestamp already present there makes this insert fail.
					executeNonQuery(ba, "INSERT  INTO FASTLOG SELECT * FROM SECLOG;");
				}
				// IF EXISTS keeps the drop harmless if the table has already gone.
				executeNonQuery(ba,"DROP TABLE IF EXISTS SECLOG ;");
			}
			// These columns follow the legacy migration, so SECLOG rows are copied into FASTLOG
			// before these columns are added to it.
			addColumn(ba, fastLogTableName, "INVERTER_TEMP","INT");
			addColumn(ba, fastLogTableName, "BATTERY_TEMP","INT");
			addColumn(ba, fastLogTableName, "MG_TEMP","INT");
			addColumn(ba, fastLogTableName, "INHALING_TEMP","INT");
			addColumn(ba, fastLogTableName, "AMBIENT_TEMP","INT");
			addColumn(ba, fastLogTableName, "ROOM_TEMP","INT");
			addColumn(ba, fastLogTableName, "MG2_TORQUE","INT");
			addColumn(ba, fastLogTableName, "MG1_RPM","INT");
			addColumn(ba, fastLogTableName, "MG1_TORQUE","INT");
			addColumn(ba, fastLogTableName, "MGR_RPM","INT");
			addColumn(ba, fastLogTableName, "MGR_TORQUE","INT");
			addColumn(ba, fastLogTableName, "GLIDEINDEX","REAL DEFAULT 0");
			addColumn(ba, fastLogTableName, "ACCELERATOR","INT DEFAULT 0");
			addColumn(ba, fastLogTableName, "POSITIVEKWH","REAL DEFAULT 0");
			addColumn(ba, fastLogTableName, "NEGATIVEKWH","REAL DEFAULT 0");

			// The defaults here are what existing rows receive when a column is first added. For
			// example, FanStartTemperature gives the existing settings row 36 and
			// FanStopTemperature gives it 15.
			addColumn(ba, asyncDb,"TextSize","REAL DEFAULT 1");
			addColumn(ba, asyncDb,"MaxTrips","INT DEFAULT 0");
			addColumn(ba, asyncDb,"AutoClose","INT DEFAULT 0");
			addColumn(ba, asyncDb,"FuelDisplay","INT DEFAULT 0");
			// This declares SpeedCorrectionFactor as INT, while the CREATE statement declares it
			// REAL. The declared type only has an effect on databases that gain the column here.
			addColumn(ba, asyncDb,"SpeedCorrectionFactor","INT DEFAULT 1");
			addColumn(ba, asyncDb,"FuelChartDisplay","INT DEFAULT 0");
			addColumn(ba, asyncDb,"HighPrecisionFuelChart","INT DEFAULT 1");
			addColumn(ba, asyncDb,"FanStartTemperature","INT DEFAULT 36");
			addColumn(ba, asyncDb,"Brightness","INT DEFAULT 0");
			addColumn(ba, asyncDb,"AutoEnableBluetooth","INT DEFAULT 0");
			addColumn(ba, asyncDb,"LeaveBluetoothEnabled","INT DEFAULT 0");
			addColumn(ba, asyncDb,"LastVersionCode","INT DEFAULT 0");
			addColumn(ba, asyncDb,"DisclaimerAccepted","INT DEFAULT 0");
			addColumn(ba, asyncDb,"AutoSpeedCorrection","INT DEFAULT 0");
			addColumn(ba, asyncDb,"UseFahrenheit","INT DEFAULT 0");
			addColumn(ba, asyncDb,"UseMiles","INT DEFAULT 0");
			addColumn(ba, asyncDb,"UseGallons","INT DEFAULT 0");
			addColumn(ba, asyncDb,"DisplayTimeInMotion","INT DEFAULT 1");
			addColumn(ba, asyncDb,"DebugOBD","INT DEFAULT 0");
			addColumn(ba, asyncDb,"DebugState","INT DEFAULT 0");
			addColumn(ba, asyncDb,"SkipBTCheck","INT DEFAULT 0");
			addColumn(ba, asyncDb,"HighSpeedLogging","INT DEFAULT 0");
			addColumn(ba, asyncDb,"ConnectionMode","TEXT");
			addColumn(ba, asyncDb,"E85Correction","INT DEFAULT 0");
			addColumn(ba, asyncDb,"Tip_BluetoothNotconnected","INT DEFAULT 0");
			addColumn(ba, asyncDb,"CurrentLanguage","INT DEFAULT 0");
			addColumn(ba, asyncDb,"AutoScreenshot","INT DEFAULT 0");
			addColumn(ba, asyncDb,"Tip_FirmwareWarning","INT DEFAULT 0");
			addColumn(ba, asyncDb,"EVIntensive","INT DEFAULT 0");
			addColumn(ba, asyncDb,"DontSendReports","INT DEFAULT 0");
			addColumn(ba, asyncDb,"FlashBorder","INT DEFAULT 0");
			addColumn(ba, asyncDb,"UseImperial","INT DEFAULT 0");
			addColumn(ba, asyncDb,"IgnoreChargerOnAutoClose","INT DEFAULT 0");
			addColumn(ba, asyncDb,"FanAssistant","INT DEFAULT 0");
			addColumn(ba, asyncDb,"FanStopTemperature","INT DEFAULT 15");
			addColumn(ba, asyncDb,"ProbeEnabled","INT DEFAULT 1");
			addColumn(ba, asyncDb,"OdoInMiles","INT DEFAULT 0");
			addColumn(ba, asyncDb,"PixelFilter","INT DEFAULT 0");
			addColumn(ba, asyncDb,"GlideAssistant","INT DEFAULT 0");
			addColumn(ba, asyncDb,"GlideAssistantMG2","INT DEFAULT 0");
			addColumn(ba, asyncDb,"PanelAssistant","INT DEFAULT 1");
			addColumn(ba, asyncDb,"AlternativeFuelCalc","INT DEFAULT 0");
			addColumn(ba, asyncDb,"AutoHUD","INT DEFAULT 0");
			addColumn(ba, asyncDb,"AutoHUDReverse","INT DEFAULT 0");
			// This declares WiFiIP as INT, while the CREATE statement declares it TEXT. The
			// default IP string is stored in either case.
			addColumn(ba, asyncDb,"WiFiIP","INT DEFAULT '192.168.0.10'");
			addColumn(ba, asyncDb,"AutoOdo","INT DEFAULT 1");
			addColumn(ba, asyncDb,"Immersive","INT DEFAULT 0");
			addColumn(ba, asyncDb,"ScrollLeftToRight","INT DEFAULT 1");
			addColumn(ba, asyncDb,"WiFiPort","INT DEFAULT 35000");
			addColumn(ba, asyncDb,"CarDetect","INT DEFAULT 0");
			addColumn(ba, asyncDb,"PowerChartDisplay","INT DEFAULT 0");

		} catch (Exception e) {
			(ba.processBA == null ? ba1 : ba.processBA).setLastException(e);
			util.logError(ba,"DB.InitDatabase",util._exception_critical);
		}
		return "";
	}

	public static String asyncDb = "";
	public static String fastLogTableName = "";
	public static String cellTableName = "";
	public static String ampsTableName = "";
	public static String distanceTable = "";
	public static String fuelTable = "";
	public static String archiveTable = "";

	public static asyncdb asyncDatabase = null;

}
