/*
 * Checks that the starter service logs the removal of the app's task. The app is launched, each
 * running starter service is handed the first activity's intent as the removed task, and the main
 * looper is run until idle. The newest AppLog message must then be the starter's task-removed
 * marker, so anything logged earlier at startup does not matter.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;

import android.app.Service;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When the user swipes the app's task away, the starter's Service_TaskRemoved logs it. */
@RunWith(RobolectricTestRunner.class)
public class TaskRemovedTest {
	@Test
	public void taskRemovedIsLogged() throws Exception {
		AppHost host = new AppHost();
		host.launch();
		for (Service s : host.services)
			if (s instanceof starter)
				s.onTaskRemoved(host.activities.get(0).getIntent());
		host.settle();
		List<String> log = AppLog.messages();
		assertEquals("Starter.Service_TaskRemoved", log.get(log.size() - 1));
	}
}
