/*
 * Draws the 26 letters evenly spaced down the view's height and maps a touch's y position to the
 * letter cell under it. lastIndex remembers the last reported cell, so sliding within one cell
 * reports nothing new. It is reset to -1 on lift or cancel, so the next touch reports its letter
 * again, even the same one.
 */
package com.melnotec.gtrergh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter bar A-Z. Touching or sliding reports each new letter once; lifting the finger
 * calls onReset.
 */
public class QuickIndexBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lastIndex = -1;
    private OnLetterChangeListener listener;

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);

        void onReset();
    }

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // Size 12 in sp, scaled by scaledDensity so the letters follow the user's font setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal slice of the height; e.g. 520 px gives 20 px per cell.
        float cell = getHeight() / (float) LETTERS.length;
        // Baseline that centres the text vertically in its cell.
        float shift = (paint.descent() - paint.ascent()) / 2 - paint.descent();
        for (int i = 0; i < LETTERS.length; i++) {
            // x is the horizontal centre; the baseline sits at the cell's middle plus shift, so
            // with 20 px cells the letter C, index 2, is drawn at 50 + shift.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + shift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The cast truncates; e.g. y = 45 with 20 px cells gives 2, the letter C. A y at
                // or past the bottom gives 26 or more, and the range check skips it.
                int index = (int) (event.getY() / (getHeight() / (float) LETTERS.length));
                if (index >= 0 && index < LETTERS.length && index != lastIndex) {
                    lastIndex = index;
                    if (listener != null) listener.onLetterChange(LETTERS[index]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastIndex = -1;
                if (listener != null) listener.onReset();
                break;
        }
        // Returning true claims the gesture, so MOVE, UP and CANCEL events keep coming to this
        // view.
        return true;
    }
}
