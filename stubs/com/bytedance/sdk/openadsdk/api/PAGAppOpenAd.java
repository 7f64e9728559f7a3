// Stand-in for the Pangle SDK: its app-open ad.
package com.bytedance.sdk.openadsdk.api;

import android.content.Context;

/** An app-open ad of one slot, shown full-screen as an interstitial is. */
public final class PAGAppOpenAd extends PAGInterstitialAd {
    public PAGAppOpenAd(Context context, String slotId, String appId) {
        super(context, slotId, appId);
    }
}
