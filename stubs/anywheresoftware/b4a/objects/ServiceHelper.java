// Stand-in for the B4A runtime (ServiceHelper: services and the starter service's start before any layout): written from this project's calls only.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(true);
	}

	/** The starter service runs its Service_Create before the activity that started it lays out. */
	public static class StarterHelper {
		private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();
		private static boolean starterCreated;

		/** Called by an activity's create: runs the layout step now if the starter is up, else starts it and waits. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
			if (starterCreated) {
				BA.handler.post(waitForLayout);
				return true;
			}
			waitForLayouts.add(waitForLayout);
			try {
				Class<?> starter = Class.forName(activity.getPackageName() + ".starter");
				activity.startService(new Intent(activity, starter));
			} catch (ClassNotFoundException e) {
				runWaitForLayouts();
			}
			return false;
		}

		/** Called at the end of the starter's create: releases the waiting activities; false when none waited. */
		public static boolean runWaitForLayouts() {
			starterCreated = true;
			if (waitForLayouts.isEmpty())
				return false;
			for (Runnable r : waitForLayouts)
				BA.handler.post(r);
			waitForLayouts.clear();
			return true;
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (processBA == null)
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayouts.add(r);
		}

		public static void removeWaitForLayout() {
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper w = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = intent.getParcelableExtra("b4a_internal_intent");
			w.setObject(intent);
			return w;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
			context.startService(intent);
		}
	}
}
