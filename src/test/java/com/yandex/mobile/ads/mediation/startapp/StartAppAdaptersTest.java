/*
 * Robolectric tests of the StartApp banner, interstitial and native adapters. Each test feeds
 * server extras through the adapter's load method and checks the recorded callback names, error
 * codes, banner width or native assets. One banner adapter and one Calls record per test instance
 * are reused by every load in that test, so failures pile up in order.
 */
package com.yandex.mobile.ads.mediation.startapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener;
import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;
import com.monetization.ads.mediation.nativeads.*;
import com.yandex.mobile.ads.mediation.Calls;
import com.yandex.mobile.ads.mediation.banner.StartAppBannerAdapter;
import com.yandex.mobile.ads.mediation.interstitial.StartAppInterstitialAdapter;
import com.yandex.mobile.ads.mediation.nativeads.StartAppNativeAdapter;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAppAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Calls calls = new Calls();
    /**
     * Reused across loads in a test, so several loadBanner calls report into the same calls
     * record.
     */
    private final StartAppBannerAdapter banner = new StartAppBannerAdapter();

    /**
     * Width and height go in as Integer local extras; the ids go in the server extras.
     */
    private void loadBanner(int width, int height, Map<String, String> ids) {
        banner.loadBanner(activity, calls.listener(MediatedBannerAdapterListener.class),
                Map.of("banner_width", width, "banner_height", height), ids);
    }

    /**
     * Returns the code of the MediatedAdRequestError recorded as the named callback's argument.
     */
    private int code(String name) {
        return ((MediatedAdRequestError) calls.arg(name)).getCode();
    }

    @Test
    public void bannerLoadsLargestFittingSizeReportsImpressionAndClicksAndIsDestroyed() {
        // 728 by 250 of room is expected to yield a banner 300 wide.
        loadBanner(728, 250, Map.of("app_id", "a", "placement_id", "p"));
        View view = (View) calls.arg("onAdLoaded");
        assertEquals(300, view.getLayoutParams().width);
        // The view is attached before the click, and the expected list has onAdImpression ahead of
        // onAdClicked.
        activity.setContentView(view);
        view.performClick();
        // After onInvalidate the second click must add nothing, leaving one onAdClicked.
        banner.onInvalidate();
        view.performClick();
        assertEquals(List.of("onAdLoaded", "onAdImpression", "onAdClicked"), calls.names);
    }

    @Test
    public void bannerWithoutIdOrFittingSizeFails() {
        // Four loads must each fail: a blank app_id, a missing placement_id, a 300 by 49 space
        // and, below, no size extras at all.
        loadBanner(320, 50, Map.of("app_id", " ", "placement_id", "p"));
        loadBanner(320, 50, Map.of("app_id", "a"));
        loadBanner(300, 49, Map.of("app_id", "a", "placement_id", "p"));
        banner.loadBanner(activity, calls.listener(MediatedBannerAdapterListener.class), Map.of(),
                Map.of("app_id", "a", "placement_id", "p"));
        assertEquals(Collections.nCopies(4, "onAdFailedToLoad"), calls.names);
        // Every recorded failure is onAdFailedToLoad, and the one code reads must carry code 2.
        assertEquals(2, code("onAdFailedToLoad"));
    }

    @Test
    public void interstitialLoadsShowsIsClickedClosesOnInvalidateAndNeedsIdAndKey() {
        StartAppInterstitialAdapter adapter = new StartAppInterstitialAdapter();
        MediatedInterstitialAdapterListener listener = calls.listener(MediatedInterstitialAdapterListener.class);
        // The interstitial needs both app_id and app_key.
        adapter.loadInterstitial(activity, listener, Map.of(), Map.of("app_id", "a", "app_key", "k"));
        assertTrue(adapter.isLoaded());
        adapter.showInterstitial(activity);
        // Showing consumes the ad, so isLoaded turns false at once.
        assertFalse(adapter.isLoaded());
        // Clicking the shown dialog must record onInterstitialClicked.
        Calls.clickDialog();
        // onInvalidate must close the dialog, and idling lets the dismiss listener run before the
        // check.
        adapter.onInvalidate();
        Calls.idle();
        // Without app_key the load must fail, with code 2, after the earlier callbacks.
        adapter.loadInterstitial(activity, listener, Map.of(), Map.of("app_id", "a"));
        assertEquals(List.of("onInterstitialLoaded", "onInterstitialShown", "onAdImpression", "onInterstitialClicked",
                "onInterstitialDismissed", "onInterstitialFailedToLoad"), calls.names);
        assertEquals(2, code("onInterstitialFailedToLoad"));
    }

    @Test
    public void nativeLoadsTextsAndImagesAndNeedsIdAndSignature() {
        StartAppNativeAdapter adapter = new StartAppNativeAdapter();
        MediatedNativeAdapterListener listener = calls.listener(MediatedNativeAdapterListener.class);
        // app_id a is expected as the title and ad_preferences p as the body.
        adapter.loadAd(activity, listener, Map.of(), Map.of("app_id", "a", "app_signature", "s", "ad_preferences", "p"));
        MediatedNativeAdAssets assets = ((MediatedNativeAd) calls.arg("onAdLoaded")).getMediatedNativeAdAssets();
        assertEquals("a p", assets.getTitle() + " " + assets.getBody());
        // The icon drawable must be 96 wide and the image 627 high.
        assertEquals(96, assets.getIcon().getDrawable().getIntrinsicWidth());
        assertEquals(627, assets.getImage().getHeight());
        // Without app_signature the load must fail with code 2.
        adapter.loadAd(activity, listener, Map.of(), Map.of("app_id", "a"));
        assertEquals(2, code("onAdFailedToLoad"));
    }
}
