/*
 * Drives each dashboard widget class through its setters on label views that the test activity
 * dashhost adds to panels. It checks the resulting geometry, text and colours, and checks the
 * pixels actually drawn through saved PNG screenshots. The app is launched first, then dashhost is
 * built, and its processBA is handed to every widget's _initialize. All geometry reads go through
 * box, which idles the main looper so that queued layout passes have run. pixel adds the panel's
 * window offset because the screenshot covers the whole window. The screen is mdpi, so one dip is
 * one pixel.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * The dashboard widgets in the running app: each placed on a panel of a test activity (dashhost)
 * as its _initialize asks, given two values and once a value out of its range; the views' place,
 * size, text and colour are checked as laid out and on a PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-mdpi")
public class DashWidgetsTest {
	/**
	 * Built fresh by start before every test, and each test adds its own panels to it.
	 */
	private dashhost act;
	private BA ba;

	@Before
	public void start() {
		new AppHost().launch();
		act = Robolectric.buildActivity(dashhost.class).setup().get();
		// This static context is what every widget's _initialize takes.
		ba = dashhost.processBA;
		settle();
	}

	private static void settle() {
		// Runs main-looper tasks due within 50 ms of fake time, which applies the layout and
		// invalidation that setters only queue.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Left, top, width and height of the label as laid out in its panel. */
	private static int[] box(LabelWrapper l) {
		return box((View) l.getObject());
	}

	private static int[] box(View v) {
		// Settling first matters: without it, getLeft and getWidth could still show the previous
		// placement.
		settle();
		return new int[] { v.getLeft(), v.getTop(), v.getWidth(), v.getHeight() };
	}

	private static int color(LabelWrapper l) {
		return ((ColorDrawable) ((View) l.getObject()).getBackground()).getColor();
	}

	private static String text(LabelWrapper l) {
		return ((TextView) l.getObject()).getText().toString();
	}

	/** Saves the screen as target/screens/name.png and reads it back. */
	private Bitmap png(String name) throws Exception {
		settle();
		// Writing the file and decoding it again means the pixel checks see what was rendered, not
		// what the views report.
		byte[] b = java.nio.file.Files.readAllBytes(AppHost.screenshot(act, name).toPath());
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}

	/** The screen's pixel at (x, y) of the panel. */
	private static int pixel(Bitmap screen, PanelWrapper panel, int x, int y) {
		int[] at = new int[2];
		((View) panel.getObject()).getLocationInWindow(at);
		// at holds the panel's offset in the window, which turns panel coordinates into
		// screen-bitmap coordinates.
		return screen.getPixel(at[0] + x, at[1] + y);
	}

	@Test
	public void bars() throws Exception {
		PanelWrapper p = act._addpanel(0, 0, 400, 720, 0xFF000000);
		// three layers grow from the right edge of the background
		LabelWrapper back = act._addlabel(p, 0xFF404040), mid = act._addlabel(p, 0xFFFF8000), front = act._addlabel(p, 0xFF00C000);
		dash3layerbar three = new dash3layerbar();
		// The background is 200 x 30, and the two layers are sized from it.
		three._initialize(ba, back, mid, front, 200, 30);
		three._setposition(10, 20);
		three._setintermediatefraction(0.75);
		three._setforegroundfraction(0.25);
		assertArrayEquals(new int[] { 10, 20, 200, 30 }, box(back));
		// Layers end 1 px past the background's right edge. At 0.75 of 200 the middle layer is 150
		// wide, starting at 10 + 1 + 200 − 150 = 61. At 0.25 the front layer is 50 wide from 161.
		assertArrayEquals(new int[] { 61, 20, 150, 30 }, box(mid));
		assertArrayEquals(new int[] { 161, 20, 50, 30 }, box(front));
		Bitmap s = png("dash-bars-1");
		// x 30 lies left of the middle layer's 61, x 100 lies before the front's 161, and x 190 is
		// inside the front.
		assertEquals(0xFF404040, pixel(s, p, 30, 35));
		assertEquals(0xFFFF8000, pixel(s, p, 100, 35));
		assertEquals(0xFF00C000, pixel(s, p, 190, 35));
		three._setforegroundfraction(0.5);
		three._setintermediatefraction(-0.5); // clamped to 0: no middle layer left
		three._setforegroundfraction(1.5); // clamped to 1: the whole width
		// At zero width the middle layer sits at its right end, 211, and the clamped front fills
		// 200 px from 11.
		assertArrayEquals(new int[] { 211, 20, 0, 30 }, box(mid));
		assertArrayEquals(new int[] { 11, 20, 200, 30 }, box(front));
		// moved, the bars go with the background though their fractions stay
		three._setposition(30, 20);
		three._setforegroundfraction(1.5);
		// After the move both layers start from 30 + 1, so the empty middle layer sits at 31 + 200
		// = 231.
		assertArrayEquals(new int[] { 231, 20, 0, 30 }, box(mid));
		assertArrayEquals(new int[] { 31, 20, 200, 30 }, box(front));

		// a vertical bar: positive fractions grow up from the bottom, negative ones down from the top
		LabelWrapper barBack = act._addlabel(p, 0xFF303030), bar = act._addlabel(p, 0);
		dashbar db = new dashbar();
		// The bar is 40 x 100. bar is the coloured label and barBack its frame.
		db._initialize(ba, bar, barBack, 40, 100);
		db._setposition(250, 20);
		db._setcolor(0xFFFF0000);
		db._setfraction(0.5);
		// Half of 100 gives a bar 50 tall standing on the bottom, so its top is 20 + 100 − 50 =
		// 70.
		assertArrayEquals(new int[] { 250, 70, 40, 50 }, box(bar));
		assertEquals(0xFFFF0000, color(bar));
		db._setposition(300, 30); // the bar keeps standing on the bottom edge
		assertArrayEquals(new int[] { 300, 80, 40, 50 }, box(bar));
		assertArrayEquals(new int[] { 300, 30, 40, 100 }, box(barBack));
		db._setfraction(-0.25);
		// A negative fraction hangs from the top instead: −0.25 gives 25 px starting at top 30.
		assertArrayEquals(new int[] { 300, 30, 40, 25 }, box(bar));
		db._setfraction(-1.7); // clamped to -1
		assertArrayEquals(new int[] { 300, 30, 40, 100 }, box(bar));
		db._setfraction(0.5); // half full for the picture

		// a power bar: the bar with its value and unit texts, each with a shadow one dip off
		LabelWrapper bg = act._addlabel(p, 0xFF202020), fg = act._addlabel(p, 0xFF2060FF);
		LabelWrapper shadow = act._addlabel(p, 0), value = act._addlabel(p, 0), unitShadow = act._addlabel(p, 0), unit = act._addlabel(p, 0);
		dashpowerbar pb = new dashpowerbar();
		// The power bar is 60 x 120, with value and unit labels and a shadow label behind each.
		pb._initialize(ba, fg, bg, 60, 120, value, shadow, unit, unitShadow);
		pb._setposition(20, 100);
		pb._setunit("kW");
		pb._setcolor(0xFFFFFF00);
		pb._setpower(42.6);
		pb._setbarlevel(50);
		// _setbarlevel takes a percentage: 50 of 120 is 60 tall, so the top is 100 + 120 − 60 =
		// 160.
		assertArrayEquals(new int[] { 20, 160, 60, 60 }, box(fg));
		assertArrayEquals(new int[] { 20, 100, 60, 120 }, box(value));
		assertArrayEquals(new int[] { 21, 101, 60, 120 }, box(shadow));
		// The unit label takes the bottom 40 px of the 120, starting at 180. Both shadows are
		// offset by (1, 1).
		assertArrayEquals(new int[] { 20, 180, 60, 40 }, box(unit));
		assertArrayEquals(new int[] { 21, 181, 60, 40 }, box(unitShadow));
		// 42.6 is shown rounded to a whole number, while 3.14 further down keeps one decimal as
		// 3.1.
		assertEquals("43", text(value));
		assertEquals("43", text(shadow));
		// The unit text comes back with a trailing space.
		assertEquals("kW ", text(unit));
		assertEquals(0xFFFFFF00, ((TextView) value.getObject()).getCurrentTextColor());
		assertEquals(0xFFFFFF00, ((TextView) unit.getObject()).getCurrentTextColor());
		pb._setpower(3.14);
		pb._setbarlevel(150); // clamped to a full bar
		assertEquals("3.1", text(value));
		assertArrayEquals(new int[] { 20, 100, 60, 120 }, box(fg));
		// _setload replaces the number in both the value label and its shadow.
		pb._setload(37);
		assertEquals("37", text(value));
		assertEquals("37", text(shadow));
		s = png("dash-bars-2");
		// (100, 35) now lies under the front layer, which fills from 31. (320, 120) is in the
		// half-full red bar between 80 and 130, and (320, 40) is above it on the frame. (75, 110)
		// is in the full power bar.
		assertEquals(0xFF00C000, pixel(s, p, 100, 35));
		assertEquals(0xFFFF0000, pixel(s, p, 320, 120));
		assertEquals(0xFF303030, pixel(s, p, 320, 40));
		assertEquals(0xFF2060FF, pixel(s, p, 75, 110));
	}

	@Test
	public void iconsAndLights() throws Exception {
		PanelWrapper p = act._addpanel(0, 0, 400, 720, 0xFF000000);
		// an icon: the glyph label over a background that fills from the bottom to a level
		LabelWrapper iconBack = act._addlabel(p, 0), icon = act._addlabel(p, 0);
		glyph(icon, "\uF0E7", 40);
		dashicon di = new dashicon();
		// The icon is a 48 px square.
		di._initialize(ba, icon, iconBack, 48);
		di._setposition(20, 30);
		di._setcolor(0xFF00A0FF);
		di._setlevel(50);
		assertArrayEquals(new int[] { 20, 30, 48, 48 }, box(icon));
		// Level 50 fills the lower half: 24 px from 30 + 48 − 24 = 54. Level 25 gives 12 px from
		// 66.
		assertArrayEquals(new int[] { 20, 54, 48, 24 }, box(iconBack));
		assertEquals(0xFF00A0FF, color(iconBack));
		di._setlevel(25);
		assertArrayEquals(new int[] { 20, 66, 48, 12 }, box(iconBack));

		// a light: one view, placed, coloured, moved
		LabelWrapper lamp = act._addlabel(p, 0);
		dashlight dl = new dashlight();
		// dashlight takes a generic view wrapper, so the label's view is wrapped again as a
		// ConcreteViewWrapper.
		dl._initialize(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), lamp.getObject()));
		dl._setlayout(100, 30, 20, 20);
		dl._setcolor(0xFF00FF00);
		assertArrayEquals(new int[] { 100, 30, 20, 20 }, box(lamp));
		assertEquals(0xFF00FF00, color(lamp));
		dl._setcolor(0xFFFF0000);
		// _setposition keeps the 20 x 20 size set by _setlayout.
		dl._setposition(130, 40);
		assertArrayEquals(new int[] { 130, 40, 20, 20 }, box(lamp));
		assertEquals(0xFFFF0000, color(lamp));

		// an info icon on its own panel: icon, primary and secondary texts, two mini lights
		PanelWrapper q = act._addpanel(150, 100, 240, 110, 0xFF101010);
		LabelWrapper level = act._addlabel(q, 0xFF008080), frame = act._addlabel(q, 0);
		LabelWrapper primary = act._addlabel(q, 0), secondary = act._addlabel(q, 0);
		LabelWrapper leftMini = act._addlabel(q, 0xFFFFA000), rightMini = act._addlabel(q, 0xFF40FF40);
		// These heights survive Layout, as the boxes for primary and secondary show.
		primary.setHeight(80);
		secondary.setHeight(30);
		ink(primary, secondary);
		dashinfoicon info = new dashinfoicon();
		info._initialize(ba, frame, level, 100, primary, secondary, leftMini, rightMini);
		// Places the 100 px frame at x 10, y 0. The primary text starts 20 px in, and the
		// secondary text and mini lights are further right, at 72 and 78.
		info.Layout(0, 10);
		info.SetSoc(56.7f);
		info.SetTemperature(21);
		info.SetIconValue(40);
		assertArrayEquals(new int[] { 10, 0, 100, 100 }, box(frame));
		// Icon value 40 fills 40 of the frame's 100 px from the bottom, so the top is 60.
		assertArrayEquals(new int[] { 10, 60, 100, 40 }, box(level));
		assertArrayEquals(new int[] { 30, 0, 100, 80 }, box(primary));
		assertArrayEquals(new int[] { 72, 0, 100, 30 }, box(secondary));
		assertArrayEquals(new int[] { 78, 6, 18, 18 }, box(leftMini));
		assertArrayEquals(new int[] { 78, 76, 18, 18 }, box(rightMini));
		assertEquals(70f, ((TextView) primary.getObject()).getTextSize(), 0f);
		assertEquals(27f, ((TextView) secondary.getObject()).getTextSize(), 0f);
		// 56.7 shows as 56, cut rather than rounded. 8.2 further down shows as 08, padded to two
		// digits.
		assertEquals("56%", text(primary));
		assertEquals("21°", text(secondary));
		Bitmap s = png("dash-icons-1");
		// (64, 76) is in the icon's fill, which runs from 66 to 78. (64, 62) lies above it, where
		// the black panel shows. (140, 50) is in the moved red lamp, and in panel q, (12, 98) is
		// in the teal level.
		assertEquals(0xFF00A0FF, pixel(s, p, 64, 76));
		assertEquals(0xFF000000, pixel(s, p, 64, 62));
		assertEquals(0xFFFF0000, pixel(s, p, 140, 50));
		assertEquals(0xFF008080, pixel(s, q, 12, 98));
		info.SetSoc(8.2f);
		info.SetTemperature(-4);
		info.SetIconValue(75);
		info.SetRightMiniIconVisible(false);
		assertEquals("08%", text(primary));
		assertEquals("-4°", text(secondary));
		// 75 of 100 px from the bottom puts the top at 25.
		assertArrayEquals(new int[] { 10, 25, 100, 75 }, box(level));
		assertEquals(View.GONE, ((View) rightMini.getObject()).getVisibility());
		png("dash-icons-2");
	}

	private static void ink(LabelWrapper... labels) {
		// White text, so the texts show on the dark panels.
		for (LabelWrapper l : labels)
			l.setTextColor(0xFFFFFFFF);
	}

	private static void glyph(LabelWrapper l, String text, float size) {
		TextView t = (TextView) l.getObject();
		// With the Font Awesome typeface, the text string is drawn as a glyph of that font.
		t.setTypeface(TypefaceWrapper.getFONTAWESOME());
		t.setText(text);
		t.setTextSize(size);
		t.setTextColor(0xFFFFFFFF);
	}

	@Test
	public void textsAndLabels() throws Exception {
		PanelWrapper p = act._addpanel(0, 0, 400, 720, 0xFF000000);
		LabelWrapper lbl = act._addlabel(p, 0);
		dashtext dt = new dashtext();
		dt._initialize(ba, lbl);
		dt._setlayout(20, 20, 200, 40);
		dt._settext("READY");
		dt._setcolor(0xFF202060);
		dt._settextcolor(0xFFFFFFFF);
		// The size is read back as exactly 20 px, which at mdpi is the same as 20 sp.
		dt._settextsize(20);
		assertArrayEquals(new int[] { 20, 20, 200, 40 }, box(lbl));
		assertEquals("READY", text(lbl));
		assertEquals(0xFF202060, color(lbl));
		assertEquals(20f, ((TextView) lbl.getObject()).getTextSize(), 0f);
		dt._settext("CHARGE");
		dt._settextcolor(0xFFFF4040);
		// Moving keeps the 200 x 40 size from _setlayout.
		dt._setposition(40, 30);
		assertEquals("CHARGE", text(lbl));
		assertEquals(0xFFFF4040, ((TextView) lbl.getObject()).getCurrentTextColor());
		assertArrayEquals(new int[] { 40, 30, 200, 40 }, box(lbl));

		// fuel use: two decimals, nothing above the cut-off, 0.00 below zero
		LabelWrapper fuel = act._addlabel(p, 0xFF303030);
		dashconsumptiontext dc = new dashconsumptiontext();
		dc._initialize(ba, fuel);
		dc._setlabellayout(20, 80, 150, 40);
		dc._setlabeltextcolor(0xFFFFFFFF);
		dc._setlabeltextsize(24);
		// Two decimals, rounded: 6.456 shows as 6.46 and 12.5 as 12.50.
		dc._setfuelvalue(6.456);
		assertEquals("6.46", text(fuel));
		dc._setfuelvalue(12.5);
		assertEquals("12.50", text(fuel));
		dc._setlabelposition(30, 90);
		assertArrayEquals(new int[] { 30, 90, 150, 40 }, box(fuel));
		Bitmap s = png("dash-texts-1");
		// (230, 65) is inside the moved text label, which spans 40 to 240 and 30 to 70. (170, 125)
		// is inside the fuel label, which spans 30 to 180 and 90 to 130.
		assertEquals(0xFF202060, pixel(s, p, 230, 65));
		assertEquals(0xFF303030, pixel(s, p, 170, 125));
		// 150 is past the cut-off and blanks the label. −2 shows as 0.00.
		dc._setfuelvalue(150);
		assertEquals("", text(fuel));
		dc._setfuelvalue(-2);
		assertEquals("0.00", text(fuel));

		// a description and its content side by side, sharing the largest text size that fits both
		LabelWrapper desc = act._addlabel(p, 0xFF402020), content = act._addlabel(p, 0xFF204020);
		infolabel il = new infolabel();
		il._initialize(ba, desc, content);
		ink(desc, content);
		il._m_setdescription("Speed ");
		il._m_setcontent("88 km/h");
		// The total width is 300 and the content gets 120, so the description gets 300 − 120 = 180
		// from x 20 and the content starts at 200. Both are 40 tall.
		il._m_setbounds(20, 150, 300, 40, 120);
		il._m_layoutlabels();
		assertArrayEquals(new int[] { 20, 150, 180, 40 }, box(desc));
		assertArrayEquals(new int[] { 200, 150, 120, 40 }, box(content));
		// Measured after _m_layoutlabels, so this is the size that call picked.
		float size = sharedFittingSize(desc, content);
		il._m_setcontent("1234.5 km/h");
		il._m_layoutlabels();
		float smaller = sharedFittingSize(desc, content);
		// Longer content must fit the same 120 px, so the shared size has to shrink.
		assertEquals(true, smaller < size);
		// _m_setbounds2 moves the pair and keeps both widths.
		il._m_setbounds2(20, 220);
		assertArrayEquals(new int[] { 20, 220, 180, 40 }, box(desc));
		assertArrayEquals(new int[] { 200, 220, 120, 40 }, box(content));
		// The description and content are joined, including the description's trailing space.
		assertEquals("Speed 1234.5 km/h", il._m_gettext());
		png("dash-texts-2");
	}

	/** The text size both labels share, checked to be the largest at which both texts fit. */
	private static float sharedFittingSize(LabelWrapper a, LabelWrapper b) {
		float size = ((TextView) a.getObject()).getTextSize();
		assertEquals(size, ((TextView) b.getObject()).getTextSize(), 0f);
		assertEquals(true, fits(a, size) && fits(b, size));
		// Not fitting at one pixel more shows the size is the largest in whole-pixel steps, not
		// just some size that fits.
		assertEquals(false, fits(a, size + 1) && fits(b, size + 1));
		return size;
	}

	/** The label's text fits its width, and its height leaves a quarter of the label free. */
	private static boolean fits(LabelWrapper l, float size) {
		TextView t = (TextView) l.getObject();
		// The paint is a copy, so trying sizes never changes the label's own paint. A 40 px tall
		// label allows text bounds up to 40 − 10 = 30 px high.
		Paint paint = new Paint(t.getPaint());
		paint.setTextSize(size);
		Rect r = new Rect();
		String text = t.getText().toString();
		paint.getTextBounds(text, 0, text.length(), r);
		return paint.measureText(text) <= l.getWidth() && r.height() <= l.getHeight() - l.getHeight() / 4.0;
	}

	@Test
	public void gauges() throws Exception {
		PanelWrapper p = act._addpanel(0, 0, 400, 720, 0xFF000000);
		// thermometer on its own panel: the text, and the icon below it filled to a level
		PanelWrapper t = act._addpanel(20, 20, 150, 100, 0xFF101010);
		LabelWrapper temp = act._addlabel(t, 0), alt = act._addlabel(t, 0xFF402040), underline = act._addlabel(t, 0xFFFF3030), bulb = act._addlabel(t, 0);
		temp.setWidth(60);
		alt.setWidth(60);
		ink(temp, alt);
		glyph(bulb, "\uF2C9", 20);
		dashthermometer th = new dashthermometer();
		// The range is −20 to 30 with a 24 px bulb. Right after _initialize the text shows the
		// lower end, −20, with no degree sign.
		th._initialize(ba, temp, alt, -20, 30, bulb, underline, 24);
		assertEquals("-20", text(temp));
		th._setalternateactive(false);
		th._setposition(0, 0);
		th._settemperature(21);
		th._seticonlevel(50);
		assertArrayEquals(new int[] { 0, 0, 60, 30 }, box(temp));
		// The 24 px bulb sits below the 30 px text, 8 px past its 60 px width, at (68, 30). Level
		// 50 fills the bulb's lower 12 px from 42.
		assertArrayEquals(new int[] { 68, 30, 24, 24 }, box(bulb));
		assertArrayEquals(new int[] { 68, 42, 24, 12 }, box(underline));
		th._setposition(10, 0); // the bulb stays under the text
		assertArrayEquals(new int[] { 78, 30, 24, 24 }, box(bulb));
		th._setposition(0, 0);
		assertEquals("21°", text(temp));
		th._settemperature(35);
		// 35 is above the upper end of 30 and is still shown as given.
		assertEquals("35°", text(temp));

		// accelerometer on its own panel: a scale drawn on the panel, the mark moving on it
		PanelWrapper a = act._addpanel(200, 20, 100, 260, 0xFF101010);
		LabelWrapper scale = act._addlabel(a, 0), mark = act._addlabel(a, 0xFF00FFFF);
		scale.SetLayout(0, 0, 100, 260);
		dashaccelerometer acc = new dashaccelerometer();
		acc._initialize(ba, mark, 20, 200, 10, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), scale.getObject()));
		acc._setlayout(30, 30);
		// The boxes fit a 20 px mark on a 200 px track with a limit of 10. Zero sits at 30 + 100 −
		// 10 = 120, and each unit moves the mark 90 / 10 = 9 px. So 5 gives 75, −2.5 gives 142,
		// and 30, held at 10, gives 30.
		assertArrayEquals(new int[] { 30, 120, 20, 20 }, box(mark));
		acc._setvalue(5);
		assertArrayEquals(new int[] { 30, 75, 20, 20 }, box(mark));
		acc._setvalue(-2.5);
		assertArrayEquals(new int[] { 30, 142, 20, 20 }, box(mark));

		// power ball: a bullseye on the centre line, the ball smoothed towards each new value
		LabelWrapper eyeShadow = act._addlabel(p, 0xFF303030), eye = act._addlabel(p, 0xFF606060);
		LabelWrapper ballShadow = act._addlabel(p, 0xFF804000), ball = act._addlabel(p, 0xFFFF8000);
		powerball pb = new powerball();
		// The ball is 30 px and the column 200 px high.
		pb._initialize(ba, ball, ballShadow, eye, eyeShadow, 30, 200);
		pb._setlayout(100, 300);
		// The bullseye is centred in the 200 px column, at 300 + 100 − 15 = 385. Its shadow is 1
		// px right and down.
		assertArrayEquals(new int[] { 100, 385, 30, 30 }, box(eye));
		assertArrayEquals(new int[] { 101, 386, 30, 30 }, box(eyeShadow));
		pb._setvalue(10, 30);
		// The boxes fit a rise of 0.85 px per unit, that is (100 − 15) / 100, with the fraction
		// dropped. 10 gives 385 − 8.5, drawn at 376, and 30 gives 385 − 25.5, drawn at 359.
		assertArrayEquals(new int[] { 100, 376, 30, 30 }, box(ball));
		pb._setvalue(50, 30); // a jump of more than 15: halfway, to 30
		assertArrayEquals(new int[] { 100, 359, 30, 30 }, box(ball));
		// Here the ball's shadow has the same box as the ball, unlike the bullseye's offset
		// shadow.
		assertArrayEquals(new int[] { 100, 359, 30, 30 }, box(ballShadow));

		// glide bar on its own panel: a bar with an icon below it, the percent shown over the icon
		PanelWrapper g = act._addpanel(250, 300, 60, 200, 0xFF101010);
		LabelWrapper track = act._addlabel(g, 0xFF303030), fill = act._addlabel(g, 0xFF00C0C0);
		LabelWrapper border = act._addlabel(g, 0xFF005050), car = act._addlabel(g, 0), pct = act._addlabel(g, 0);
		ink(pct);
		glidebar gb = new glidebar();
		// The bar is 40 px wide and 160 tall. The track takes the top 120, leaving a 40 px square
		// below for the icon, its border and the percent text.
		gb._initialize(ba, fill, track, car, border, pct, 40, 160);
		gb._setposition(0, 0);
		gb._settextsize(18);
		gb._setfraction(0.25);
		assertArrayEquals(new int[] { 0, 0, 40, 120 }, box(track));
		// 0.25 of 120 is 30 px filled from the bottom, so the top is 90. 0.75 gives 90 px from 30.
		assertArrayEquals(new int[] { 0, 90, 40, 30 }, box(fill));
		assertArrayEquals(new int[] { 0, 120, 40, 40 }, box(border));
		assertArrayEquals(new int[] { 0, 120, 40, 40 }, box(pct));
		assertEquals("25", text(pct));
		gb._setfraction(0.75);
		assertArrayEquals(new int[] { 0, 30, 40, 90 }, box(fill));
		assertEquals("75", text(pct));
		Bitmap s = png("dash-gauges-1");
		// (89, 52) is in the red level under the bulb, which runs from 42 to 54, and (89, 35) is
		// above it on the panel. In panel a, (40, 150) is in the mark at 142 to 162, and (40, 130)
		// is in the white scale. The rest probe the ball, the glide fill and the empty track above
		// it.
		assertEquals(0xFFFF3030, pixel(s, t, 89, 52));
		assertEquals(0xFF101010, pixel(s, t, 89, 35));
		assertEquals(0xFFFFFFFF, pixel(s, a, 40, 130));
		assertEquals(0xFF00FFFF, pixel(s, a, 40, 150));
		assertEquals(0xFFFF8000, pixel(s, p, 115, 365));
		assertEquals(0xFF00C0C0, pixel(s, g, 20, 35));
		assertEquals(0xFF303030, pixel(s, g, 20, 25));

		// out of range: no reading shows as --°, the others are held at their ends
		th._settemperature(scanner._temperature_nd);
		// With the alternate label active, the main label is GONE and alt shows, though the main
		// label still holds --°.
		th._setalternateactive(true);
		assertEquals("--°", text(temp));
		assertEquals(View.GONE, ((View) temp.getObject()).getVisibility());
		assertEquals(View.VISIBLE, ((View) alt.getObject()).getVisibility());
		acc._setvalue(30);
		assertArrayEquals(new int[] { 30, 30, 20, 20 }, box(mark));
		pb._setvalue(250, 30); // held at 100, smoothed to 75
		// The held 100 smoothed to 75 gives 385 − 63.75, drawn at 321.
		assertArrayEquals(new int[] { 100, 321, 30, 30 }, box(ball));
		gb._setfraction(-0.5);
		// A negative fraction leaves an empty fill at the track's bottom, 120, and shows 0
		// percent.
		assertArrayEquals(new int[] { 0, 120, 40, 0 }, box(fill));
		assertEquals("0", text(pct));
		png("dash-gauges-2");
	}

	@Test
	public void inputSliderMovesWithTouch() throws Exception {
		PanelWrapper p = act._addpanel(0, 0, 400, 720, 0xFF000000);
		inputslider one = new inputslider();
		// Places the slider at (20, 400), 300 x 40, on p. With −1 as the colour the track shows
		// 0xFF33B5E5 below. The second slider passes 2 and gets two knob panels.
		assertEquals(true, one._initialize(ba, dashhost.getObject(), "sld", p.getObject(), 20, 400, 300, 40, false, -1, 1));
		// The knob's parent is the bar that takes the touches, and the knob moves inside it.
		View bar = (View) ((View) one._panels[0].getObject()).getParent();
		View knob = (View) one._panels[0].getObject();
		// a 40 px knob travels 260 px, from 20 to 280; it starts in the middle
		assertArrayEquals(new int[] { 130, 0, 40, 40 }, box(knob));
		dashhost.events.clear();
		touch(bar, MotionEvent.ACTION_DOWN, 150);
		// Alpha of pixel (20, 2) in the knob's bitmap: 255 while pressed, 160 after release.
		assertEquals(255, Color.alpha(knobPixel(knob, 20, 2))); // pressed: a ring
		for (int x = 165; x <= 215; x += 25)
			touch(bar, MotionEvent.ACTION_MOVE, x);
		touch(bar, MotionEvent.ACTION_UP, 215);
		assertEquals(160, Color.alpha(knobPixel(knob, 20, 2))); // released: the ring is gone
		// The finger ended at 215, so the value is (215 − 20) / 260 = 0.75 and the knob's left
		// edge is 195.
		assertArrayEquals(new Object[] { "sld_valuechanged", 0.75f }, last("sld_valuechanged"));
		assertArrayEquals(new Object[] { "sld_released", 0.75f }, last("sld_released"));
		assertArrayEquals(new int[] { 195, 0, 40, 40 }, box(knob));
		// the coloured track runs from the start to the knob
		View track = (View) one._trackpanel.getObject();
		// The track is 4 px thick at y 18, centred in the 40 px bar. It runs from 20 to just past
		// the knob's centre at 215.
		assertArrayEquals(new int[] { 20, 18, 196, 4 }, box(track));
		assertEquals(0xFF33B5E5, ((ColorDrawable) track.getBackground()).getColor());
		drag(bar, 215, 72);
		// (72 − 20) / 260 = 0.2, so the knob's left edge is 52.
		assertArrayEquals(new Object[] { "sld_released", 0.2f }, last("sld_released"));
		assertArrayEquals(new int[] { 52, 0, 40, 40 }, box(knob));
		Bitmap s = png("dash-slider-1");
		assertEquals(0xFF33B5E5, pixel(s, p, 20 + 52 + 20, 400 + 20)); // the knob's centre dot
		// (390 − 20) / 260 is about 1.42, held at 1, so the knob's left edge is 260.
		drag(bar, 72, 390); // past the end: held at 1
		assertArrayEquals(new Object[] { "sld_released", 1f }, last("sld_released"));
		assertArrayEquals(new int[] { 260, 0, 40, 40 }, box(knob));

		// two knobs: a touch takes the nearest one, a drag stops at its neighbour
		inputslider two = new inputslider();
		two._initialize(ba, dashhost.getObject(), "sld2", p.getObject(), 20, 480, 300, 40, false, 0xFFFF8000, 2);
		View bar2 = (View) ((View) two._panels[0].getObject()).getParent();
		// (228 − 20) / 260 = 0.8.
		drag(bar2, 228, 228); // both stand at 0.5: the later one goes on past them
		assertArrayEquals(new float[] { 0.5f, 0.8f }, (float[]) last("sld2_valueschanged")[1], 1e-6f);
		// 46 is nearest the first knob, still at 0.5, which moves to (46 − 20) / 260 = 0.1 with
		// its left edge at 26. The second stays at 0.8 with its left edge at 208.
		drag(bar2, 46, 46);
		assertArrayEquals(new float[] { 0.1f, 0.8f }, (float[]) last("sld2_valueschanged")[1], 1e-6f);
		assertArrayEquals(new int[] { 26, 0, 40, 40 }, box((View) two._panels[0].getObject()));
		assertArrayEquals(new int[] { 208, 0, 40, 40 }, box((View) two._panels[1].getObject()));
		// With two knobs the track runs between their centres, 46 to 228, so it is 182 wide.
		assertArrayEquals(new int[] { 46, 18, 182, 4 }, box((View) two._trackpanel.getObject()));
		png("dash-slider-2");
		// Aimed at 290, about 1.04, the first knob stops at the second knob's 0.8.
		drag(bar2, 46, 290);
		assertArrayEquals(new float[] { 0.8f, 0.8f }, (float[]) last("sld2_valueschanged")[1], 1e-6f);
	}

	/** The newest call of the caller's event sub. */
	private static Object[] last(String sub) {
		// Each entry holds the event's name first and then its arguments. Scanning from the end
		// finds the newest entry, and a missing event fails the test.
		for (int i = dashhost.events.size() - 1; i >= 0; i--)
			if (sub.equals(dashhost.events.get(i)[0]))
				return dashhost.events.get(i);
		throw new AssertionError(sub + " was not raised");
	}

	private static int knobPixel(View knob, int x, int y) {
		// Reads the knob's own background bitmap, so the check does not depend on where the knob
		// sits on screen.
		return ((BitmapDrawable) knob.getBackground()).getBitmap().getPixel(x, y);
	}

	/** A finger on the window at (x, middle) of the view. */
	private static void touch(View v, int action, float x) {
		settle();
		int[] at = new int[2];
		v.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		// The position is the view's window offset plus x, halfway down the view. Dispatching from
		// the root lets normal hit-testing route the event to the bar.
		MotionEvent e = MotionEvent.obtain(t, t, action, at[0] + x, at[1] + v.getHeight() / 2f, 0);
		v.getRootView().dispatchTouchEvent(e);
		e.recycle();
	}

	/** A finger put down at x0 of the view, moved in steps to x1 and lifted there. */
	private static void drag(View v, float x0, float x1) {
		touch(v, MotionEvent.ACTION_DOWN, x0);
		for (int i = 1; i <= 4; i++)
			touch(v, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4);
		touch(v, MotionEvent.ACTION_UP, x1);
	}

	@Test
	public void amoledFilterMovesItsDots() throws Exception {
		PanelWrapper content = act._addpanel(0, 0, 400, 720, 0xFFFFFFFF);
		PanelWrapper[] filters = new PanelWrapper[4];
		for (int i = 0; i < filters.length; i++)
			filters[i] = act._addpanel(0, 0, 0, 0, 0);
		amoledfilter f = new amoledfilter();
		f._initialize(ba, filters, 400, 720);
		// _show lays the first filter over the whole screen and leaves the fourth GONE.
		f._show();
		assertArrayEquals(new int[] { 0, 0, 400, 720 }, box((View) filters[0].getObject()));
		assertEquals(View.GONE, ((View) filters[3].getObject()).getVisibility());
		// each filter darkens one quarter of every 8 x 8 cell, repeated over the screen
		Bitmap s = png("dash-amoled-1");
		// (0, 0), (200, 304) and (392, 600) all lie on the 8 px grid, so the same quarter is dark
		// everywhere.
		assertEquals("X...", dots(s, content, 0, 0));
		assertEquals("X...", dots(s, content, 200, 304));
		// Each _tick moves on one filter: top right, bottom right, bottom left, then top left
		// again.
		f._tick();
		s = png("dash-amoled-2");
		assertEquals(".X..", dots(s, content, 0, 0));
		assertEquals(".X..", dots(s, content, 392, 600));
		f._tick();
		f._tick();
		assertEquals("...X", dots(png("dash-amoled-3"), content, 0, 0));
		f._tick(); // after the last one the first comes back
		assertEquals("X...", dots(png("dash-amoled-4"), content, 0, 0));
		f._hideall();
		// _hideall lets the white content show in every quarter.
		assertEquals("....", dots(png("dash-amoled-5"), content, 0, 0));
	}

	/** Which quarters of the 8 x 8 cell at (x, y) of the panel are dark: top left, top right, bottom right, bottom left. */
	private static String dots(Bitmap screen, PanelWrapper panel, int x, int y) {
		// Each probe is 1 px inside one 4 x 4 quarter, in the order the string reports them. The
		// content is white, so only a filter pixel reads black.
		int[][] probe = { { 1, 1 }, { 5, 1 }, { 5, 5 }, { 1, 5 } };
		StringBuilder sb = new StringBuilder();
		for (int[] d : probe)
			sb.append(pixel(screen, panel, x + d[0], y + d[1]) == 0xFF000000 ? 'X' : '.');
		return sb.toString();
	}
}
