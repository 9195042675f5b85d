/*
 * Converts density-independent pixels to pixels, rounding to the nearest: 10 dip at density 1.5
 * gives 10 × 1.5 + 0.5 = 15.5, truncated to 15.
 */
package com.syvadex.mobile.util;

import android.content.Context;

public class Utils {
	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
