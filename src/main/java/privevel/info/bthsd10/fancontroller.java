/*
 * Keeps the fan codes and current values as process globals. _process_globals sets off to 0 and
 * auto to 1, and starts both the chosen mode and the fan state at off.
 */
package privevel.info.bthsd10;

/**
 * Process globals of the fan controller, with only the members used in this program: the chosen
 * fan mode, the fan state, and their codes.
 */
public class fancontroller
{
	private static fancontroller mostCurrent = new fancontroller();

public static int _status = 0;
public static int _status_off = 0;
public static int _status_auto = 0;
public static int _fanstatus = 0;
public static String _process_globals() throws Exception{
_status_off = 0;
_status_auto = 1;
_status = _status_off;
_fanstatus = _status_off;
return "";
}
}
