package com.google.android.gms.safetynet;

/**
 * Plain stand-in for Play services' zza: a SafetyNet response, named as a type only.
 */
public final class zza {
}
