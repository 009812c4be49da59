package com.google.android.gms.auth.api.signin;

/**
 * Plain stand-in for Play services' GoogleSignInAccount: a signed-in account, named as a type only.
 */
public final class GoogleSignInAccount {
}
