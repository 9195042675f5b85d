package com.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad network (not had): it has no ads to list. */
public class AdNetwork {
	public static List<String> getAds() {
		return new ArrayList<String>();
	}
}
