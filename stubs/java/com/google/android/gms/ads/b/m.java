package com.google.android.gms.ads.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: k's CREATOR. It
 * reads what k.writeToParcel wrote with SafeParcelWriter: field 1 is the flag and field 2 the
 * binder; a field of another id is skipped.
 */
public final class m implements Parcelable.Creator<k> {
    @Override
    public final k createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        IBinder binder = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new k(flag, binder);
    }

    @Override
    public final k[] newArray(int size) {
        return new k[size];
    }
}
