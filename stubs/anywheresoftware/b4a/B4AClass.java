// Stand-in for the B4A runtime (class modules): written from this project's calls only.
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();
	boolean IsInitialized();
	BA getActivityBA();

	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;

		public BA getBA() {
			return ba;
		}

		public boolean IsInitialized() {
			return ba != null;
		}

		/** The BA of the activity on screen, or this instance's BA when none is. */
		public BA getActivityBA() {
			if (ba == null)
				return null;
			java.lang.ref.WeakReference<BA> w = ba.sharedProcessBA.activityBA;
			BA a = w == null ? null : w.get();
			return a == null ? ba : a;
		}
	}
}
