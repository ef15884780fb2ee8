package com.google.android.gms.ads.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.acc;
import com.google.android.gms.internal.acd;
import com.google.android.gms.internal.arj;

@arj
public final class k extends com.google.android.gms.common.internal.safeparcel.a {
    public static final Parcelable.Creator<k> CREATOR = new m();
    private final boolean a;
    private final acc b;

    k(boolean flag, IBinder iBinder) {
        this.a = flag;
        // A null binder leaves b null, so b() can return null.
        this.b = iBinder != null ? acd.a(iBinder) : null;
    }

    public final boolean a() {
        return this.a;
    }

    public final acc b() {
        return this.b;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header opened here is closed by the last call, which records the total length; a
        // reader finds fields by the ids 1 and 2.
        int header = com.google.android.gms.common.internal.safeparcel.d.a(parcel);
        com.google.android.gms.common.internal.safeparcel.d.a(parcel, 1, a());
        // Writes a null binder when b is null, which the constructor turns back into a null b.
        com.google.android.gms.common.internal.safeparcel.d.a(parcel, 2, this.b == null ? null : this.b.asBinder(), false);
        com.google.android.gms.common.internal.safeparcel.d.a(parcel, header);
    }
}
