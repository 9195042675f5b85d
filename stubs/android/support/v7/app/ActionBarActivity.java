package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the old appcompat ActionBarActivity (not served): a plain framework Activity whose
 * support action bar wraps the framework one.
 */
public class ActionBarActivity extends Activity {
	/**
	 * Never null, even without a framework bar, unlike appcompat, which returns null.
	 */
	public ActionBar getSupportActionBar() {
		return new ActionBar(getActionBar());
	}
}
