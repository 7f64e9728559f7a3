/*
 * Robolectric tests of the Pangle interstitial, app-open and banner adapters and their bidder
 * token, run against the PAG classes in com.bytedance.sdk.openadsdk.api. Those ads load only once
 * PAGSdk reports a successful init. Their clicks and dismissals are reported only while the ad
 * stays loaded, so each test clicks or dismisses before onInvalidate. Each test's Calls record
 * gathers the callbacks from every adapter that test drives.
 */
package com.yandex.mobile.ads.mediation.pangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.monetization.ads.mediation.appopenad.MediatedAppOpenAdAdapter.MediatedAppOpenAdAdapterListener;
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener;
import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;
import com.yandex.mobile.ads.mediation.Calls;
import com.yandex.mobile.ads.mediation.appopen.PangleAppOpenAdAdapter;
import com.yandex.mobile.ads.mediation.banner.PangleBannerAdapter;
import com.yandex.mobile.ads.mediation.interstitial.PangleInterstitialAdapter;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PangleAdaptersTest {
    /**
     * Both ids are non-blank; PAGAd builds its view text as appId/slotId, so the banner test
     * expects a/s.
     */
    private static final Map<String, String> IDS = Map.of("app_id", "a", "slot_id", "s");
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Shared by every load within one test; the invalid-request test counts all three failures in
     * it.
     */
    private final Calls calls = new Calls();

    @Test
    public void interstitial() {
        PangleInterstitialAdapter adapter = new PangleInterstitialAdapter();
        adapter.loadInterstitial(activity, calls.listener(MediatedInterstitialAdapterListener.class), Map.of(), IDS);
        // PAGAd sets loaded from PAGSdk.isInitSuccess, so true here means the adapter initialized
        // the SDK before loading.
        assertTrue(adapter.isLoaded());
        adapter.showInterstitial(activity);
        // The dismiss listener reports onAdDismissed only while the ad is loaded, so this must
        // come before onInvalidate. Idling the main looper lets the dismissal be delivered.
        ShadowDialog.getLatestDialog().dismiss();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[onInterstitialLoaded, onInterstitialShown, onAdImpression, onInterstitialDismissed]",
                calls.names.toString());
        adapter.onInvalidate();
        assertFalse(adapter.isLoaded());
    }

    @Test
    public void appOpenAd() {
        PangleAppOpenAdAdapter adapter = new PangleAppOpenAdAdapter();
        adapter.loadAppOpenAd(activity, calls.listener(MediatedAppOpenAdAdapterListener.class), Map.of(), IDS);
        // The next line clicks the ad view, the first child of the dialog's content frame; PAGAd
        // reports that click only while the ad is loaded.
        adapter.showAppOpenAd(activity);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals("[onAppOpenAdLoaded, onAppOpenAdShown, onAdImpression, onAppOpenAdClicked]",
                calls.names.toString());
        // After onInvalidate the ad must no longer report loaded.
        adapter.onInvalidate();
        assertFalse(adapter.isLoaded());
    }

    @Test
    public void bannerOfLargestFittingSize() {
        PangleBannerAdapter adapter = new PangleBannerAdapter();
        // Room of 728 by 250 is expected to yield a banner 300 wide.
        adapter.loadBanner(activity, calls.listener(MediatedBannerAdapterListener.class),
                Map.of("banner_width", 728, "banner_height", 250), IDS);
        TextView view = (TextView) calls.arg("onAdLoaded");
        // Text a/s shows app_id and slot_id reached the right constructor parameters.
        assertEquals("a/s 300", view.getText() + " " + view.getLayoutParams().width);
        view.performClick();
        // After onInvalidate the second click must add nothing: the expected list holds a single
        // onAdClicked.
        adapter.onInvalidate();
        view.performClick();
        assertEquals("[onAdLoaded, onAdClicked]", calls.names.toString());
    }

    @Test
    public void invalidRequestsGetCode2() {
        // No app_id here, a blank slot_id next, and then a 320 by 49 space that must fit no banner
        // size.
        new PangleInterstitialAdapter().loadInterstitial(activity,
                calls.listener(MediatedInterstitialAdapterListener.class), Map.of(), Map.of("slot_id", "s"));
        new PangleAppOpenAdAdapter().loadAppOpenAd(activity, calls.listener(MediatedAppOpenAdAdapterListener.class),
                Map.of(), Map.of("app_id", "a", "slot_id", " "));
        new PangleBannerAdapter().loadBanner(activity, calls.listener(MediatedBannerAdapterListener.class),
                Map.of("banner_width", 320, "banner_height", 49), IDS);
        // Three records mean each bad request gave one callback, and each first argument must
        // carry code 2.
        assertEquals(3, calls.args.size());
        for (Object[] args : calls.args) {
            assertEquals(2, ((MediatedAdRequestError) args[0]).getCode());
        }
    }

    @Test
    public void bidderToken() {
        new PangleInterstitialAdapter().loadBidderToken(activity, IDS,
                calls.listener(MediatedBidderTokenLoadListener.class));
        // PAGSdk.getBiddingToken returns a random UUID string, so the token must be non-empty.
        assertFalse(((String) calls.arg("onBidderTokenLoaded")).isEmpty());
    }
}
