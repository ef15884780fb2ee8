package com.google.android.gms.internal;

import android.os.IInterface;

/**
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: a binder
 * interface.
 */
public interface acc extends IInterface {
}
