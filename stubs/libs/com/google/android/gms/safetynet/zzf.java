package com.google.android.gms.safetynet;

/**
 * Plain stand-in for Play services' zzf: a SafetyNet token read from a parcel.
 */
public final class zzf {

    public final String token;

    public zzf(String token) {
        this.token = token;
    }
}
