/*
 * Drives the DigitalTurbine banner and interstitial adapters with listeners recorded by Calls, and
 * checks the order of callbacks and the code 2 errors for bad requests. load passes banner_width
 * and banner_height as local extras only when a width is given. invalid reads the error of the
 * last call with a given name. height loads a banner of the requested size and returns the loaded
 * view's height.
 */
package com.yandex.mobile.ads.mediation.digitalturbine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener;
import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;
import com.yandex.mobile.ads.mediation.Calls;
import com.yandex.mobile.ads.mediation.banner.DigitalTurbineBannerAdapter;
import com.yandex.mobile.ads.mediation.interstitial.DigitalTurbineInterstitialAdapter;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DigitalTurbineAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final DigitalTurbineBannerAdapter banner = new DigitalTurbineBannerAdapter();
    private final Map<String, String> ids = Map.of("app_id", "a", "spot_id", "s");

    private Calls load(Map<String, String> server, Integer w, Integer h) {
        Calls calls = new Calls();
        // Map.of rejects nulls, so h must be given whenever w is.
        Map<String, Object> local = w == null ? Map.of() : Map.of("banner_width", w, "banner_height", h);
        banner.loadBanner(activity, calls.listener(MediatedBannerAdapterListener.class), local, server);
        return calls;
    }

    private static void invalid(Calls calls, String name) {
        assertEquals(2, ((MediatedAdRequestError) calls.arg(name)).getCode());
    }

    private int height(int w, int h) {
        return ((View) load(ids, w, h).arg("onAdLoaded")).getLayoutParams().height;
    }

    @Test
    public void bannerLoadsClicksAndInvalidates() {
        Calls calls = load(ids, 320, 50);
        View view = (View) calls.arg("onAdLoaded");
        // The click before onInvalidate is recorded and the one after is not, leaving just
        // onAdLoaded and onAdClicked.
        view.performClick();
        banner.onInvalidate();
        view.performClick();
        assertEquals(List.of("onAdLoaded", "onAdClicked"), calls.names);
        // A blank spot id and a missing app id each fail with code 2.
        invalid(load(Map.of("app_id", "a", "spot_id", " "), 320, 50), "onAdFailedToLoad");
        invalid(load(Map.of("spot_id", "s"), 320, 50), "onAdFailedToLoad");
    }

    @Test
    public void bannerTakesTheLargestSizeThatFits() {
        // 728x250 gets a 250-high size, 728x249 a 90-high one and 727x89 a 50-high one. Nothing
        // fits 299 wide, and giving no size also fails.
        assertEquals(250, height(728, 250));
        assertEquals(90, height(728, 249));
        assertEquals(50, height(727, 89));
        invalid(load(ids, 299, 999), "onAdFailedToLoad");
        invalid(load(ids, null, null), "onAdFailedToLoad");
    }

    @Test
    public void interstitialLoadsShowsOnceAndInvalidates() {
        DigitalTurbineInterstitialAdapter adapter = new DigitalTurbineInterstitialAdapter();
        Calls calls = new Calls();
        MediatedInterstitialAdapterListener listener = calls.listener(MediatedInterstitialAdapterListener.class);
        // Without spot_id the load fails with code 2 before the good load runs.
        adapter.loadInterstitial(activity, listener, Map.of(), Map.of("app_id", "a"));
        invalid(calls, "onInterstitialFailedToLoad");
        calls.names.clear();
        adapter.loadInterstitial(activity, listener, Map.of(), ids);
        assertTrue(adapter.isLoaded());
        // The second show must add no callback: the expected list holds one shown and one
        // impression, then the dialog click and the dismissal after invalidating and idling.
        adapter.showInterstitial(activity);
        adapter.showInterstitial(activity);
        Calls.clickDialog();
        adapter.onInvalidate();
        Calls.idle();
        assertEquals(List.of("onInterstitialLoaded", "onInterstitialShown", "onAdImpression", "onInterstitialClicked",
                "onInterstitialDismissed"), calls.names);
    }
}
