/*
 * Sets text size in pixels between a fixed floor and the size given in the layout. It searches
 * downward from that maximum one pixel at a time, measuring with a copy of the view's paint. It
 * runs again when the text changes and when the view's size changes.
 */
package com.telratix.pokemongui.UI.View;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text (down to 8sp) until it fits the view, and grows it back up to
 * the size set in the layout when there is room again.
 */
public class AutoResizeTextView extends TextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;
    /**
     * Taken once from the layout in the constructor, in pixels; later fitting never goes above it.
     */
    private final float maxTextSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before layout the width is 0, so this returns early, and onSizeChanged repeats the fit
        // once a size is known.
        resizeText(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            resizeText(w, h);
        }
    }

    private void resizeText(int width, int height) {
        int availableWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int availableHeight = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
        CharSequence text = getText();
        // Nothing is done with empty text or no usable width, and the current size is left as it
        // is.
        if (maxTextSize <= 0 || availableWidth <= 0 || text == null || text.length() == 0) {
            return;
        }
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // On a screen with a scale of 2, the floor is 16px. Starting at 40px, the loop tries 40,
        // 39, and so on, and stops at the first size that fits or once the size is no longer above
        // 16.
        while (size > minSize && !fits(text, paint, size, availableWidth, availableHeight)) {
            size -= 1f;
        }
        // The loop can step below the floor, for example from 16.5 to 15.5, so the size is clamped
        // back to 16.
        size = Math.max(size, minSize);
        // Skips the set when the size is unchanged, so no relayout is triggered.
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private boolean fits(CharSequence text, TextPaint paint, float size, int width, int height) {
        // The paint is a copy, so trial sizes never change how the view draws.
        paint.setTextSize(size);
        // A single-line view checks width only, and the height is ignored.
        if (getMaxLines() == 1) {
            return paint.measureText(text, 0, text.length()) <= width;
        }
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        // A height of 0 or less is treated as unknown, so only the line count limits the size.
        return layout.getLineCount() <= getMaxLines()
                && (height <= 0 || layout.getHeight() <= height);
    }
}
