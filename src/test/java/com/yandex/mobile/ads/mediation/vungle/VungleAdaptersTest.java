/*
 * Robolectric tests of the Vungle banner and native adapters, their bidder tokens, and what a new
 * load does to an older one still pending. Successful loads are expected to report only after
 * Calls.idle runs. newLoadsFailOnlyPendingOnes skips that step to keep one round pending while the
 * next starts. calls.toString is expected to render each record as name[args] plus a newline.
 */
package com.yandex.mobile.ads.mediation.vungle;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;

import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.monetization.ads.mediation.nativeads.*;
import com.yandex.mobile.ads.mediation.Calls;
import com.yandex.mobile.ads.mediation.banner.VungleBannerAdapter;
import com.yandex.mobile.ads.mediation.nativeads.VungleNativeAdapter;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class VungleAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Valid ids shared by the later tests.
     */
    private final Map<String, String> ids = Map.of("app_id", "a", "placement_id", "p");
    private final Calls calls = new Calls();

    private MediatedBannerAdapterListener banner(Calls c) {
        return c.listener(MediatedBannerAdapterListener.class);
    }

    /**
     * Sizes go in as Integer local extras.
     */
    private static Map<String, Object> size(int width, int height) {
        return Map.of("banner_width", width, "banner_height", height);
    }

    @Test
    public void bannerLoadsAndIsDestroyed() {
        var adapter = new VungleBannerAdapter();
        // bid_response m is expected back as the banner text.
        adapter.loadBanner(activity, banner(calls), size(400, 300), Map.of("app_id", "a", "placement_id", "p", "bid_response", "m"));
        // The load reports only once queued work has run.
        Calls.idle();
        var view = (TextView) calls.arg("onAdLoaded");
        assertEquals("m", view.getText().toString());
        assertEquals(300, view.getLayoutParams().width); // 300x250, not 320x50
        activity.setContentView(view);
        view.performClick();
        assertEquals(List.of("onAdLoaded", "onAdImpression", "onAdClicked"), calls.names);
        // onInvalidate must detach the banner view from its parent.
        adapter.onInvalidate();
        assertNull(view.getParent());
    }

    @Test
    public void newLoadsFailOnlyPendingOnes() {
        var nativeAdapter = new VungleNativeAdapter();
        var adapter = new VungleBannerAdapter();
        var pending = new Calls();
        var next = new Calls();
        // Each round loads a native ad and a banner, idling only after the first and third, so the
        // second round's pair is still pending when the third starts.
        for (Calls c : List.of(calls, pending, next)) {
            nativeAdapter.loadAd(activity, c.listener(MediatedNativeAdapterListener.class), Map.of(), ids);
            adapter.loadBanner(activity, banner(c), size(320, 50), ids);
            if (c != pending) Calls.idle();
        }
        // The native title is expected to be the placement id p.
        assertEquals("p", ((MediatedNativeAd) next.args.get(0)[0]).getMediatedNativeAdAssets().getTitle());
        assertEquals(List.of("onAdLoaded", "onAdLoaded"), calls.names);
        assertEquals(calls.names, next.names);
        // Only the pending round fails: both of its loads get code 1.
        assertEquals("onAdFailedToLoad[MediatedAdRequestError(1, Superseded by a newer request)]\n".repeat(2), pending.toString());
    }

    @Test
    public void invalidRequestsGiveCode2() {
        // A blank placement, a space 299 wide, no size at all, and a native load without app_id
        // must each give code 2.
        new VungleBannerAdapter().loadBanner(activity, banner(calls), size(320, 50), Map.of("app_id", "a", "placement_id", " "));
        new VungleBannerAdapter().loadBanner(activity, banner(calls), size(299, 250), ids);
        new VungleBannerAdapter().loadBanner(activity, banner(calls), Map.of(), ids);
        new VungleNativeAdapter().loadAd(activity, calls.listener(MediatedNativeAdapterListener.class), Map.of(),
                Map.of("placement_id", "p"));
        assertEquals("onAdFailedToLoad[MediatedAdRequestError(2, Invalid ad request parameters)]\n".repeat(4),
                calls.toString());
    }

    @Test
    public void bidderTokens() {
        var listener = calls.listener(MediatedBidderTokenLoadListener.class);
        new VungleNativeAdapter().loadBidderToken(activity, Map.of(), listener);
        // Sizes given as strings in this map still yield a banner token; with no size the token
        // load must fail.
        new VungleBannerAdapter().loadBidderToken(activity, Map.of("banner_width", "320", "banner_height", "50"), listener);
        new VungleBannerAdapter().loadBidderToken(activity, Map.of(), listener);
        assertEquals(List.of("onBidderTokenLoaded", "onBidderTokenLoaded", "onBidderTokenFailedToLoad"), calls.names);
        assertEquals("Invalid ad request parameters", calls.arg("onBidderTokenFailedToLoad"));
    }
}
