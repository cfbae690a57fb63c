// Stand-in for Google Mobile Ads' AdListener (an ad service that is not rebuilt here). With no ad
// network, no ad loads, so none of these is ever called by the stand-in itself.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
