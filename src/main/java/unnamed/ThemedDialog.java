/*
 * Runs a Dialog through an ActivityDelegate: content views, view lookup, titles, window features,
 * options-menu invalidation and stop are handed to the delegate, which getDelegate creates lazily.
 * Key events go to KeyEventHelper, which is given a callback back into the plain Dialog dispatch.
 * The theme ID is resolved before the superclass constructor runs, and the action-mode callbacks
 * do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public class ThemedDialog extends Dialog implements DelegateCallback {

  public ActivityDelegate delegate;

  public ThemedDialog(Context context, int themeResId) {
    // resolveThemeId is static because it runs before the dialog exists; a themeResId of 0 is
    // replaced by the context theme's dialogTheme.
    super(context, resolveThemeId(context, themeResId));

    // The delegate is created and given empty saved state here, before any content view is set.
    getDelegate().onRestoreInstanceState(null);
    getDelegate().hasWindowFeature();
  }

  /**
   * Lets KeyEventHelper fall back to Dialog's own dispatch without recursing into the
   * dispatchKeyEvent override below.
   */
  public final KeyEventHelper.Callback keyEventCallback = new KeyEventHelper.Callback() {
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
      return ThemedDialog.this.dispatchKeyEventSuper(event);
    }
  };

  public ActivityDelegate getDelegate() {
    if (delegate == null) {
      delegate = ActivityDelegate.createForDialog(this, this);
    }
    return delegate;
  }

  @Override
  public void addContentView(View view, ViewGroup.LayoutParams params) {
    getDelegate().addContentView(view, params);
  }

  public boolean dispatchKeyEventSuper(KeyEvent event) {
    return super.dispatchKeyEvent(event);
  }

  public boolean supportRequestWindowFeature(int featureId) {
    return getDelegate().requestFeature(featureId);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    View decorView = getWindow().getDecorView();
    return KeyEventHelper.dispatch(keyEventCallback, decorView, this, event);
  }

  @Override
  public <T extends View> T findViewById(int id) {
    return getDelegate().findViewById(id);
  }

  @Override
  public void invalidateOptionsMenu() {
    getDelegate().invalidateOptionsMenu();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The delegate is prepared as in the constructor before the dialog is created.
    getDelegate().hasWindowFeature();
    super.onCreate(savedInstanceState);
    getDelegate().onRestoreInstanceState(savedInstanceState);
  }

  @Override public void onStop() {
    super.onStop();
    getDelegate().onStop();
  }

  @Override
  public void setContentView(int layoutResID) {
    // Inflated with a null parent, so the layout root's own layout params are not applied; the
    // delegate then sets the view alone.
    getDelegate().setContentViewOnly(getLayoutInflater().inflate(layoutResID, null));
  }

  @Override
  public void setTitle(CharSequence title) {
    super.setTitle(title);
    getDelegate().setTitle(title);
  }

  @Override
  public void setContentView(View view) {
    getDelegate().setContentViewOnly(view);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    getDelegate().setContentView(view, params);
  }

  @Override
  public void setTitle(int titleId) {
    super.setTitle(titleId);
    // The string is looked up so the delegate receives the same text that the dialog title shows.
    getDelegate().setTitle(getContext().getString(titleId));
  }

  public static int resolveThemeId(Context context, int themeId) {
    if (themeId == 0) {
      TypedValue outValue = new TypedValue();
      context.getTheme().resolveAttribute(Attrs.dialogTheme, outValue, true);
      themeId = outValue.resourceId;
    }
    return themeId;
  }

  // --------------------- Delegate listener methods ---------------------

  @Override public void onModeStarted(ActionModeHandle mode) {
  }

  @Override public void onModeFinished(ActionModeHandle mode) {
  }

  @Override public ActionModeHandle onWindowStartingActionMode(ActionModeHandle.Callback callback) {
    return null;
  }
}
