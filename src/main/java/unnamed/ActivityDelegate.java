/*
 * Declares the window and lifecycle operations that an activity or dialog hands to a delegate:
 * content views, view lookup, menus, the action bar, window features, title, theme, and the
 * create, start, resume, stop, destroy and state-saving callbacks. Both static factories return an
 * ActivityDelegateImpl built from a context, that context's window and a callback. An activity
 * serves as its own context, while a dialog supplies the context it was created with. A static
 * night-mode value is kept alongside for all delegates.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

public abstract class ActivityDelegate {
    public abstract void addContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract <T extends View> T findViewById(int i);

    public abstract MenuInflater getMenuInflater();

    public abstract ActionBar getSupportActionBar();

    public abstract boolean hasWindowFeature();

    public abstract void invalidateOptionsMenu();

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void onCreateSupport(Bundle bundle);

    public abstract void onDestroy();

    public abstract void onPanelClosed();

    public abstract void onPostResume();

    public abstract void onRestoreInstanceState(Bundle bundle);

    public abstract void onSaveInstanceState(Bundle bundle);

    public abstract void onStart();

    public abstract void onStop();

    public abstract boolean requestFeature(int i);

    public abstract void setContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void setContentViewOnly(View view);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setThemeResource(int i);

    /**
     * Static, so one value is shared by every delegate rather than held per instance; it starts at
     * -1 and getLocalNightMode returns it unchanged.
     */
    public static int localNightMode = -1;

    public static int getLocalNightMode() {
        return localNightMode;
    }

    public static ActivityDelegate createForActivity(Activity activity, DelegateCallback listener) {
        return new ActivityDelegateImpl(activity, activity.getWindow(), listener);
    }

    /**
     * A Dialog is not itself a Context, so its getContext() is passed in the place where
     * createForActivity passes the activity.
     */
    public static ActivityDelegate createForDialog(Dialog dialog, DelegateCallback listener) {
        return new ActivityDelegateImpl(dialog.getContext(), dialog.getWindow(), listener);
    }

}
