// Stand-in for the ad network behind BaseActionBarActivity's ad hooks (banner and interstitial).
// No ad network can be had here: it shows nothing and contacts nothing.
package com.telvimex.imsakiye.ads;

import android.app.Activity;

public class AdStandIn {

    public AdStandIn(Activity activity) {
    }

    public static void showInterstitial(Activity activity) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
