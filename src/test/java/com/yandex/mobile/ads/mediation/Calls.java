package com.yandex.mobile.ads.mediation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;

/** Records the calls made to a listener of the ads SDK, in order, with their arguments. */
public final class Calls {
    public final List<String> names = new ArrayList<>();
    public final List<Object[]> args = new ArrayList<>();

    /** A listener of the given type that records each call here. */
    public <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, a) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == a[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            names.add(method.getName());
            args.add(a == null ? new Object[0] : a);
            return null;
        }));
    }

    /** The first argument of the last call of that name, or null when there was none. */
    public Object arg(String name) {
        int i = names.lastIndexOf(name);
        return i < 0 || args.get(i).length == 0 ? null : args.get(i)[0];
    }

    /** Runs what waits on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the ad in the dialog shown last, and gives its view. */
    public static View clickDialog() {
        View ad = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ad.performClick();
        return ad;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            out.append(names.get(i)).append(Arrays.toString(args.get(i))).append('\n');
        }
        return out.toString();
    }
}
