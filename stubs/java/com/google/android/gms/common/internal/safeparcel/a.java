package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

/**
 * Stand-in for the Google Play services SDK, which no registry here serves: the base of a
 * Parcelable written with d.
 */
public abstract class a implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
