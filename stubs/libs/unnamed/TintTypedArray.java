package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Stand-in for AppCompat's TintTypedArray: the styled attributes of a view, read through the
 * platform's TypedArray.
 */
public final class TintTypedArray {

    public final TypedArray array;

    public TintTypedArray(TypedArray array) {
        this.array = array;
    }

    public static TintTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs,
                                                        int defStyleAttr, int defStyleRes) {
        return new TintTypedArray(context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    /** The drawable at the index, or null when it has no value. */
    public Drawable getDrawableIfKnown(int index) {
        return array.hasValue(index) ? array.getDrawable(index) : null;
    }

    /** The drawable at the index. */
    public Drawable getDrawable(int index) {
        // Read straight from the TypedArray; AppCompat's TintTypedArray loads resource drawables
        // through AppCompatResources instead.
        return array.getDrawable(index);
    }

    /** The int at the index, or the default. */
    public int getInt(int index, int defValue) {
        return array.getInt(index, defValue);
    }

    public boolean hasValue(int index) {
        return array.hasValue(index);
    }

    public ColorStateList getColorStateList(int index) {
        return array.getColorStateList(index);
    }

    public void recycle() {
        array.recycle();
    }
}
