package com.google.android.gms.common.internal;

/**
 * Plain stand-in for Play services' SignInButtonConfig: the configuration of a sign-in button, named as a type only.
 */
public final class SignInButtonConfig {
}
