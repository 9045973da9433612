// Stand-in for the B4A runtime (Serial, Bluetooth device: paired devices and the adapter): written from this project's calls only.
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * A plain stand-in over Android's BluetoothAdapter: it lists the bonded devices; it opens no
 * connection.
 */
public class Serial {
	private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	public boolean IsInitialized() {
		return adapter != null;
	}

	/** Name to MAC address of every bonded device. */
	public Map GetPairedDevices() {
		Map m = new Map();
		m.Initialize();
		for (BluetoothDevice d : adapter.getBondedDevices())
			m.Put(d.getName(), d.getAddress());
		return m;
	}

	public static class BluetoothAdmin {
		private BluetoothAdapter adapter;

		/** The project raises no admin events, so the event name is not kept. */
		public void Initialize(BA ba, String eventName) {
			adapter = BluetoothAdapter.getDefaultAdapter();
		}

		public boolean IsInitialized() {
			return adapter != null;
		}
	}
}
