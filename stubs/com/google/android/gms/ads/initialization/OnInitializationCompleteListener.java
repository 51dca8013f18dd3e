/* Stand-in for the ad service (play-services-ads), which does not resolve here; there is no ad server. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
