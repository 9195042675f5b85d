package android.support.v7.app;

/**
 * Stand-in for the old appcompat ActionBar (not served), handing each call to the framework
 * action bar.
 */
public class ActionBar {
	private final android.app.ActionBar actionBar;

	ActionBar(android.app.ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
	}

	public void setIcon(int iconRes) {
		actionBar.setIcon(iconRes);
	}

	public void setHomeAsUpIndicator(int indicatorRes) {
		actionBar.setHomeAsUpIndicator(indicatorRes);
	}
}
