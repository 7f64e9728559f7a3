/*
 * Static wrappers over the platform back-navigation dispatcher: they fetch it from an Activity or
 * a Dialog, register a callback at a priority, and unregister it. All three need API 33.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.Dialog;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * The platform back dispatcher calls D makes, from API 33.
 */
final class e_2 {
    /**
     * Anything that is not an Activity is cast to Dialog, so any other object throws
     * ClassCastException.
     */
    static OnBackInvokedDispatcher a(Object contextObject) {
        return contextObject instanceof Activity
                ? ((Activity)contextObject).getOnBackInvokedDispatcher()
                : ((Dialog)contextObject).getOnBackInvokedDispatcher();
    }

    static void a(OnBackInvokedDispatcher dispatcher, int priority, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(priority, callback);
    }

    static void a(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }
}
