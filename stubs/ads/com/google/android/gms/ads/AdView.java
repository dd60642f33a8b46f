/*
 * Stand-in for the ad service's banner view (there is no ad server here): an empty view whose
 * loads never fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	/**
	 * Empty here, while the real AdView requests a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
