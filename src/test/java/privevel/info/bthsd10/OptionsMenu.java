/*
 * Static test helper that picks an options-menu item on the top screen, then settles the app so
 * the item's effects are done before the caller checks them.
 */
package privevel.info.bthsd10;




/** A user opening the options menu of the screen on top and picking an item. */
final class OptionsMenu {
	private OptionsMenu() {
	}

	/** Picks the item with this title as the menu panel does (its click listener runs), then lets the app run. */
	static void choose(AppHost host, String title) {
		TripScreen.menu(host.top(), title);
		host.settle();
	}
}
