/*
 * A Parcelable pair made of a flag and an optional acc built from a binder. It is written in the
 * safe-parcel format, with the flag as field 1 and the binder as field 2, and read back through
 * CREATOR.
 */
package com.google.android.gms.ads.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.acc;
import com.google.android.gms.internal.acd;
import com.google.android.gms.internal.arj;

@arj
public final class k extends AbstractSafeParcelable {
    public static final Parcelable.Creator<k> CREATOR = new m();
    private final boolean a;
    private final acc b;

    k(boolean flag, IBinder iBinder) {
        this.a = flag;
        // A null binder stays null and skips acd.a, so b() can return null and callers must check
        // it.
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
        // The header holds the object's length, which finishObjectHeader fills in after both
        // fields are written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, a());
        // A null b leaves field 2 out, so the reader passes a null binder and the constructor
        // turns it back into a null b.
        SafeParcelWriter.writeIBinder(parcel, 2, this.b == null ? null : this.b.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
