/*
 * Plays Android's part for the app under Robolectric. launch starts the launcher activity, and
 * settle then loops, idling the main looper. Each round it builds every service and activity the
 * app asked for, until a round starts nothing. Built activities go into activities, started
 * services into services, and intents for other packages into otherIntents. top and screenshot
 * read these results.
 */
package privevel.info.bthsd10;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays Android's part for the app under Robolectric: starts the launcher activity, then builds each
 * service and activity that the app asks for, and idles the main looper until nothing is left.
 */
public class AppHost {
	public final List<Activity> activities = new ArrayList<Activity>();
	public final List<Service> services = new ArrayList<Service>();
	public final List<Intent> otherIntents = new ArrayList<Intent>();

	/** Starts the app as the launcher does. */
	public Activity launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Without a launcher entry, the activity named main in the app's package is started.
		if (launcher == null)
			launcher = new Intent(Intent.ACTION_MAIN).setClassName(app, app.getPackageName() + ".main");
		start(launcher);
		settle();
		return top();
	}

	@SuppressWarnings("unchecked")
	private void start(Intent intent) {
		try {
			// The intent must name a component; a class that is not an Activity is skipped.
			Class<?> c = Class.forName(intent.getComponent().getClassName());
			if (Activity.class.isAssignableFrom(c)) {
				// setup takes the activity through create, start and resume until it is visible.
				ActivityController<? extends Activity> ac = Robolectric.buildActivity((Class<? extends Activity>) c, intent).setup();
				activities.add(ac.get());
			}
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs posted work and starts what the app asked for, until nothing more happens. */
	@SuppressWarnings("unchecked")
	public void settle() {
		Application app = RuntimeEnvironment.getApplication();
		// At most 50 rounds, so an app that keeps starting things cannot loop forever.
		for (int round = 0; round < 50; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean more = false;
			Intent s;
			while ((s = shadowOf(app).getNextStartedService()) != null) {
				try {
					Class<? extends Service> c = (Class<? extends Service>) Class.forName(s.getComponent().getClassName());
					// Creates the service and delivers one start with flags 0 and start id 1.
					services.add(Robolectric.buildService(c, s).create().startCommand(0, 1).get());
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(e);
				}
				more = true;
			}
			Intent a;
			while ((a = nextActivityIntent(app)) != null) {
				// Only explicit intents for this package are built; the rest are kept for tests to
				// inspect.
				if (a.getComponent() != null && a.getComponent().getPackageName().equals(app.getPackageName()))
					start(a);
				else
					otherIntents.add(a);
				more = true;
			}
			// Done when the round started nothing and no due task is left.
			if (!more && shadowOf(Looper.getMainLooper()).isIdle())
				return;
		}
	}

	private Intent nextActivityIntent(Application app) {
		// Starts requested on the application come first, then those of each activity in build
		// order.
		Intent i = shadowOf(app).getNextStartedActivity();
		if (i != null)
			return i;
		for (Activity act : activities) {
			i = shadowOf(act).getNextStartedActivity();
			if (i != null)
				return i;
		}
		return null;
	}

	/** The newest activity that is not finishing. */
	public Activity top() {
		for (int i = activities.size() - 1; i >= 0; i--)
			if (!activities.get(i).isFinishing())
				return activities.get(i);
		return null;
	}

	/** Draws the activity's window into target/screens/name.png. */
	public static File screenshot(Activity activity, String name) throws Exception {
		View v = activity.getWindow().getDecorView();
		// An unlaid-out window falls back to 480 by 800 so the bitmap is never zero-sized.
		int w = v.getWidth() > 0 ? v.getWidth() : 480, h = v.getHeight() > 0 ? v.getHeight() : 800;
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		File dir = new File("target/screens");
		dir.mkdirs();
		File f = new File(dir, name + ".png");
		FileOutputStream out = new FileOutputStream(f);
		try {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			// Closed in finally so a failed compress still releases the file.
			out.close();
		}
		return f;
	}
}
