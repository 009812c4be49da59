/*
 * Adds tick marks to a SeekBar on top of ProgressDrawableTiler: it reads the thumb, tick drawable
 * and tick tint from AppCompatSeekBar attributes, keeps the tick drawable tinted and in step with
 * the bar's drawable state, and draws one copy at each step of the bar. setTickDrawable is where a
 * new tick drawable is attached and tinted; the drawing and state methods do nothing while no tick
 * drawable is set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SeekBarTickHelper extends ProgressDrawableTiler {
    public final SeekBar seekBar;
    public Drawable tickDrawable;
    public ColorStateList tickTintList = null;
    public PorterDuff.Mode tickTintMode = null;
    /**
     * The has flags record whether each attribute was present at all, so a tint list or mode that
     * was never given is never applied.
     */
    public boolean hasTickTint = false;
    public boolean hasTickTintMode = false;

    public SeekBarTickHelper(SeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(attrs, defStyleAttr);
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(this.seekBar.getContext(), attrs, Styleables.AppCompatSeekBar, defStyleAttr, 0);
        Drawable drawable = a.getDrawableIfKnown(Styleables.AppCompatSeekBar_android_thumb);
        if (drawable != null) {
            this.seekBar.setThumb(drawable);
        }

        // setTickDrawable already calls applyTickTint here, but the tint fields are still unread,
        // so the tint is applied again once they are loaded.
        this.setTickDrawable(a.getDrawable(Styleables.AppCompatSeekBar_tickMark));
        if (a.hasValue(Styleables.AppCompatSeekBar_tickMarkTintMode)) {
            this.tickTintMode = TintModeParser.parse(a.getInt(Styleables.AppCompatSeekBar_tickMarkTintMode, -1), this.tickTintMode);
            this.hasTickTintMode = true;
        }

        if (a.hasValue(Styleables.AppCompatSeekBar_tickMarkTint)) {
            this.tickTintList = a.getColorStateList(Styleables.AppCompatSeekBar_tickMarkTint);
            this.hasTickTint = true;
        }

        // Recycled before applyTickTint, which no longer needs the typed array.
        a.recycle();
        this.applyTickTint();
    }

    public final void applyTickTint() {
        if (this.tickDrawable != null && (this.hasTickTint || this.hasTickTintMode)) {
            // mutate keeps the tint from reaching other drawables that share this one's state; the
            // wrapped drawable replaces the field.
            this.tickDrawable = DrawableCompat.wrap(this.tickDrawable.mutate());
            if (this.hasTickTint) {
                DrawableCompat.setTintList(this.tickDrawable, this.tickTintList);
            }

            if (this.hasTickTintMode) {
                DrawableCompat.setTintMode(this.tickDrawable, this.tickTintMode);
            }

            if (this.tickDrawable.isStateful()) {
                this.tickDrawable.setState(this.seekBar.getDrawableState());
            }
        }

    }

    public void drawTickMarks(Canvas canvas) {
        if (this.tickDrawable != null) {
            int count = this.seekBar.getMax();
            if (count > 1) {
                int w = this.tickDrawable.getIntrinsicWidth();
                int h = this.tickDrawable.getIntrinsicHeight();
                // A negative intrinsic size, as reported by a drawable without one, falls back to
                // a half-size of 1, giving a 2 by 2 box centred on the origin.
                int halfW = w >= 0 ? w / 2 : 1;
                int halfH = h >= 0 ? h / 2 : 1;
                this.tickDrawable.setBounds(-halfW, -halfH, halfW, halfH);
                // Spacing divides the padded width into max steps: width 500, paddings 25 each and
                // max 9 give 450 / 9 = 50 pixels.
                float spacing = (this.seekBar.getWidth() - this.seekBar.getPaddingLeft() - this.seekBar.getPaddingRight()) / (float) count;
                int saveCount = canvas.save();
                canvas.translate(this.seekBar.getPaddingLeft(), this.seekBar.getHeight() / 2);

                // The loop runs max + 1 times so ticks sit at both ends; in the example they fall
                // at x = 25, 75, and so on up to 475, centred vertically.
                for (int i = 0; i <= count; ++i) {
                    this.tickDrawable.draw(canvas);
                    canvas.translate(spacing, 0.0F);
                }

                canvas.restoreToCount(saveCount);
            }

        }
    }

    public void refreshTickState() {
        Drawable tickDrawable = this.tickDrawable;
        if (tickDrawable != null) {
            // Invalidates only when setState reports that the drawable's appearance changed.
            if (tickDrawable.isStateful() && tickDrawable.setState(this.seekBar.getDrawableState())) {
                this.seekBar.invalidateDrawable(tickDrawable);
            }
        }
    }

    public void jumpTickToCurrentState() {
        Drawable tickDrawable = this.tickDrawable;
        if (tickDrawable != null) {
            tickDrawable.jumpToCurrentState();
        }
    }

    public void setTickDrawable(Drawable tickDrawable) {
        if (this.tickDrawable != null) {
            // Detaching the old drawable stops it from invalidating the seek bar after it is
            // replaced.
            this.tickDrawable.setCallback(null);
        }

        this.tickDrawable = tickDrawable;
        if (tickDrawable != null) {
            tickDrawable.setCallback(this.seekBar);
            DrawableCompat.setLayoutDirection(tickDrawable, ViewCompat.getLayoutDirection(this.seekBar));
            if (tickDrawable.isStateful()) {
                tickDrawable.setState(this.seekBar.getDrawableState());
            }

            this.applyTickTint();
        }

        this.seekBar.invalidate();
    }
}
