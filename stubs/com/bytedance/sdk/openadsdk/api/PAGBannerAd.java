// Stand-in for the Pangle SDK: its banner ad.
package com.bytedance.sdk.openadsdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A banner of one slot, its view sized in dp. */
public final class PAGBannerAd extends PAGAd {
    private final View view;

    public PAGBannerAd(Context context, String slotId, String appId, int width, int height) {
        super(context, slotId, appId);
        float density = context.getResources().getDisplayMetrics().density;
        view = createView();
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
    }

    public View getBannerView() {
        return view;
    }
}
