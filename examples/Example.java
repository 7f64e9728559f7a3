/*
 * Runs an Android host under Robolectric from the command line. main puts its arguments in a
 * system property and has JUnitCore run Run, which reads them back inside the Robolectric sandbox
 * and calls player() or adapter(). main then prints each failure's trace and exits with 0 on
 * success or 1 otherwise.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.monetization.ads.mediation.appopenad.MediatedAppOpenAdAdapter;
import com.monetization.ads.mediation.appopenad.MediatedAppOpenAdAdapter.MediatedAppOpenAdAdapterListener;
import com.monetization.ads.mediation.banner.MediatedBannerAdapter;
import com.monetization.ads.mediation.banner.MediatedBannerAdapter.MediatedBannerAdapterListener;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.monetization.ads.mediation.base.MediatedBidderTokenLoader;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter;
import com.monetization.ads.mediation.interstitial.MediatedInterstitialAdapter.MediatedInterstitialAdapterListener;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapter;
import com.monetization.ads.mediation.nativeads.MediatedNativeAdapterListener;
import com.obvofen.player.AdaptiveUnityActivity;
import com.yandex.mobile.ads.mediation.Calls;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the hosts' part under Robolectric: with no arguments it starts the player activity and
 * prints its viewport reports; with an adapter's class name and key=value extras it creates the
 * adapter by name as the ads SDK does, runs it and prints every callback it makes.
 */
public final class Example {
    public static void main(String[] args) {
        // JUnitCore starts Run by class and takes no arguments for it, so the arguments travel in
        // a property, joined by newlines. An argument that itself holds a newline comes back as
        // two.
        System.setProperty("example.args", String.join("\n", args));
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The run, inside Robolectric's Android. */
    @RunWith(RobolectricTestRunner.class)
    public static final class Run {
        @Test
        public void run() throws Exception {
            // With no arguments the property is the empty string, and splitting it gives one empty
            // element, so args[0] exists and is empty. An empty first argument leads to player()
            // the same way.
            String[] args = System.getProperty("example.args").split("\n");
            if (args[0].isEmpty()) {
                player();
            } else {
                adapter(args);
            }
        }
    }

    static void player() {
        ActivityController<AdaptiveUnityActivity> controller = Robolectric.buildActivity(AdaptiveUnityActivity.class).setup();
        AdaptiveUnityActivity activity = controller.get();
        // The listener is set only after setup(), so reports made during the lifecycle steps of
        // setup() reach no listener from here.
        activity.setViewportListener((width, height, focused, multiWindow, nearSquare) -> System.out.println(
                "viewport " + width + "x" + height + " focused=" + focused + " multiWindow=" + multiWindow + " nearSquare=" + nearSquare));
        controller.windowFocusChanged(true);
        shadowOf(activity).setInMultiWindowMode(true);
        activity.onMultiWindowModeChanged(true);
        // Runs what the steps above posted to the main thread, so that output prints before the
        // orientation line.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("requested orientation " + activity.getRequestedOrientation());
    }

    static void adapter(String[] args) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The class is created by name through its public no-argument constructor; without one,
        // getConstructor throws.
        Object adapter = Class.forName(args[0]).getConstructor().newInstance();
        Map<String, Object> localExtras = new HashMap<>();
        Map<String, String> serverExtras = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            // The limit of 2 keeps later equals signs in the value: custom_params=a=b gives the
            // key custom_params and the value a=b. An argument with no equals sign has no pair[1]
            // and throws.
            String[] pair = args[i].split("=", 2);
            serverExtras.put(pair[0], pair[1]);
            // Local extras get typed values. true or false becomes a Boolean, and an optional
            // minus followed by digits becomes an Integer: banner_width=320 gives 320, which
            // DigitalTurbineDataParser reads as an Int. Anything else stays a String, as do all
            // server extras. True with a capital T stays a String, and digits beyond the Integer
            // range throw.
            localExtras.put(pair[0], pair[1].matches("true|false") ? (Object) Boolean.valueOf(pair[1])
                    : pair[1].matches("-?\\d+") ? (Object) Integer.valueOf(pair[1]) : pair[1]);
        }
        Calls calls = new Calls();
        // The types are tried in this order. An adapter that is none of the first three is cast to
        // the native type, and one that is not that either throws ClassCastException.
        if (adapter instanceof MediatedBannerAdapter) {
            MediatedBannerAdapter banner = (MediatedBannerAdapter) adapter;
            System.out.println(banner.getAdapterInfo());
            banner.loadBanner(activity, calls.listener(MediatedBannerAdapterListener.class), localExtras, serverExtras);
            shadowOf(Looper.getMainLooper()).idle();
            if (calls.arg("onAdLoaded") != null) {
                activity.setContentView((View) calls.arg("onAdLoaded"));
            }
            banner.onInvalidate();
        } else if (adapter instanceof MediatedInterstitialAdapter) {
            MediatedInterstitialAdapter interstitial = (MediatedInterstitialAdapter) adapter;
            System.out.println(interstitial.getAdapterInfo());
            interstitial.loadInterstitial(activity, calls.listener(MediatedInterstitialAdapterListener.class), localExtras, serverExtras);
            shadowOf(Looper.getMainLooper()).idle();
            // Show follows load whether or not the ad loaded; the DigitalTurbine adapter, for one,
            // shows only when isLoaded() is true.
            interstitial.showInterstitial(activity);
            interstitial.onInvalidate();
            shadowOf(Looper.getMainLooper()).idle();
        } else if (adapter instanceof MediatedAppOpenAdAdapter) {
            MediatedAppOpenAdAdapter appOpen = (MediatedAppOpenAdAdapter) adapter;
            System.out.println(appOpen.getAdapterInfo());
            appOpen.loadAppOpenAd(activity, calls.listener(MediatedAppOpenAdAdapterListener.class), localExtras, serverExtras);
            shadowOf(Looper.getMainLooper()).idle();
            appOpen.showAppOpenAd(activity);
            appOpen.onInvalidate();
        } else {
            MediatedNativeAdapter nativeAdapter = (MediatedNativeAdapter) adapter;
            System.out.println(nativeAdapter.getAdapterInfo());
            nativeAdapter.loadAd(activity, calls.listener(MediatedNativeAdapterListener.class), localExtras, serverExtras);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (adapter instanceof MediatedBidderTokenLoader) {
            ((MediatedBidderTokenLoader) adapter).loadBidderToken(activity, serverExtras, calls.listener(MediatedBidderTokenLoadListener.class));
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.print(calls);
    }
}
