package com.google.android.gms.common.api;

/**
 * Plain stand-in for Play services' Status: the status code of a call (0 or less is success).
 */
public final class Status {

    public int statusCode;

    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
