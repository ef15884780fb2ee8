/*
 * Robolectric tests of two types in this package. One test checks a chained builder against the
 * getters of what it builds. The other writes an object into a Parcel between two marker ints and
 * reads it back through CREATOR.
 */
package com.google.android.gms.ads.b;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.ads.j;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdOptionsAndParcelTest {

    @Test
    public void builderCopiesEachSettingOnceIntoTheOptions() {
        j video = new j();
        // Each setter returns the builder, so one chain sets both flags, both ints and the j
        // instance.
        d.a builder = new d.a().a(true).a(2).b(true).b(3).a(video);
        d options = builder.a();
        assertTrue(options.a());
        assertEquals(2, options.b());
        assertTrue(options.c());
        assertEquals(3, options.d());
        assertSame(video, options.e());

        // Changing the builder after a() has built must not reach options, so the first values
        // still hold.
        builder.a(false).a(7).b(false).b(9).a((j) null);
        assertTrue(options.a());
        assertEquals(2, options.b());
        assertEquals(3, options.d());
        assertSame(video, options.e());

        // A builder with no setter calls gives false flags, -1 and 1 for the two ints, and no j.
        d defaults = new d.a().a();
        assertFalse(defaults.a());
        assertEquals(-1, defaults.b());
        assertFalse(defaults.c());
        assertEquals(1, defaults.d());
        assertNull(defaults.e());
    }

    @Test
    public void parcelRoundTripKeepsTheFlagAndTheBinder() {
        Binder binder = new Binder();
        k read = roundTrip(new k(true, binder));
        assertTrue(read.a());
        assertSame(binder, read.b().asBinder());

        // Written with a false flag and a null binder, the object reads back with both unchanged.
        read = roundTrip(new k(false, null));
        assertFalse(read.a());
        assertNull(read.b());
    }

    private static k roundTrip(k written) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(42); // the parcel need not start with it
        written.writeToParcel(parcel, 0);
        parcel.writeInt(43);
        // Position 4 skips the leading int, which takes four bytes, so reading starts where
        // writeToParcel began.
        parcel.setDataPosition(4);
        k read = k.CREATOR.createFromParcel(parcel);
        // Reading 43 next shows that createFromParcel consumed exactly the bytes writeToParcel
        // wrote, no more and no fewer.
        assertEquals(43, parcel.readInt());
        parcel.recycle();
        return read;
    }
}
