package com.google.android.gms.common.internal.safeparcel;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Stand-in for the Google Play services SDK, which no registry here serves: writes a Parcelable as a
 * header holding its total length, then each field as its id, its length and its value, so that a
 * reader finds the fields by id.
 */
public final class d {
    private d() {
    }

    /** Opens a length: returns the position after it, which a(Parcel, int) takes to close it. */
    public static int a(Parcel parcel) {
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Closes the length opened at that position with what was written since. */
    public static void a(Parcel parcel, int header) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(header - 4);
        parcel.writeInt(end - header);
        parcel.setDataPosition(end);
    }

    public static void a(Parcel parcel, int id, boolean value) {
        parcel.writeInt(id);
        int field = a(parcel);
        parcel.writeInt(value ? 1 : 0);
        a(parcel, field);
    }

    /** A null binder is written as one, which reads back as null: writeNull changes nothing here. */
    public static void a(Parcel parcel, int id, IBinder value, boolean writeNull) {
        parcel.writeInt(id);
        int field = a(parcel);
        parcel.writeStrongBinder(value);
        a(parcel, field);
    }
}
