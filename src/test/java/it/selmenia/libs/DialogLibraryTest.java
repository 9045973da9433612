package it.selmenia.libs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import it.selmenia.libs.dialogitems.*;

/**
 * The 13 dialogs, each opened by a caller (hostactivity) with two inputs and one harmless mistake,
 * answered through its buttons or Back; the caller's event sub must get what the dialog computes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DialogLibraryTest {
	private hostactivity act;
	private View screen;

	@Before
	public void start() {
		act = Robolectric.buildActivity(hostactivity.class).setup().get();
		Ui.idle();
		screen = act.layout;
	}

	/** The last event sub call: its name and arguments. */
	private static Object[] answer() {
		assertFalse("no answer reached the caller", hostactivity.events.isEmpty());
		return hostactivity.events.get(hostactivity.events.size() - 1);
	}

	/** Initialises the dialog on the caller's root panel, reporting to the caller, as tripviewer does. */
	private <T> T init(T dialog) throws Exception {
		dialog.getClass().getMethod("_initialize", anywheresoftware.b4a.BA.class, anywheresoftware.b4a.objects.PanelWrapper.class, Object.class)
				.invoke(dialog, hostactivity.processBA, act.root(), hostactivity.getObject());
		return dialog;
	}

	@Test
	public void messageTipAndProgress() throws Exception {
		dialogmessage msg = init(new dialogmessage());
		msg._addmessagedialog("Delete trip", "The trip and its notes are removed.", "Yes", "No", null, 0xF1F8, "msg");
		// a second dialog waits in the queue until the first is answered
		msg._addmessagedialog("Export", "Export the trip as a KML file?", 0xF00C, null, 0xF00D, null, "msg");
		Ui.png(act, "dialogmessage");
		Ui.tap(Ui.button(screen, msg._key_cancel));
		assertArrayEquals(new Object[] { "msg_click", 2 }, answer());
		assertTrue(msg._isopened());
		Ui.tap(Ui.button(screen, msg._key_negative));
		assertArrayEquals(new Object[] { "msg_click", 3 }, answer());
		// mistake: no button and no text; only Back closes it, with no key
		msg._addmessagedialog("Note", "", null, null, null, null, "msg");
		assertTrue(msg._keypress(KeyCodes.KEYCODE_BACK));
		Ui.idle();
		assertArrayEquals(new Object[] { "msg_click", 0 }, answer());
		assertFalse(msg._isopened());
		// mistake: a label too low for its text at any size; the size search still ends
		LabelWrapper low = new LabelWrapper();
		low.Initialize(hostactivity.processBA, "");
		low.setText("Delete trip");
		low.SetLayout(0, 0, 200, 1);
		Thread fit = new Thread(() -> {
			try {
				msg._settextsize(low, 24);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		fit.setDaemon(true);
		fit.start();
		fit.join(5000);
		assertFalse("the text size search never ends", fit.isAlive());

		dialogtip tip = init(new dialogtip());
		tip._addtipdialog("Tip", "Tap a trip to open its menu.", "OK", null, "Later", 0xF0EB, "Do not show again", false, "tip");
		Ui.tap(Ui.text(screen, "Do not show again"));
		Ui.png(act, "dialogtip");
		Ui.tap(Ui.button(screen, tip._key_positive));
		assertArrayEquals(new Object[] { "tip_click", 1, true }, answer());
		tip._addtipdialog("Tip", "Long press a column title to sort.", "OK", null, "Later", null, "Do not show again", true, "tip");
		Ui.tap(Ui.text(screen, "Do not show again"));
		Ui.tap(Ui.button(screen, tip._key_negative));
		assertArrayEquals(new Object[] { "tip_click", 3, false }, answer());
		// mistake: no button; Back closes it and reports the box as it stands
		tip._addtipdialog("Tip", "", null, null, null, null, "Do not show again", true, "tip");
		assertTrue(tip._keypress(KeyCodes.KEYCODE_BACK));
		Ui.idle();
		assertArrayEquals(new Object[] { "tip_click", 0, true }, answer());

		dialogprogress prg = init(new dialogprogress());
		prg._addmessagedialog("Exporting", "Writing 12 trips to the card.", null, "Stop", null, 0xF019, "msg");
		Ui.png(act, "dialogprogress");
		Ui.tap(Ui.button(screen, prg._key_cancel));
		assertArrayEquals(new Object[] { "msg_click", 2 }, answer());
		prg._addmessagedialog("Uploading", "Sending the log.", "Hide", null, null, null, "msg");
		Ui.tap(Ui.button(screen, prg._key_positive));
		assertArrayEquals(new Object[] { "msg_click", 1 }, answer());
		// mistake: an empty message leaves the spinner alone in the box
		prg._addmessagedialog("Please wait", "", null, null, null, null, "msg");
		Ui.png(act, "dialogprogress-empty");
		assertTrue(prg._keypress(KeyCodes.KEYCODE_BACK));
		Ui.idle();
		assertArrayEquals(new Object[] { "msg_click", 0 }, answer());
	}

	/** The text box on screen, where the user types. */
	private EditText edit() {
		for (View v : Ui.shown(screen))
			if (v instanceof EditText)
				return (EditText) v;
		throw new AssertionError("no text box on screen");
	}

	@Test
	public void inputAndIpInput() throws Exception {
		dialoginput in = init(new dialoginput());
		// closing all before any dialog was shown is quiet
		in._dismissall();
		in._addinputdialog("Trip notes", "Insert text", 0xF00C, null, 0xF00D, 0xF040, "note", "old note", in._input_type_text, 0, 200, false, "txt");
		assertEquals("old note", edit().getText().toString());
		edit().setText("Coffee stop");
		Ui.png(act, "dialoginput");
		Ui.tap(Ui.button(screen, in._key_positive));
		assertArrayEquals(new Object[] { "txt_click", 1, "Coffee stop" }, answer());
		// a tap on the backdrop of a dialog it doesn't close leaves it open, still watching the keyboard
		in._clickoutsidetodismiss(false);
		in._addinputdialog("Trip notes", "Insert text", "OK", null, null, null, "note", "", in._input_type_text, 0, 200, false, "txt");
		Ui.tapAt((View) in._pnl.getObject(), 5, 5);
		assertTrue(in._isopen);
		assertTrue(in._typetimer.getEnabled());
		Ui.tap(Ui.button(screen, in._key_positive));
		in._clickoutsidetodismiss(true);
		// text longer than the maximum is cut to it
		in._addinputdialog("PIN", "Four digits", "OK", "Cancel", null, null, "", "", in._input_type_numbers, 4, 4, true, "txt");
		edit().setText("123456");
		Ui.tap(Ui.button(screen, in._key_positive));
		assertArrayEquals(new Object[] { "txt_click", 1, "1234" }, answer());
		// mistake: too short; OK stays disabled, Back closes with the text typed so far
		in._addinputdialog("Name", "At least three letters", "OK", "Cancel", null, null, "name", "", in._input_type_text, 3, 0, false, "txt");
		edit().setText("ab");
		Ui.png(act, "dialoginput-short");
		int before = hostactivity.events.size();
		Ui.tap(Ui.button(screen, in._key_positive));
		assertEquals(before, hostactivity.events.size());
		assertTrue(in._keypress(KeyCodes.KEYCODE_BACK));
		Ui.idle();
		assertArrayEquals(new Object[] { "txt_click", 0, "ab" }, answer());

		dialogipinput ip = init(new dialogipinput());
		ip._dismissall();
		ip._clickoutsidetodismiss(false);
		ip._addipinputdialog("Adapter", "IPv4 address", "OK", "Cancel", null, 0xF1EB, "0.0.0.0", "192.168.0.10", false, "ip");
		edit().setText("10.0.0.254");
		Ui.png(act, "dialogipinput");
		// no soft keyboard is up, so the box stays in the middle
		assertEquals((ip._pnl.getHeight() - ip._pnlbox.getHeight()) / 2, ip._pnlbox.getTop());
		Ui.tapAt((View) ip._pnl.getObject(), 5, 5);
		assertTrue(ip._isopen && ip._typetimer.getEnabled());
		ip._clickoutsidetodismiss(true);
		Ui.tap(Ui.button(screen, ip._key_positive));
		assertArrayEquals(new Object[] { "ip_click", 1, "10.0.0.254" }, answer());
		ip._addipinputdialog("Adapter", "IPv6 address", "OK", "Cancel", null, null, "", "", true, "ip");
		edit().setText("fe80:0:0:0:0:0:0:1");
		Ui.tap(Ui.button(screen, ip._key_cancel));
		assertArrayEquals(new Object[] { "ip_click", 2, "fe80:0:0:0:0:0:0:1" }, answer());
		// mistake: not an address; OK stays disabled, Back closes with the text
		ip._addipinputdialog("Adapter", "IPv4 address", "OK", "Cancel", null, null, "", "", false, "ip");
		edit().setText("300.1.1.1");
		before = hostactivity.events.size();
		Ui.tap(Ui.button(screen, ip._key_positive));
		assertEquals(before, hostactivity.events.size());
		assertTrue(ip._keypress(KeyCodes.KEYCODE_BACK));
		Ui.idle();
		assertArrayEquals(new Object[] { "ip_click", 0, "300.1.1.1" }, answer());
	}

	private static dialoglist._listitem row(String key, String value) {
		dialoglist._listitem r = new dialoglist._listitem();
		r.Initialize();
		r.iconKey = null;
		r.iconValue = null;
		r.stringKey = key;
		r.stringValue = value;
		return r;
	}

	private static List list(Object... items) {
		List l = new List();
		l.Initialize();
		for (Object o : items)
			l.Add(o);
		return l;
	}

	@Test
	public void listItemListAndCheckList() throws Exception {
		dialoglist lst = init(new dialoglist());
		lst._addlistdialog("Trip", "Totals", "OK", "Cancel", null, 0xF1B9, list(row("Distance", "12.3 km"), row("Duration", "0:25"), row("Fuel", "0.9 l")), "lst");
		Ui.tap(Ui.text(screen, "Fuel"));
		Ui.png(act, "dialoglist");
		Ui.tap(Ui.button(screen, lst._key_positive));
		assertArrayEquals(new Object[] { "lst_click", 1, 2 }, answer());
		// without buttons a tap on an item answers at once
		lst._addlistdialog("Trip", "Pick one", null, null, null, null, list(row("Start", "8:10"), row("End", "8:35")), "lst");
		Ui.tap(Ui.text(screen, "End"));
		assertArrayEquals(new Object[] { "lst_click", 4, 1 }, answer());
		// mistake: an empty list is skipped; the next dialog still shows and reports nothing picked
		lst._addlistdialog("Trip", "Nothing", "OK", null, null, null, list(), "lst");
		assertFalse(lst._isopened());
		lst._addlistdialog("Trip", "Totals", "OK", "Cancel", null, null, list(row("Distance", "4 km")), "lst");
		Ui.tap(Ui.button(screen, lst._key_cancel));
		assertArrayEquals(new Object[] { "lst_click", 2, -1 }, answer());

		dialogitemlist itm = init(new dialogitemlist());
		itm._additemlistdialog("Units", "Distance in", null, null, null, 0xF0CB, list("Km", "Miles", "Nautical miles"), 0, "itm");
		Ui.png(act, "dialogitemlist");
		Ui.tap(Ui.text(screen, "Miles"));
		assertArrayEquals(new Object[] { "itm_click", 4, new Object[] { 1, "Miles" } }, answer());
		itm._additemlistdialog("Units", "Distance in", "OK", "Cancel", null, null, list("Km", "Miles", "Nautical miles"), 2, "itm");
		Ui.tap(Ui.text(screen, "Km"));
		Ui.tap(Ui.button(screen, itm._key_positive));
		assertArrayEquals(new Object[] { "itm_click", 1, new Object[] { 0, "Km" } }, answer());
		// mistake: an empty list is skipped; the next one shows and Back reports its default
		itm._additemlistdialog("Units", "None", null, null, null, null, list(), 0, "itm");
		assertFalse(itm._isopened());
		itm._additemlistdialog("Units", "Distance in", "OK", null, null, null, list("Km", "Miles"), 1, "itm");
		assertTrue(itm._keypress(KeyCodes.KEYCODE_BACK));
		Ui.idle();
		assertArrayEquals(new Object[] { "itm_click", 0, new Object[] { 1, "Miles" } }, answer());

		dialogchecklist chk = init(new dialogchecklist());
		chk._addchecklistdialog("Charts", "Draw these charts", "OK", "Cancel", null, 0xF080, new Object[] { "Speed", "RPM", "Fuel" }, new boolean[] { true, false, false }, "chk");
		Ui.tap(Ui.text(screen, "RPM"));
		Ui.png(act, "dialogchecklist");
		Ui.tap(Ui.button(screen, chk._key_positive));
		assertArrayEquals(new Object[] { "chk_click", 1, new boolean[] { true, true, false } }, answer());
		chk._customizecheckview(chk._view_toggle);
		chk._addchecklistdialog("Charts", "Draw these charts", "OK", "Cancel", null, null, new Object[] { "Speed", "RPM", "Fuel" }, new boolean[] { true, true, true }, "chk");
		Ui.tap(Ui.text(screen, "Speed"));
		Ui.png(act, "dialogchecklist-toggle");
		Ui.tap(Ui.button(screen, chk._key_cancel));
		assertArrayEquals(new Object[] { "chk_click", 2, new boolean[] { false, true, true } }, answer());
		// mistake: an empty message; the items still show and Back reports them as they stand
		chk._addchecklistdialog("Charts", "", "OK", null, null, null, new Object[] { "Speed" }, new boolean[] { false }, "chk");
		Ui.tap(Ui.text(screen, "Speed"));
		assertTrue(chk._keypress(KeyCodes.KEYCODE_BACK));
		Ui.idle();
		assertArrayEquals(new Object[] { "chk_click", 0, new boolean[] { true } }, answer());
	}

	@Test
	public void colorAndSlider() throws Exception {
		// the wheel is red at its right middle, green at its left middle, blue at its bottom middle
		dialogcolor col = init(new dialogcolor());
		col._addcolordialog("Track colour", "OK", "Cancel", null, 0xF1FC, "col");
		int side = col._mcpicker.getWidth(), mid = side / 2;
		Ui.tapAt(col._mcpicker.getObject(), side - 12, mid);
		Ui.png(act, "dialogcolor");
		Ui.tap(Ui.button(screen, col._key_positive));
		int[] red = (int[]) answer()[2];
		assertEquals(1, answer()[1]);
		assertEquals(255, red[0]);
		assertTrue(java.util.Arrays.toString(red), red[1] > 200 && red[2] < 60 && red[3] < 160 && red[2] < red[3]);
		col._addcolordialog("Track colour", "OK", "Cancel", "Default", null, "col");
		Ui.tapAt(col._mcpicker.getObject(), 12, mid);
		Ui.tap(Ui.button(screen, col._key_negative));
		int[] green = (int[]) answer()[2];
		assertEquals(3, answer()[1]);
		assertTrue(java.util.Arrays.toString(green), green[2] > 200 && green[1] < 60 && green[3] < 160);
		// mistake: a touch in the corner, off the wheel, picks nothing; Back reports the white centre
		// the dialog opens on
		col._addcolordialog("Track colour", "OK", "Cancel", null, null, "col");
		Ui.tapAt(col._mcpicker.getObject(), 2, 2);
		assertTrue(col._keypress(KeyCodes.KEYCODE_BACK));
		Ui.idle();
		assertArrayEquals(new Object[] { "col_click", 0, new int[] { 255, 255, 255, 255 } }, answer());

		dialogslider sld = init(new dialogslider());
		sld._addsliderdialog("Volume", "Alarm volume", "OK", "Cancel", null, 0xF028, 25, 0, 100, 5, "%", "sld");
		View track = Ui.tagged(screen, "back");
		Ui.drag(track, track.getWidth() / 4f, track.getHeight() / 2f, track.getWidth() - 1, track.getHeight() / 2f, 6);
		Ui.png(act, "dialogslider");
		Ui.tap(Ui.button(screen, sld._key_positive));
		assertArrayEquals(new Object[] { "sld_click", 1, 100f }, answer());
		// the value is rounded to the step when the dialog opens
		sld._addsliderdialog("Zoom", "Map zoom", "OK", "Cancel", null, null, 3.3f, 0, 10, 0.5f, "x", "sld");
		Ui.tap(Ui.button(screen, sld._key_cancel));
		assertEquals(2, answer()[1]);
		assertEquals(3.5f, (Float) answer()[2], 1e-4);
		// mistake: a value beyond the maximum is held to it
		sld._addsliderdialog("Volume", "Alarm volume", "OK", null, null, null, 150, 0, 100, 5, "%", "sld");
		assertTrue(sld._keypress(KeyCodes.KEYCODE_BACK));
		Ui.idle();
		assertArrayEquals(new Object[] { "sld_click", 0, 100f }, answer());
		// a maximum off the step: 10 with step 4 rounds up to 12, held to the maximum
		sld._addsliderdialog("Zoom", "Map zoom", "OK", null, null, null, 10, 0, 10, 4, "x", "sld");
		assertTrue(sld._keypress(KeyCodes.KEYCODE_BACK));
		Ui.idle();
		assertArrayEquals(new Object[] { "sld_click", 0, 10f }, answer());
	}

	/** Drags a picker wheel by whole steps: up (positive) shows later values, down earlier ones. */
	private static void spin(anywheresoftware.b4a.objects.PanelWrapper wheel, int steps) {
		float h = wheel.getHeight(), y0 = steps > 0 ? 0.8f * h : 0.2f * h;
		Ui.drag(wheel.getObject(), wheel.getWidth() / 2f, y0, wheel.getWidth() / 2f, y0 - 0.125f * h * steps, 3 * Math.abs(steps));
	}

	@Test
	public void dateAndTimePickers() throws Exception {
		java.util.Calendar now = java.util.Calendar.getInstance();
		dialogdatepicker date = init(new dialogdatepicker());
		// a year on from 29 February holds the day to that February's length
		date._adddatepickerdialog("Trips from", "Today", "OK", "Cancel", null, 0xF073, 29, 2, 2024, 2000, 2100, "date");
		spin(date._pnlyear, 1);
		Ui.png(act, "dialogdatepicker");
		Ui.tap(Ui.button(screen, date._key_positive));
		assertArrayEquals(new Object[] { "date_click", 1, new int[] { 28, 2, 2025 } }, answer());
		java.util.Calendar jan15 = new java.util.GregorianCalendar(2024, 0, 15, 0, 0);
		date._adddatepickerdialog2("Trips to", null, "OK", "Cancel", null, null, jan15.getTimeInMillis(), 2000, 2100, "date");
		spin(date._pnlmonth, -1);
		Ui.tap(Ui.button(screen, date._key_cancel));
		assertArrayEquals(new Object[] { "date_click", 2, new int[] { 15, 12, 2024 } }, answer());
		// mistake: 31 April; the day falls back to today's
		date._adddatepickerdialog("Trips from", null, "OK", null, null, null, 31, 4, 2021, 2000, 2100, "date");
		assertTrue(date._keypress(KeyCodes.KEYCODE_BACK));
		Ui.idle();
		assertArrayEquals(new Object[] { "date_click", 0, new int[] { now.get(java.util.Calendar.DAY_OF_MONTH), 4, 2021 } }, answer());

		dialogtimepicker time = init(new dialogtimepicker());
		// minutes wrap from 59 to 0 on their own wheel
		time._addtimepickerdialog("Alarm", "Now", "OK", "Cancel", null, 0xF017, 9, 58, "time");
		spin(time._pnlminutes, 2);
		Ui.png(act, "dialogtimepicker");
		Ui.tap(Ui.button(screen, time._key_positive));
		assertArrayEquals(new Object[] { "time_click", 1, new int[] { 9, 0 } }, answer());
		java.util.Calendar t2315 = new java.util.GregorianCalendar(2024, 5, 1, 23, 15);
		time._addtimepickerdialog2("Alarm", null, "OK", "Cancel", null, null, t2315.getTimeInMillis(), "time");
		spin(time._pnlhours, 1);
		Ui.tap(Ui.button(screen, time._key_cancel));
		assertArrayEquals(new Object[] { "time_click", 2, new int[] { 0, 15 } }, answer());
		// mistake: hour 25; it falls back to the hour now
		time._addtimepickerdialog("Alarm", null, "OK", null, null, null, 25, 30, "time");
		assertTrue(time._keypress(KeyCodes.KEYCODE_BACK));
		Ui.idle();
		assertArrayEquals(new Object[] { "time_click", 0, new int[] { java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY), 30 } }, answer());
	}

	/** The settings page's answer as a plain map. */
	private static java.util.Map<Object, Object> values(Object[] call) {
		return ((anywheresoftware.b4a.objects.collections.Map) call[2]).getObject();
	}

	@Test
	public void settingsDriveTheirDialogs() throws Exception {
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		// west of UTC, where a date counted from tick 0 would land on the day before
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
		try {
			dialogsettings set = new dialogsettings();
			set._initialize(hostactivity.processBA, act.root(), hostactivity.getObject(), 0xFFDDDDDD, "Settings", "set");
			set._customizetextcolor(0xFF000000, 0xF060, 0xF00C, 0xFF000000, 0xFF000000, 0xFF444444);
			set._addswitch("Display", "Keep screen on", "While a trip is recorded", 0xF108, "screen_on", set._view_switch, false, false);
			set._addinputtext("Driver", "Name", "Shown in reports", null, "driver", "name", "Anna", 0, 20, false, false);
			set._additemslist("Units", "Distance", "Unit of distances", null, "units", list("Km", "Miles", "Nautical miles"), 0, false);
			set._adddatepicker("Car", "Last service", "Date of the last service", 0xF0AD, "service", new java.util.GregorianCalendar(2020, 2, 15).getTimeInMillis(), 2000, 2100, false);
			set._showsettings();
			Ui.tap(Ui.text(screen, "Keep screen on"));
			Ui.png(act, "dialogsettings");
			Ui.tap(Ui.text(screen, "Name"));
			edit().setText("Bruno");
			Ui.tap(Ui.button(screen, 1));
			Ui.tap(Ui.text(screen, "Distance"));
			Ui.tap(Ui.text(screen, "Miles"));
			Ui.tap(Ui.text(screen, "Last service"));
			assertEquals("15", Ui.text(screen, "15").getText().toString());
			spin(set._ddpmsg._pnlday, 1);
			Ui.tap(Ui.button(screen, 1));
			Ui.tap(Ui.text(screen, "\uF00C"));
			Object[] done = answer();
			assertEquals("set_click", done[0]);
			assertEquals(set._done_button, done[1]);
			java.util.Map<Object, Object> v = values(done);
			assertEquals(true, v.get("screen_on"));
			assertEquals("Bruno", v.get("driver"));
			assertEquals(1, v.get("units"));
			assertEquals(new java.util.GregorianCalendar(2020, 2, 16).getTimeInMillis(), ((Number) v.get("service")).longValue());

			// a number is cast before its range check; a checks list set to close on change restarts
			set._addinputnumber("Car", "Tank size", "Litres", null, "tank", "litres", "45", 10, 120, set._number_int, true, false);
			set._addcheckslist("Charts", "Charts", "Drawn in reports", null, new String[] { "c_speed", "c_rpm" }, new String[] { "Speed", "RPM" }, new boolean[] { true, false }, true);
			set._showsettings();
			Ui.tap(Ui.text(screen, "Tank size"));
			edit().setText("52.7");
			Ui.tap(Ui.button(screen, 1));
			assertEquals("52", ((android.widget.TextView) Ui.tagged(screen, "value")).getText().toString());
			Ui.tap(Ui.text(screen, "Charts"));
			Ui.tap(Ui.text(screen, "RPM"));
			Ui.tap(Ui.button(screen, 1));
			Object[] restart = answer();
			assertEquals(set._restart_button, restart[1]);
			v = values(restart);
			assertEquals(52, v.get("tank"));
			assertEquals(true, v.get("c_speed"));
			assertEquals(true, v.get("c_rpm"));
			assertFalse(set._opened());

			// mistakes: an empty page does not open; a number row whose default is no number is
			// left out, and a number out of range is refused; Back answers with what is left
			set._showsettings();
			assertFalse(set._opened());
			set._addinputnumber("Car", "Reserve", "Litres", null, "reserve", "litres", "lots", 0, 20, set._number_int, true, false);
			set._addinputnumber("Car", "Tank size", "Litres", null, "tank", "litres", "45", 10, 120, set._number_int, true, false);
			set._showsettings();
			Ui.tap(Ui.text(screen, "Tank size"));
			edit().setText("500");
			Ui.tap(Ui.button(screen, 1));
			assertTrue(set._keypress(KeyCodes.KEYCODE_BACK));
			Ui.idle();
			assertEquals(set._back_button, answer()[1]);
			assertEquals(java.util.Collections.singletonMap("tank", 45), values(answer()));
		} finally {
			java.util.TimeZone.setDefault(zone);
		}
	}
}
