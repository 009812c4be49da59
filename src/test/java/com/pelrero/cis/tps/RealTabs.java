/*
 * Empty Robolectric shadows for TabHost, TabHost.TabSpec and TabActivity. They declare no
 * @Implementation methods, so calls reach the platform classes' own code. Host and Activity keep
 * Robolectric's ViewGroup and ActivityGroup shadow bases, and Spec has none.
 */
package com.pelrero.cis.tps;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadows of TabActivity and TabHost keep every tab's content shown and give
 * the tabs nothing to tap. These take their place and add nothing, so that the platform's tabs
 * run as on a phone.
 */
public class RealTabs {

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    @Implements(TabActivity.class)
    public static class Activity extends ShadowActivityGroup {
    }
}
