package zhy.com.highlight.position;

/**
 * A small replacement for the guide-overlay library, written for this project from its callers:
 * places the tip to the right of the highlighted view, offset further right by the given dp.
 */
public class OnRightPosCallback {
    public final float offset;

    public OnRightPosCallback(float offset) {
        this.offset = offset;
    }
}
