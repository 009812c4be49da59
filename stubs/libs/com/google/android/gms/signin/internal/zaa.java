package com.google.android.gms.signin.internal;

/**
 * Plain stand-in for Play services' zaa: the result of a sign-in, named as a type only.
 */
public final class zaa {
}
