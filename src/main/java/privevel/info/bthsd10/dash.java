/*
 * Holds process-wide dash state: the adapter MAC text, the hide-icons flag and the trip data.
 * _process_globals resets them and creates one new carstate, which every caller reading _tripdata
 * then shares.
 */
package privevel.info.bthsd10;

/**
 * The dash activity's process globals and its object, with only the members used in this program:
 * the adapter MAC stored by preferences, the hide-icons flag, and the live trip state.
 */
public class dash
{
	private static dash mostCurrent = new dash();

public static String _bt_macadr = "";
public static boolean _hideicons = false;
public static carstate _tripdata = null;
public static Class<?> getObject() {
return dash.class;
}
public static String _process_globals() throws Exception{
_bt_macadr = "";
_hideicons = false;
_tripdata = new carstate();
return "";
}
}
