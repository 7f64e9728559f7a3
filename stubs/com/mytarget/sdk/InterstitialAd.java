// Stand-in for the myTarget SDK: a full-screen ad.
package com.mytarget.sdk;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** An interstitial of one slot, loaded by slot or from a bid (only positive slots have ads), shown once as a dialog. */
public final class InterstitialAd {
    private final int slotId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private String bidId;
    private Dialog dialog;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        loaded = slotId > 0;
        if (loaded) {
            listener.onLoad();
        } else {
            listener.onNoAd("No ad for slot " + slotId);
        }
    }

    public void loadFromBid(String bidId) {
        this.bidId = bidId;
        load();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Context context) {
        if (!loaded) {
            return;
        }
        loaded = false;
        TextView view = new TextView(context);
        view.setText(bidId != null ? bidId : "Slot " + slotId);
        view.setOnClickListener(v -> listener.onClick());
        dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onDismiss());
        dialog.show();
        listener.onDisplay();
    }

    public void destroy() {
        loaded = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Hears the ad's load result, its display, clicks and closing. */
    public interface InterstitialAdListener {
        void onLoad();

        void onNoAd(String reason);

        void onDisplay();

        void onClick();

        void onDismiss();
    }
}
