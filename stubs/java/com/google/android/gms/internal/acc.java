package com.google.android.gms.internal;

import android.os.IInterface;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: a binder interface.
 */
public interface acc extends IInterface {
}
