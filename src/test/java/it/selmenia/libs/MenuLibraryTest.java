/*
 * Drives each of the four menu classes through one script against hostactivity. The script sets a
 * layout, adds three items and opens the menu, then saves a screenshot and taps the Save item. It
 * then reopens the menu and closes it once with Back and once by a second route. Every check reads
 * hostactivity.events, which start() leaves empty because building the activity clears it, so
 * callsSince(0) is the whole call history of one test. Ui supplies the taps, drags and looper time
 * between steps.
 */
package it.selmenia.libs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import it.selmenia.libs.floatingmenu.*;

/**
 * The four menus, each with three items opened by a caller (hostactivity): a tap on the second item
 * raises its click sub with index 1, and Back closes the menu with the result its code gives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MenuLibraryTest {
	private hostactivity act;
	private View screen;
	private BA ba;
	/**
	 * Root panel size in pixels; the menu bounds below are computed from it.
	 */
	private int w, h;

	@Before
	public void start() {
		act = Robolectric.buildActivity(hostactivity.class).setup().get();
		// Lets pending looper work run so the size read below comes from a laid-out root.
		Ui.elapse(20);
		screen = act.layout;
		// The BA built in hostactivity.onCreate; each menu gets it together with hostactivity's
		// class, so clicks land in that class's static subs.
		ba = hostactivity.processBA;
		w = act.root().getWidth();
		h = act.root().getHeight();
	}

	/** The event sub calls since the given count. */
	private static ArrayList<String> callsSince(int from) {
		// Formats each record as name(first argument), e.g. {"mnusave_click", 1} becomes
		// "mnusave_click(1)"; further arguments are not shown.
		ArrayList<String> out = new ArrayList<String>();
		for (Object[] c : hostactivity.events.subList(from, hostactivity.events.size()))
			out.add(c[0] + "(" + c[1] + ")");
		return out;
	}

	private static ArrayList<String> calls(String... c) {
		// Builds the expected history in the same string form for assertEquals.
		return new ArrayList<String>(java.util.Arrays.asList(c));
	}

	@Test
	public void floatingMenu() throws Exception {
		floatingmenu fm = new floatingmenu();
		fm._initialize(ba, act.root(), hostactivity.getObject(), "menu");
		// On the 720-px-wide root of this 360dp xhdpi config, w / 10 is 72 and w - w / 5 is 576,
		// so 72 px is left over on each side.
		fm._setlayout("Trip", 0xF057, w / 10, h / 10, w - w / 5, h - h / 5, true);
		fm._additem("Open", 0xF07C, "mnuOpen");
		fm._additem("Save", 0xF0C7, "mnuSave");
		fm._additem("Quit", 0xF011, "mnuQuit");
		assertTrue(fm._openfloatmenu());
		Ui.png(act, "floatingmenu");
		// Save was added second, so its index counting from 0 is 1.
		Ui.tap(Ui.text(screen, "Save"));
		// The item's sub name "mnuSave" arrives lowercased with _click and the item index; an item
		// tap raises no menu_result.
		assertEquals(calls("mnusave_click(1)"), callsSince(0));
		assertFalse(fm._isvisible());
		// Back closes it and raises no result; the title icon closes it with MENU_USERCLOSED
		fm._openfloatmenu();
		// Back must be reported as handled for the menu to take it.
		assertTrue(fm._keypress(KeyCodes.KEYCODE_BACK));
		// Gives the close time to finish before visibility is checked.
		Ui.elapse(100);
		assertFalse(fm._isvisible());
		// Still only the Save click: Back added no record.
		assertEquals(1, hostactivity.events.size());
		fm._openfloatmenu();
		// The title icon's text is the same code point, 0xF057, passed to _setlayout.
		Ui.tap(Ui.text(screen, "\uF057"));
		assertEquals(calls("mnusave_click(1)", "menu_result(2)"), callsSince(0));
	}

	@Test
	public void sideMenu() throws Exception {
		sidemenu sm = new sidemenu();
		sm._initialize(ba, act.root(), hostactivity.getObject(), "menu");
		// DipToCurrent scales dip to pixels, so 10 becomes 20 px at xhdpi.
		sm._setlayout(sm._menu_top_right, Common.DipToCurrent(10), Common.DipToCurrent(200), h);
		sm._additem("Open", 0xF07C, true, "mnuOpen");
		// _additem returns the new item's index, 1 for the second item.
		assertEquals(1, sm._additem("Save", 0xF0C7, true, "mnuSave"));
		sm._additem("Quit", 0xF011, true, "mnuQuit");
		assertTrue(sm._openmenu());
		Ui.png(act, "sidemenu");
		Ui.tap(Ui.text(screen, "Save"));
		assertEquals(calls("mnusave_click(1)"), callsSince(0));
		assertFalse(sm._isvisible());
		// Back closes it and raises no result; a tap beside it dismisses it with MENU_DISMISSED
		sm._openmenu();
		assertTrue(sm._keypress(KeyCodes.KEYCODE_BACK));
		Ui.elapse(100);
		assertFalse(sm._isvisible());
		assertEquals(1, hostactivity.events.size());
		sm._openmenu();
		// A zero-step drag is a plain down and up, here near the bottom-left corner of the screen,
		// away from a menu anchored top right.
		Ui.drag(screen, 5, h - 5, 5, h - 5, 0);
		assertEquals(calls("mnusave_click(1)", "menu_result(5)"), callsSince(0));
	}

	@Test
	public void slideMenu() throws Exception {
		slidemenu sl = new slidemenu();
		sl._initialize(ba, act.root(), hostactivity.getObject(), "menu");
		sl._setlayout(sl._slide_to_right, Common.DipToCurrent(10), Common.DipToCurrent(220), Common.DipToCurrent(300));
		sl._additem("Open", 0xF07C, "mnuOpen");
		sl._additem("Save", 0xF0C7, "mnuSave");
		sl._additem("Quit", 0xF011, "mnuQuit");
		// The slide-in is animated; a second of looper time lets it end before _isvisible is read.
		sl._openmenu();
		Ui.elapse(1000);
		assertTrue(sl._isvisible());
		Ui.png(act, "slidemenu");
		Ui.tap(Ui.text(screen, "Save"));
		Ui.elapse(1000);
		// Unlike the others, this menu raises menu_result by itself: 3 comes from the opening,
		// then the click, then 4 once the slide-out after the tap has ended.
		assertEquals(calls("menu_result(3)", "mnusave_click(1)", "menu_result(4)"), callsSince(0));
		assertFalse(sl._isvisible());
		// Back slides it out and reports MENU_CLOSE_COMPLETE when it is gone
		sl._openmenu();
		Ui.elapse(1000);
		assertTrue(sl._keypress(KeyCodes.KEYCODE_BACK));
		Ui.elapse(1000);
		assertFalse(sl._isvisible());
		// callsSince(3) skips the three records of the first round.
		assertEquals(calls("menu_result(3)", "menu_result(4)"), callsSince(3));
	}

	@Test
	public void topMenu() throws Exception {
		topmenu tm = new topmenu();
		tm._initialize(ba, act.root(), hostactivity.getObject(), "menu");
		// The width is w minus twice the 10-dip offset, and the height is half the root.
		tm._setlayout("Trip", 0xF057, Common.DipToCurrent(10), Common.DipToCurrent(10), w - Common.DipToCurrent(20), h / 2);
		tm._additem("Open", 0xF07C, "mnuOpen");
		tm._additem("Save", 0xF0C7, "mnuSave");
		tm._additem("Quit", 0xF011, "mnuQuit");
		assertTrue(tm._opentopmenu());
		Ui.png(act, "topmenu");
		Ui.tap(Ui.text(screen, "Save"));
		assertEquals(calls("mnusave_click(1)"), callsSince(0));
		assertFalse(tm._isvisible());
		// Back closes it and raises no result; the title icon closes it with MENU_USERCLOSED
		tm._opentopmenu();
		assertTrue(tm._keypress(KeyCodes.KEYCODE_BACK));
		Ui.elapse(100);
		assertFalse(tm._isvisible());
		assertEquals(1, hostactivity.events.size());
		tm._opentopmenu();
		Ui.tap(Ui.text(screen, "\uF057"));
		assertEquals(calls("mnusave_click(1)", "menu_result(2)"), callsSince(0));
	}
}
