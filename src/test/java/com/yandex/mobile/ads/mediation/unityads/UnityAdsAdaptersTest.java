/*
 * Robolectric tests of the Unity Ads banner and interstitial adapters, each loaded both with the
 * activity and with its application context. error() checks that exactly one callback was
 * recorded, clears the record, and returns that callback's argument as text. The tests compare
 * that text with MediatedAdRequestError strings. Blank ids, a width fitting no banner and an
 * application context are all expected to give code 2. A game id that is not accepted is expected
 * to give code 1.
 */
package com.yandex.mobile.ads.mediation.unityads;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;
import com.yandex.mobile.ads.mediation.Calls;
import com.yandex.mobile.ads.mediation.banner.UnityAdsBannerAdapter;
import com.yandex.mobile.ads.mediation.interstitial.UnityAdsInterstitialAdapter;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Used to check that a load given a non-activity context is rejected.
     */
    private final Context app = activity.getApplication();
    private final Calls calls = new Calls();
    private final UnityAdsBannerAdapter banner = new UnityAdsBannerAdapter();
    private final UnityAdsInterstitialAdapter interstitial = new UnityAdsInterstitialAdapter();

    /**
     * Height is fixed at 100 and game_id at 7; only the context, placement and width vary.
     */
    private void loadBanner(Context context, String placementId, int width) {
        banner.loadBanner(context, calls.listener(MediatedBannerAdapterListener.class),
                Map.of("banner_width", width, "banner_height", 100), Map.of("game_id", "7", "placement_id", placementId));
    }

    private void loadInterstitial(Context context, Map<String, String> serverExtras) {
        interstitial.loadInterstitial(context, calls.listener(MediatedInterstitialAdapterListener.class),
                Map.of(), serverExtras);
    }

    /**
     * Text expected from MediatedAdRequestError for code 2.
     */
    private static final String INVALID = "MediatedAdRequestError(2, Invalid ad request parameters)";
    private static final Map<String, String> IDS = Map.of("game_id", "7", "placement_id", "p");

    /**
     * Leaves both lists empty, so the next load's callback is the only record error() sees.
     */
    private String error() {
        assertEquals(1, calls.args.size());
        calls.names.clear();
        return calls.args.remove(0)[0].toString();
    }

    @Test
    public void bannerLoadsTheLargestSizeThatFits() {
        // Width 500 is expected to pick the size 468 wide, read back as the view's minimum width.
        loadBanner(activity, "top", 500);
        TextView view = (TextView) calls.arg("onAdLoaded");
        assertEquals("top", view.getText().toString());
        assertEquals(468, view.getMinWidth());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        // The view was attached just before, and the expected list has onAdImpression ahead of
        // onAdClicked.
        view.performClick();
        assertEquals("[onAdLoaded, onAdImpression, onAdClicked]", calls.names.toString());
        // onInvalidate is expected to clear the banner's text.
        banner.onInvalidate();
        assertEquals("", view.getText().toString());
    }

    @Test
    public void bannerRejectsInvalidRequests() {
        loadBanner(activity, " ", 500);
        assertEquals(INVALID, error());
        // Width 300 is expected to fit no banner.
        loadBanner(activity, "top", 300);
        assertEquals(INVALID, error());
        // The same valid request through the application context must be rejected.
        loadBanner(app, "top", 500);
        assertEquals(INVALID, error());
    }

    @Test
    public void interstitialLoadsShowsIsClickedAndIsInvalidated() {
        loadInterstitial(activity, IDS);
        assertTrue(interstitial.isLoaded());
        interstitial.showInterstitial(activity);
        assertFalse(interstitial.isLoaded());
        // A click, then onInvalidate closing the dialog, then idling so the dismissal is recorded.
        Calls.clickDialog();
        interstitial.onInvalidate();
        Calls.idle();
        // A second load followed at once by onInvalidate adds only onInterstitialLoaded, and the
        // ad must then report not loaded.
        loadInterstitial(activity, IDS);
        interstitial.onInvalidate();
        assertFalse(interstitial.isLoaded());
        assertEquals("[onInterstitialLoaded, onInterstitialShown, onAdImpression, onInterstitialClicked, "
                + "onInterstitialDismissed, onInterstitialLoaded]", calls.names.toString());
    }

    @Test
    public void interstitialRejectsInvalidRequestsAndFailedInit() {
        loadInterstitial(activity, Map.of("game_id", "7"));
        assertEquals(INVALID, error());
        loadInterstitial(app, IDS);
        assertEquals(INVALID, error());
        // Game id g must fail with code 1, naming the id in the message.
        loadInterstitial(activity, Map.of("game_id", "g", "placement_id", "p"));
        assertEquals("MediatedAdRequestError(1, Invalid game id: g)", error());
    }
}
