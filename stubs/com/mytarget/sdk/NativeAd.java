// Stand-in for the myTarget SDK: a native ad.
package com.mytarget.sdk;

import android.content.Context;

/** A native ad of one slot, with texts and images made from it; only positive slots have ads. */
public final class NativeAd {
    private final int slotId;
    private NativeAdListener listener;

    public NativeAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (slotId <= 0) {
            listener.onNoAd("No ad for slot " + slotId);
            return;
        }
        String url = "https://ads.example/" + slotId + "/";
        listener.onLoad(new NativePromoBanner("Ad " + slotId, "Slot " + slotId + " ad", "Open",
                slotId + ".ads.example", new ImageData(url + "icon.png", 64, 64),
                new ImageData(url + "image.png", 320, 180)));
    }

    /** Hears the load result. */
    public interface NativeAdListener {
        void onLoad(NativePromoBanner banner);

        void onNoAd(String reason);
    }
}
