/* Stand-in for the fontawesome library (info.androidhive:fontawesome, not served here): a
   Drawable that draws the glyph string of a string resource, centred in its bounds, with a Paint
   in the set text size (sp, like TextView.setTextSize; 16 sp until set) and colour. The icon font
   is not bundled here, so it draws with the default typeface (bold for solid icons). */
package info.androidhive.fontawesome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class FontDrawable extends Drawable {
    private static final float DEFAULT_TEXT_SIZE_SP = 16f;

    private final String text;
    private final DisplayMetrics displayMetrics;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param iconRes   string resource holding the icon's glyph
     * @param solidIcon draws with the bold default typeface
     * @param brandIcon has no font of its own here, so it changes nothing
     */
    public FontDrawable(Context context, int iconRes, boolean solidIcon, boolean brandIcon) {
        this.text = context.getString(iconRes);
        this.displayMetrics = context.getResources().getDisplayMetrics();
        paint.setTypeface(solidIcon ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF000000);
        setTextSize(DEFAULT_TEXT_SIZE_SP);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, displayMetrics));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Baseline so that the text's ascent-to-descent box is centred vertically.
        float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) Math.ceil(Math.max(paint.measureText(text), paint.getTextSize()));
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) Math.ceil(paint.getTextSize());
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
