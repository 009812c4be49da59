package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBar;

/**
 * Plain stand-in for AppCompat's delegate: content, views, title and features go straight to the
 * window; there is no action bar, and the lifecycle calls have nothing to do.
 */
public class ActivityDelegateImpl extends ActivityDelegate {

    public final Context context;
    public final Window window;
    public final DelegateCallback callback;

    public ActivityDelegateImpl(Context context, Window window, DelegateCallback callback) {
        this.context = context;
        this.window = window;
        this.callback = callback;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        window.addContentView(view, layoutParams);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return window.findViewById(id);
    }

    @Override
    public MenuInflater getMenuInflater() {
        // This makes a new plain inflater on every call, unlike AppCompat, which creates one
        // SupportMenuInflater and reuses it.
        return new MenuInflater(context);
    }

    @Override
    public ActionBar getSupportActionBar() {
        return null;
    }

    @Override
    public boolean hasWindowFeature() {
        return false;
    }

    @Override
    public void invalidateOptionsMenu() {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onCreateSupport(Bundle bundle) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPanelClosed() {
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public boolean requestFeature(int featureId) {
        return window.requestFeature(featureId);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        // There is no sub-decor: AppCompat puts the view into its own content parent inside the
        // window, not into the window itself.
        window.setContentView(view, layoutParams);
    }

    @Override
    public void setContentViewOnly(View view) {
        window.setContentView(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        window.setTitle(title);
    }

    @Override
    public void setThemeResource(int resId) {
        context.setTheme(resId);
    }
}
