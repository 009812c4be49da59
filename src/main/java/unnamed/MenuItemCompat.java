/*
 * Applies an action provider, shortcuts, content description, icon tint and tooltip to a MenuItem.
 * When the item implements SupportMenuItem, its own methods are used. Otherwise the platform
 * MenuItem methods are called, but only on API 26 and newer; on older versions such items are left
 * unchanged without notice.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.ActionProvider;
import android.view.MenuItem;

public final class MenuItemCompat {
	private static final String TAG = "MenuItemCompat";

	/**
	 * Has no platform fallback: an item that is not a SupportMenuItem is returned untouched after
	 * a warning is logged.
	 */
	public static MenuItem setActionProvider(MenuItem item, ActionProvider provider) {
		if (item instanceof SupportMenuItem) {
			return ((SupportMenuItem) item).setSupportActionProvider(provider);
		}
		Log.w(TAG, "setActionProvider: item does not implement SupportMenuItem; ignoring");
		return item;
	}

	/**
	 * The modifiers argument reaches the item only through SupportMenuItem or on API 26 and newer.
	 */
	public static void setAlphabeticShortcut(MenuItem item, char alphaChar, int alphaModifiers) {
		if (item instanceof SupportMenuItem) {
			((SupportMenuItem) item).setAlphabeticShortcut(alphaChar, alphaModifiers);
		} else if (Build.VERSION.SDK_INT >= 26) {
			item.setAlphabeticShortcut(alphaChar, alphaModifiers);
		}
	}

	public static void setContentDescription(MenuItem item, CharSequence contentDescription) {
		if (item instanceof SupportMenuItem) {
			((SupportMenuItem) item).setContentDescription(contentDescription);
		} else if (Build.VERSION.SDK_INT >= 26) {
			item.setContentDescription(contentDescription);
		}
	}

	public static void setIconTintList(MenuItem item, ColorStateList tintList) {
		if (item instanceof SupportMenuItem) {
			((SupportMenuItem) item).setIconTintList(tintList);
		} else if (Build.VERSION.SDK_INT >= 26) {
			item.setIconTintList(tintList);
		}
	}

	public static void setIconTintMode(MenuItem item, PorterDuff.Mode tintMode) {
		if (item instanceof SupportMenuItem) {
			((SupportMenuItem) item).setIconTintMode(tintMode);
		} else if (Build.VERSION.SDK_INT >= 26) {
			item.setIconTintMode(tintMode);
		}
	}

	public static void setNumericShortcut(MenuItem item, char numericChar, int numericModifiers) {
		if (item instanceof SupportMenuItem) {
			((SupportMenuItem) item).setNumericShortcut(numericChar, numericModifiers);
		} else if (Build.VERSION.SDK_INT >= 26) {
			item.setNumericShortcut(numericChar, numericModifiers);
		}
	}

	public static void setTooltipText(MenuItem item, CharSequence tooltipText) {
		if (item instanceof SupportMenuItem) {
			((SupportMenuItem) item).setTooltipText(tooltipText);
		} else if (Build.VERSION.SDK_INT >= 26) {
			item.setTooltipText(tooltipText);
		}
	}
}
