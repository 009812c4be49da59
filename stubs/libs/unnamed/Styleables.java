package unnamed;

/**
 * Stand-in for AppCompat's styleable of a seek bar: the platform's attributes of the same names,
 * in ascending order, and their indexes.
 */
public final class Styleables {

    public static final int[] AppCompatSeekBar = {
            android.R.attr.thumb, android.R.attr.tickMark, android.R.attr.tickMarkTint, android.R.attr.tickMarkTintMode
    };
    public static final int AppCompatSeekBar_android_thumb = 0;
    public static final int AppCompatSeekBar_tickMark = 1;
    public static final int AppCompatSeekBar_tickMarkTint = 2;
    public static final int AppCompatSeekBar_tickMarkTintMode = 3;
}
