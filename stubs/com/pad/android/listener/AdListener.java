// Stand-in for the ad SDK's listener: the callbacks MainMenu implements.
package com.pad.android.listener;

public interface AdListener {
	void onAdResumed();
	void onAdPaused();
	void onAdLoaded();
	void onAdHidden();
	void onAdFailed();
	void onAdCompleted();
	void onAdClosed();
	void onAdClicked();
	void onAdAlreadyCompleted();
	void onAdProgress();
}
