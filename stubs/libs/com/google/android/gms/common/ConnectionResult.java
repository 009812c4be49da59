/*
 * Public fields only; Play services' ConnectionResult instead offers getters such as getErrorCode
 * and isSuccess.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;

/**
 * Plain stand-in for Play services' ConnectionResult: how a connection attempt ended (0 is
 * success).
 */
public final class ConnectionResult {

    public static final ConnectionResult RESULT_SUCCESS = new ConnectionResult(0);

    public final int version;
    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int statusCode) {
        this(1, statusCode, null, null);
    }

    public ConnectionResult(int version, int statusCode, PendingIntent resolution, String message) {
        this.version = version;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }
}
