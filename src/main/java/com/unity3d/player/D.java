/*
 * Picks how back presses are wired. For an Activity or Dialog when TIRAMISU_SUPPORT is set, it
 * builds a D, which also wraps the B in a d_2 and hands that to e_2.a with the dispatcher and
 * priority; otherwise it builds a plain C. Either way registerOnBackPressedCallback runs once
 * before the instance is returned, and the overrides check field a so repeated register or
 * unregister calls do nothing.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.Dialog;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

final class D extends C {
    private OnBackInvokedCallback        d = null;
    private int                          f;
    private OnBackInvokedDispatcher      e;

    /**
     * Keeps the dispatcher and priority for the later e_2.a calls in register and unregister.
     */
    private D(OnBackInvokedDispatcher dispatcher, int priority, Runnable onBackPressed) {
        super(onBackPressed);
        this.f = priority;
        this.e = dispatcher;
    }

    // Activities and dialogs use the platform back dispatcher when it is available
    public static C a(Object contextObject, int priority, Runnable onBackPressed) {
        C inst = null;
        boolean usePlatformApis = PlatformSupport.TIRAMISU_SUPPORT &&
                (contextObject instanceof Activity   ||
                contextObject instanceof Dialog     );
        if (usePlatformApis) {
            inst = new D(e_2.a(contextObject), priority, onBackPressed);
        } else {
            inst = new C(onBackPressed);
        }

        // A virtual call, so for D the override below runs and the caller gets an instance already
        // handed to the dispatcher.
        inst.registerOnBackPressedCallback();
        return inst;
    }

    @Override
    protected void registerOnBackPressedCallback() {
        // Checked here rather than left to super, because a repeated call would otherwise create
        // another d_2 and hand it over again.
        if (a != null) {
            return;
        }
        super.registerOnBackPressedCallback();

        if (PlatformSupport.TIRAMISU_SUPPORT) {
            d = new d_2(a);
            e_2.a(e, f, d);
        }
    }

    @Override
    protected void unregisterOnBackPressedCallback() {
        if (a == null) {
            return;
        }

        if (PlatformSupport.TIRAMISU_SUPPORT) {
            e_2.a(e, d);
            d = null;
        }
        super.unregisterOnBackPressedCallback();
    }
}
