/*
 * Holds five read-only settings (two flags, two ints and one j value) that are fixed once the
 * nested builder a calls the private constructor. Callers chain a's overloaded setters, each
 * returning the builder, then call a() to get the built object. Changing the builder afterwards
 * does not alter an object it has already built.
 */
package com.google.android.gms.ads.b;

import com.google.android.gms.internal.arj;

@arj
public final class d {
    private final boolean a;
    private final int b;
    private final boolean c;
    private final int d;
    private final com.google.android.gms.ads.j e;

    /**
     * Builder and object field names do not match: builder.e becomes d, read by d(), and builder.d
     * becomes e, read by e().
     */
    private d(a builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.e;
        this.e = builder.d;
    }

    public final boolean a() {
        return this.a;
    }

    public final int b() {
        return this.b;
    }

    public final boolean c() {
        return this.c;
    }

    public final int d() {
        return this.d;
    }

    public final com.google.android.gms.ads.j e() {
        return this.e;
    }

    public static final class a {
        private com.google.android.gms.ads.j d;
        /**
         * Defaults for anything never set: a() false, b() -1, c() false, d() 1 and e() null.
         */
        private boolean a = false;
        private int b = -1;
        private boolean c = false;
        private int e = 1;

        public final a a(int value) {
            this.b = value;
            return this;
        }

        public final a a(com.google.android.gms.ads.j value) {
            this.d = value;
            return this;
        }

        public final a a(boolean value) {
            this.a = value;
            return this;
        }

        public final d a() {
            return new d(this);
        }

        public final a b(int value) {
            this.e = value;
            return this;
        }

        public final a b(boolean value) {
            this.c = value;
            return this;
        }
    }
}
