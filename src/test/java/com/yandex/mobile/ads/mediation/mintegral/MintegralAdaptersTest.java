/*
 * Loads Mintegral native ads with user consent set and checks the recorded callbacks. JUnit makes
 * a fresh instance for each test, so calls starts empty each time. loaded(i) reads the assets of
 * the native ad passed in the i-th call.
 */
package com.yandex.mobile.ads.mediation.mintegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.monetization.ads.mediation.nativeads.MediatedNativeAd;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener;
import com.yandex.mobile.ads.mediation.Calls;
import com.yandex.mobile.ads.mediation.nativeads.MintegralNativeAdapter;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Calls calls = new Calls();

    /**
     * Each call makes a new adapter, and every load reports into the same calls.
     */
    private void load(Map<String, String> serverExtras) {
        new MintegralNativeAdapter().loadAd(activity, calls.listener(MediatedNativeAdapterListener.class),
                Map.of("user_consent", true), serverExtras);
    }

    private MediatedNativeAdAssets loaded(int i) {
        return ((MediatedNativeAd) calls.args.get(i)[0]).getMediatedNativeAdAssets();
    }

    @Test
    public void nativeInitsThenLoadsByBidOrByUnit() {
        // With a bid_response the ad comes from bid b1 and is titled by unit u1. Without one it
        // loads by unit id, and its icon URL names unit u2.
        load(Map.of("app_id", "a", "app_key", "k", "unit_id", "u1", "bid_response", "b1"));
        load(Map.of("app_id", "a", "app_key", "k", "unit_id", "u2"));
        assertEquals(List.of("onAdLoaded", "onAdLoaded"), calls.names);
        assertEquals("Ad of unit u1", loaded(0).getTitle());
        assertEquals("Loaded from bid b1", loaded(0).getBody());
        assertEquals("Loaded by unit id", loaded(1).getBody());
        assertEquals("https://mintegral.invalid/u2/icon.png", loaded(1).getIcon().getUrl());
    }

    @Test
    public void nativeWithMissingOrBlankIdFailsWithCode2() {
        // A missing unit_id and a blank app_key each fail with code 2, and neither load succeeds.
        load(Map.of("app_id", "a", "app_key", "k"));
        load(Map.of("app_id", "a", "app_key", " ", "unit_id", "u"));
        assertEquals(List.of("onAdFailedToLoad", "onAdFailedToLoad"), calls.names);
        for (Object[] args : calls.args) {
            assertEquals(2, ((MediatedAdRequestError) args[0]).getCode());
        }
    }

    @Test
    public void bidderToken() {
        // Even with no extras, the token listener is called once with a non-empty token.
        new MintegralNativeAdapter().loadBidderToken(activity, Map.of(),
                calls.listener(MediatedBidderTokenLoadListener.class));
        assertEquals(List.of("onBidderTokenLoaded"), calls.names);
        assertFalse(((String) calls.arg("onBidderTokenLoaded")).isEmpty());
    }
}
