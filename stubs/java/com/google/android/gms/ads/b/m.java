package com.google.android.gms.ads.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: k's CREATOR. It reads what
 * safeparcel.d wrote: the total length, then each field as its id, its length and its value. Field
 * 1 is the flag and field 2 the binder; a field of another id is skipped.
 */
public final class m implements Parcelable.Creator<k> {
    @Override
    public final k createFromParcel(Parcel parcel) {
        int length = parcel.readInt();
        int end = parcel.dataPosition() + length;
        boolean flag = false;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            int size = parcel.readInt();
            int start = parcel.dataPosition();
            if (id == 1) {
                flag = parcel.readInt() != 0;
            } else if (id == 2) {
                binder = parcel.readStrongBinder();
            }
            parcel.setDataPosition(start + size);
        }
        return new k(flag, binder);
    }

    @Override
    public final k[] newArray(int size) {
        return new k[size];
    }
}
