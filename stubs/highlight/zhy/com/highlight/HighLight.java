package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.shape.CircleLightShape;

/**
 * A small replacement for the guide-overlay library, written for this project from its callers.
 * show() lays a translucent mask over the activity's content (android.R.id.content) with a circle
 * cut around the current view and that view's tip layout to its right; next() steps through the
 * added highlights and remove() takes the mask away. With autoRemove(true) a tap on the mask
 * removes it too.
 */
public class HighLight {
    private Activity activity;
    private List<Item> items = new ArrayList<>();
    private boolean autoRemove = true;
    private int current;
    private Mask mask;

    private static class Item {
        View anchor;
        int layoutId;
        OnRightPosCallback pos;
    }

    public HighLight(Context context) {
        activity = (Activity) context;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    /**
     * The shape argument is ignored and every highlight is a circle; the library draws the shape
     * it is given.
     */
    public HighLight addHighLight(View anchor, int layoutId, OnRightPosCallback pos, CircleLightShape shape) {
        Item item = new Item();
        item.anchor = anchor;
        item.layoutId = layoutId;
        item.pos = pos;
        items.add(item);
        return this;
    }

    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        mask = new Mask(activity);
        content.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = 0;
        showCurrent();
    }

    public boolean isShowing() {
        return mask != null && mask.getParent() != null;
    }

    public boolean isNext() {
        return current < items.size() - 1;
    }

    public void next() {
        current++;
        showCurrent();
    }

    public void remove() {
        if (isShowing()) ((ViewGroup) mask.getParent()).removeView(mask);
        mask = null;
    }

    /**
     * Cuts the circle around the current anchor and puts its tip to the right (offset in dp).
     */
    private void showCurrent() {
        Item item = items.get(current);
        int[] a = new int[2];
        int[] c = new int[2];
        item.anchor.getLocationInWindow(a);
        ((View) mask.getParent()).getLocationInWindow(c);
        float left = a[0] - c[0], top = a[1] - c[1];
        float w = item.anchor.getWidth(), h = item.anchor.getHeight();
        mask.path.reset();
        mask.path.addCircle(left + w / 2, top + h / 2, (float) Math.hypot(w, h) / 2, Path.Direction.CW);
        mask.removeAllViews();
        // The activity's inflater, so the tip's android:onClick="clickKnown" reaches the activity.
        View tip = LayoutInflater.from(activity).inflate(item.layoutId, mask, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tip.getLayoutParams();
        lp.leftMargin = (int) (left + w + item.pos.offset * activity.getResources().getDisplayMetrics().density);
        lp.topMargin = (int) top;
        mask.addView(tip, lp);
        mask.invalidate();
    }

    private class Mask extends FrameLayout {
        Path path = new Path();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Mask(Context context) {
            super(context);
            setWillNotDraw(false);
            paint.setColor(0xB3000000);
            // Fills everything outside the circle.
            path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The mask takes every touch outside the tip; it goes away on a tap only with autoRemove.
            if (autoRemove && event.getAction() == MotionEvent.ACTION_UP) remove();
            return true;
        }
    }
}
