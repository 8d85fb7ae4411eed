// Stand-in for the ad network SDK's banner view, which no registry here serves. An ad service is
// not rebuilt: this is an empty view that the screens add to banner_container; it fetches and
// shows no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    /**
     * Ignores placementId and adSize, which the SDK uses.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
