// Stand-in for the Unity Ads SDK: its metadata.
package com.unity3d.ads;

import android.content.Context;

/** Privacy settings by key; the stand-in drops them. */
public class MetaData {
    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
    }
}
