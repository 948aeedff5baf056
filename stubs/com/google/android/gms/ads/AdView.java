// Stand-in for Google's ads SDK (not served by Maven Central): a banner that never loads an ad.
package com.google.android.gms.ads;

public class AdView {
    public void setAdListener(AdListener listener) {
    }

    /**
     * Loads nothing, unlike the SDK's AdView.
     */
    public void loadAd(AdRequest request) {
    }
}
