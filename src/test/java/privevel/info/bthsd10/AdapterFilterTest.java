/*
 * Checks obdfilter against shadow bonded devices: a plain bonded device and an unknown address are
 * allowed, while the hands-free and weighing-scale devices are refused. The pairing list is then
 * requested twice, and the log must hold one "Device:" and "Class :" pair per device, in bonded
 * order. The run must also leave no exception logged.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLog;

/**
 * The adapter filter the connecting service (not part of this program) asks before it connects:
 * bonded audio/video and health devices are refused, anything else is allowed; the paired devices
 * are logged once with their class.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterFilterTest {
	/**
	 * Builds a bonded device with a given name and class on the default shadow adapter.
	 */
	static BluetoothDevice bonded(String mac, String name, int deviceClass) {
		BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
		ShadowBluetoothDevice s = shadowOf(d);
		s.setName(name);
		// A BluetoothClass is made from a parcel holding just the class int.
		android.os.Parcel p = android.os.Parcel.obtain();
		p.writeInt(deviceClass);
		// Rewinds the parcel so createFromParcel reads back the int just written.
		p.setDataPosition(0);
		s.setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(p));
		p.recycle();
		return d;
	}

	@Test
	public void bondedAudioAndHealthDevicesAreRefused() throws Exception {
		// Runs the app's startup so starter.processBA, used below, is set.
		new AppHost().launch();
		LinkedHashSet<BluetoothDevice> set = new LinkedHashSet<BluetoothDevice>();
		set.add(bonded("00:1D:A5:01:02:03", "OBDII", 0x1F00));
		set.add(bonded("11:22:33:44:55:66", "Car kit", BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE));
		set.add(bonded("22:33:44:55:66:77", "Scale", BluetoothClass.Device.HEALTH_WEIGHING));
		// A LinkedHashSet keeps insertion order, which the log assertion relies on.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(set);
		assertTrue(obdfilter._isdeviceallowed(starter.processBA, "OBDII", "00:1D:A5:01:02:03"));
		assertFalse(obdfilter._isdeviceallowed(starter.processBA, "Car kit", "11:22:33:44:55:66"));
		assertFalse(obdfilter._isdeviceallowed(starter.processBA, "Scale", "22:33:44:55:66:77"));
		// a device that is not bonded has no class to go by
		assertTrue(obdfilter._isdeviceallowed(starter.processBA, "Other", "33:44:55:66:77:88"));

		obdfilter._listpaireddevices(starter.processBA, new anywheresoftware.b4a.objects.Serial());
		// Second call: the listing must still appear only once.
		obdfilter._listpaireddevices(starter.processBA, new anywheresoftware.b4a.objects.Serial());
		ArrayList<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem l : ShadowLog.getLogs())
			if (l.msg.startsWith("Device: ") || l.msg.startsWith("Class : "))
				lines.add(l.msg);
		// listed once, with the class of each
		assertEquals(java.util.Arrays.asList("Device: OBDII", "Class : 1f00", "Device: Car kit", "Class : 408", "Device: Scale", "Class : 90c"), lines);
		// No exception may have been collected by TripScreen during the run.
		assertEquals(new ArrayList<String>(), TripScreen.loggedExceptions());
	}
}
