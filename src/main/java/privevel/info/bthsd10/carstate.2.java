package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Every field is public and starts at zero, false or null. Any code that reads one must treat that
 * default as "not yet set", not as a real reading.
 */
public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{

//region car state values
public double accelSampleA = 0;
public double accelSampleB = 0;

public double speedSampleA = 0;
public double speedSampleB = 0;

public double speedSampleC = 0;
public double speedSampleD = 0;

/**
 * Stays null until assigned elsewhere, so dereferencing it earlier throws a NullPointerException.
 */
public averagearraycollection avgCollection = null;
public hsdstate hsdState = null;



public long _new_ticker = 0;
public long _old_ticker = 0;
public double _dist_tmp = 0;
public double _dist_firstkm = 0;

public int odoNow = 0;
public int _odo_prev = 0;
public int _odo_start = 0;


public boolean flagA = false; 
public boolean flagB = false;
public long _trip_nbs = 0;
public long _trip_in_move_nbs = 0;
public long _trip_ev_nbs = 0;
public long _trip_ev_in_move_nbs = 0;
public long _trip_nofuel_nbs = 0;
public long _trip_nofuel_in_move_nbs = 0;
public int _temperature_nd = 0;
public int counterA = 0;
public int counterB = 0;
public int counterD = 0;

public long timestampA = 0;
public long timestampB = 0;
public double distanceSumA = 0;
public double distanceSumB = 0;
public double distanceSumC = 0;
public double distanceSumD = 0;
public double distanceSumE = 0;
public double distanceSumF = 0;
public double distanceSumG = 0;
public double distanceSumH = 0;

public double _ff_lh = 0;


public boolean flagC = false;
public double levelA = 0;
public double levelB = 0;

public int counterC = 0;
public int indexA = 0;
public int indexB = 0;
public int indexC = 0; 
public int indexD = 0;
public int indexE = 0;
public double levelC = 0;
public double levelD = 0;
public double levelE = 0;
public int counterE = 0;
public int counterF = 0;
public int counterG = 0;
public double rateC = 0;
public double rateD = 0;

			
public float accelWindow = 0;
public double _m_acceleration = 0;
/**
 * Null until assigned, so check it before reading the acceleration average.
 */
public circulararray _m_avgacceleration = null;


public double rateA = 0;
public double rateB = 0;
public int hybridState = 0;
public float ratioA = 0;

public int slotA = 0;
public int slotB = 0;
public int slotC = 0; 
public double weightA = 0;
public double weightB = 0; 
public double weightC = 0;
public int slotD = 0;

public double distance = 0;
public double gpsLongitude = 0;

		
/**
 * No length is fixed here, and the array is null until allocated.
 */
public int[] bufferA = null;

public long lastTimeA = 0;
public long lastTimeB = 0;
public int countA = 0;

/**
 * This identifier contains the non-ASCII character µ. The source must be compiled with an encoding
 * that keeps it, or the name will not resolve.
 */
public double _inj_µl = 0;
public double _inj_mg = 0;
public double injectionCorrection = 0;
public int hvCurrent = 0;
public long elapsedMillis = 0;
public long hvVoltageLong = 0;
public double brakeTorqueA = 0;
public double brakeTorqueB = 0;
public double brakeTorqueC = 0;
public int gear = 0;
public int gearFlags = 0;
/**
 * Null until allocated, like the other buffers.
 */
public int[] bufferB = null;
public int indexF = 0;
public int[] bufferC = null;
// endregion
}
