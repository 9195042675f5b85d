package android.support.v7.app;

/**
 * Stand-in for the old appcompat ActionBar (not served), keeping its short member names and
 * handing each call to the framework action bar.
 */
public class ActionBar {
	private final android.app.ActionBar actionBar;

	ActionBar(android.app.ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	public void a(boolean homeAsUp) {
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
	}

	public void a(int iconRes) {
		actionBar.setIcon(iconRes);
	}

	public void b(int indicatorRes) {
		actionBar.setHomeAsUpIndicator(indicatorRes);
	}
}
