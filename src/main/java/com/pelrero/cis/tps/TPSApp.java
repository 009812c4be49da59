/*
 * Stores the application object as the shared context when the process starts, before any screen
 * runs.
 */
package com.pelrero.cis.tps;

import android.app.Application;

/**
 * The application: hands its context to {@link TPSApplication}.
 */
public class TPSApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		TPSApplication.context = this;
	}
}
