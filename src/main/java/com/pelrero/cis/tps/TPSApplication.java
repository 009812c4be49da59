/*
 * Holds process-wide static state and helpers around the context that TPSApp stores in onCreate.
 * Every helper here dereferences that context, so none may run before it is set. initialize reads
 * the Portal address from a system property or the app setting and installs it as
 * RemoteCall.environment for later requests. The other helpers report the device id, the version
 * name, a fixed RELEASE build type and empty Basic credentials.
 */
package com.pelrero.cis.tps;

import android.content.Context;
import android.provider.Settings;

import java.net.URI;

import unnamed.RemoteCall;
import unnamed.ServerAddress;

/**
 * The app's shared state: its context, the build type, the device's identity and the Portal that
 * the requests go to. The Application named in the manifest, {@link TPSApp}, hands it the context.
 */
public class TPSApplication {

	public enum BuildType {
		RELEASE, DEVELOPMENT_TEST, CUSTOMER_TEST
	}

	/**
	 * The system property that, when set, gives the Portal's address instead of the setting
	 * R.string.portal_url.
	 */
	public static final String PORTAL_PROPERTY = "tps.portal";

	public static Context context;

	public static String safetyNetToken;

	public static int safetyNetCounter;

	public static Context getAppContext() {
		return context;
	}

	public static Context getContext() {
		return context;
	}

	public static Context getInstance() {
		return context;
	}

	/**
	 * Points the requests at the Portal of the settings.
	 */
	public static void initialize() {
		URI portal = URI.create(System.getProperty(PORTAL_PROPERTY, context.getString(R.string.portal_url)));
		RemoteCall.environment = new ServerAddress("portal", portal.getHost(), portal.getPort(),
				"https".equals(portal.getScheme()) ? ServerAddress.Protocol.WSP_HTTPS : ServerAddress.Protocol.WSP_HTTP,
				portal.getPath().replaceFirst("^/", ""));
	}

	public static BuildType getBuildType() {
		return BuildType.RELEASE;
	}

	public static String getDeviceId() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Settings can return null, so the empty string keeps callers from dereferencing null.
		return id != null ? id : "";
	}

	/**
	 * The app has no account of its own at the Portal: the Basic credentials are empty.
	 */
	public static String getUsername() {
		return "";
	}

	public static String getPassword() {
		return "";
	}

	public static void onRequestStarted() {
	}

	public static void logout() {
	}

	public static String getVersionName() {
		try {
			// Any failure, such as a missing package, yields an empty version name.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
