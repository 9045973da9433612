package privevel.info.bthsd10;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;

import com.android.internal.view.menu.MenuBuilder;

/** A user opening the options menu of the screen on top and picking an item. */
final class OptionsMenu {
	private OptionsMenu() {
	}

	/** Picks the item with this title as the menu panel does (its click listener runs), then lets the app run. */
	static void choose(AppHost host, String title) {
		Activity top = host.top();
		Menu menu = shadowOf(top).getOptionsMenu();
		for (int i = 0; menu != null && i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(title)) {
				((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
				host.settle();
				return;
			}
		throw new AssertionError("no options menu item " + title + " on " + top);
	}
}
