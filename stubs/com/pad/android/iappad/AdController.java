// Stand-in for the ad SDK's controller: no ad network, so every load fails.
package com.pad.android.iappad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pad.android.listener.AdListener;

public class AdController {
	private AdListener listener;

	public AdController(Context context, String sectionId) {
	}

	public AdController(Context context, String sectionId, AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdFailed();
			}
		});
	}
}
