/*
 * Draws the added menus as equal pie sectors of the largest circle that fits the view, with a core
 * circle drawn on top, and turns touches into clicks. On ACTION_DOWN the part under the finger is
 * stored in pressed and drawn in its select colour. ACTION_UP fires the listener of that same
 * part, wherever the finger is lifted, and ACTION_CANCEL just clears it. Drawing and hit testing
 * use the same radius, sweep and coreWidthRatio, so the sector that lights up is the one that gets
 * tapped.
 */
package com.melnotec.gtrergh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Round direction pad: the added menus share the ring evenly, the first centred on the right and
 * the rest following clockwise (right, bottom, left, top for four), with an optional centre button.
 * Colours are colour resource ids, 0 meaning none.
 */
public class RoundMenuView extends View {
    /**
     * NONE and CORE are negative so they cannot clash with menu indexes, which start at 0.
     */
    private static final int NONE = -2;
    private static final int CORE = -1;

    private List<RoundMenu> roundMenus = new ArrayList<>();
    private int coreMenuColor;
    private int coreMenuSelectColor;
    private int coreMenuStrokeColor;
    private int coreMenuStrokeSize;
    /**
     * Fraction of the outer radius that the core takes; e.g. 0.3 on a 100 px radius gives a 30 px
     * core. The same value bounds the core in both drawing and hit testing.
     */
    private double coreWidthRatio;
    private Bitmap coreIcon;
    private OnClickListener coreListener;
    /**
     * The part pressed on ACTION_DOWN: a menu index, CORE or NONE.
     */
    private int pressed = NONE;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    /**
     * Per-menu settings, read again at each draw, so a change shows after the next invalidate.
     */
    public static class RoundMenu {
        public int selectSolidColor;
        public int strokeColor;
        public Bitmap icon;
        public OnClickListener onClickListener;
    }

    public RoundMenuView(Context context) {
        this(context, null);
    }

    public RoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each added menu narrows every sector, because sweep divides 360 by the menu count.
     */
    public void addRoundMenu(RoundMenu roundMenu) {
        roundMenus.add(roundMenu);
        invalidate();
    }

    public void setCoreMenu(int coreMenuColor, int coreMenuSelectColor, int coreMenuStrokeColor,
                            int coreMenuStrokeSize, double coreWidthRatio, Bitmap icon, OnClickListener onClickListener) {
        this.coreMenuColor = coreMenuColor;
        this.coreMenuSelectColor = coreMenuSelectColor;
        this.coreMenuStrokeColor = coreMenuStrokeColor;
        this.coreMenuStrokeSize = coreMenuStrokeSize;
        this.coreWidthRatio = coreWidthRatio;
        this.coreIcon = icon;
        this.coreListener = onClickListener;
        invalidate();
    }

    private float radius() {
        // Half the shorter side, less 2 px; e.g. a 300 by 200 view gives 98 px.
        return Math.min(getWidth(), getHeight()) / 2f - 2;
    }

    private float sweep() {
        // With no menus this is 360 / 0, which is Infinity in float; the empty loop in onDraw and
        // the empty check in hit keep it from being used.
        return 360f / roundMenus.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        float coreR = (float) (r * coreWidthRatio);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        for (int i = 0; i < roundMenus.size(); i++) {
            RoundMenu menu = roundMenus.get(i);
            // Menu i's sector is centred on i * sweep degrees, measured clockwise from the right;
            // with four menus the centres are 0, 90, 180 and 270.
            float mid = i * sweep();
            if (pressed == i && menu.selectSolidColor != 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(ContextCompat.getColor(getContext(), menu.selectSolidColor));
                // useCenter true draws a pie wedge from the centre; e.g. menu 1 of four spans 45
                // to 135 degrees.
                canvas.drawArc(oval, mid - sweep() / 2, sweep(), true, paint);
            }
            if (menu.strokeColor != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2);
                paint.setColor(ContextCompat.getColor(getContext(), menu.strokeColor));
                canvas.drawArc(oval, mid - sweep() / 2, sweep(), true, paint);
            }
            if (menu.icon != null) {
                // Icon halfway across the ring, turned so its right side points outward.
                float ir = (r + coreR) / 2;
                // e.g. with r 100 and a 30 px core, menu 1 of four sits 65 px straight below the
                // centre, since cos 90 is 0 and sin 90 is 1.
                float x = cx + ir * (float) Math.cos(Math.toRadians(mid));
                float y = cy + ir * (float) Math.sin(Math.toRadians(mid));
                // save and restore limit the rotation to this icon, so later sectors and the core
                // are drawn unrotated.
                canvas.save();
                canvas.rotate(mid, x, y);
                canvas.drawBitmap(menu.icon, x - menu.icon.getWidth() / 2f, y - menu.icon.getHeight() / 2f, null);
                canvas.restore();
            }
        }
        // The core fill switches to the select colour while the core is pressed; if the chosen
        // colour is 0, the core is left unfilled and the sectors show through.
        int fill = pressed == CORE ? coreMenuSelectColor : coreMenuColor;
        // The core is drawn after the sectors, so it covers their inner ends.
        if (fill != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ContextCompat.getColor(getContext(), fill));
            canvas.drawCircle(cx, cy, coreR, paint);
        }
        if (coreMenuStrokeColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(coreMenuStrokeSize);
            paint.setColor(ContextCompat.getColor(getContext(), coreMenuStrokeColor));
            canvas.drawCircle(cx, cy, coreR, paint);
        }
        if (coreIcon != null) {
            canvas.drawBitmap(coreIcon, cx - coreIcon.getWidth() / 2f, cy - coreIcon.getHeight() / 2f, null);
        }
    }

    /**
     * The part under (x, y), by distance from the centre and angle.
     */
    private int hit(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f;
        double d = Math.hypot(dx, dy);
        // Touches outside the circle, including the corners of a non-square view, hit nothing.
        if (d > radius()) return NONE;
        // The core is tested before the sectors, so a touch in its area never reaches a menu.
        if (d <= radius() * coreWidthRatio) return CORE;
        if (roundMenus.isEmpty()) return NONE;
        // Screen angles run clockwise from the right; shift by half a sector so menu 0 starts at 0.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + sweep() / 2 + 360) % 360;
        // e.g. with four menus, a touch straight up has atan2 -90; adding 45 and 360 gives 315,
        // which stays 315 after mod 360, and 315 / 90 gives 3, the top menu. min keeps the index
        // in range if rounding lands at the upper edge.
        return Math.min((int) (angle / sweep()), roundMenus.size() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit is fixed at DOWN; MOVE is not handled, so sliding does not change the
                // pressed part.
                pressed = hit(event.getX(), event.getY());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The listener is chosen before pressed is reset; a NONE press gives null, so
                // nothing fires.
                OnClickListener listener = pressed == CORE ? coreListener
                        : pressed >= 0 ? roundMenus.get(pressed).onClickListener : null;
                pressed = NONE;
                invalidate();
                if (listener != null) listener.onClick(this);
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = NONE;
                invalidate();
                break;
        }
        // Returning true keeps the rest of the gesture, including UP, coming to this view.
        return true;
    }
}
