/*
 * Robolectric tests of the myTarget interstitial and native adapters and their bidder tokens. Each
 * adapter callback shows up by name in calls.names and with its arguments in calls.args. Each test
 * loads through an adapter's public method with the shown server extras. It then checks the
 * callback order, the error code passed to a failure callback, or the assets of a loaded native
 * ad.
 */
package com.yandex.mobile.ads.mediation.mytarget;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.monetization.ads.mediation.base.MediatedAdRequestError;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;
import com.monetization.ads.mediation.nativeads.MediatedNativeAd;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdAssets;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener;
import com.yandex.mobile.ads.mediation.Calls;
import com.yandex.mobile.ads.mediation.interstitial.MyTargetInterstitialAdapter;
import com.yandex.mobile.ads.mediation.nativeads.MyTargetNativeAdapter;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTargetAdaptersTest {
    /**
     * Built through setup(), so the activity is resumed and can host the dialog the interstitial
     * shows; JUnit makes a new test instance, and so a new activity, for each test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Local extras set test_mode to true for every interstitial load here. A fresh Calls per load
     * keeps each load's callbacks apart, which errorCode relies on when one adapter is reused.
     */
    private Calls loadInterstitial(MyTargetInterstitialAdapter adapter, Map<String, String> serverExtras) {
        Calls calls = new Calls();
        adapter.loadInterstitial(activity, calls.listener(MediatedInterstitialAdapterListener.class),
                Map.of("test_mode", true), serverExtras);
        return calls;
    }

    /**
     * Casts the first argument recorded for the named callback to MediatedAdRequestError and
     * returns its code.
     */
    private static int errorCode(Calls calls, String name) {
        return ((MediatedAdRequestError) calls.arg(name)).getCode();
    }

    @Test
    public void interstitialShowsOnceIsClickedAndClosesOnInvalidate() {
        MyTargetInterstitialAdapter adapter = new MyTargetInterstitialAdapter();
        // Slot 7 with bid b is a valid request; b is expected back later as the text of the shown
        // ad.
        Calls calls = loadInterstitial(adapter, Map.of("slot_id", "7", "bid_response", "b"));
        assertTrue(adapter.isLoaded());
        adapter.showInterstitial(activity);
        // The second show must add nothing: the expected sequence holds a single
        // onInterstitialShown, and isLoaded is already false.
        adapter.showInterstitial(activity);
        assertFalse(adapter.isLoaded());
        // Clicking the shown dialog must give a TextView whose text is the bid response b.
        assertEquals("b", ((TextView) Calls.clickDialog()).getText().toString());
        // onInvalidate must close the open ad; Android delivers a dialog's dismiss listener
        // through the main looper, so idling is needed before onInterstitialDismissed is recorded.
        adapter.onInvalidate();
        Calls.idle();
        assertEquals(List.of("onInterstitialLoaded", "onInterstitialShown", "onAdImpression", "onInterstitialClicked",
                "onInterstitialDismissed"), calls.names);
    }

    @Test
    public void interstitialReportsBadSlotIds() {
        MyTargetInterstitialAdapter adapter = new MyTargetInterstitialAdapter();
        String failed = "onInterstitialFailedToLoad";
        // A missing and a blank slot_id both give code 2, while slot 0 with a bid is expected to
        // fail with code 1 instead.
        assertEquals(2, errorCode(loadInterstitial(adapter, Map.of()), failed));
        assertEquals(2, errorCode(loadInterstitial(adapter, Map.of("slot_id", " ")), failed));
        assertEquals(1, errorCode(loadInterstitial(adapter, Map.of("slot_id", "0", "bid_response", "b")), failed));
    }

    @Test
    public void nativeAdCarriesTextsAndImages() {
        Calls calls = new Calls();
        MediatedNativeAdapterListener listener = calls.listener(MediatedNativeAdapterListener.class);
        // Slot 7 is expected to yield title Ad 7, a bitmap icon and an image 320 wide.
        new MyTargetNativeAdapter().loadAd(activity, listener, Map.of(), Map.of("slot_id", "7"));
        MediatedNativeAdAssets assets = ((MediatedNativeAd) calls.arg("onAdLoaded")).getMediatedNativeAdAssets();
        assertEquals("Ad 7", assets.getTitle());
        assertTrue(assets.getIcon().getDrawable() instanceof BitmapDrawable);
        assertEquals(320, assets.getImage().getWidth());
        // Reuses the listener, so calls now holds onAdLoaded then onAdFailedToLoad; the load
        // without slot_id must fail with code 2.
        new MyTargetNativeAdapter().loadAd(activity, listener, Map.of(), Map.of());
        assertEquals(2, errorCode(calls, "onAdFailedToLoad"));
    }

    @Test
    public void bothAdaptersGiveBidderTokens() {
        Calls calls = new Calls();
        MediatedBidderTokenLoadListener listener = calls.listener(MediatedBidderTokenLoadListener.class);
        new MyTargetInterstitialAdapter().loadBidderToken(activity, Map.of(), listener);
        new MyTargetNativeAdapter().loadBidderToken(activity, Map.of(), listener);
        assertEquals(List.of("onBidderTokenLoaded", "onBidderTokenLoaded"), calls.names);
        // args.get(i)[0] is the token from the i-th call, so the two adapters must hand out
        // different tokens.
        assertNotEquals(calls.args.get(0)[0], calls.args.get(1)[0]);
    }
}
