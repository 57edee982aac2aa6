package zhy.com.highlight.shape;

/**
 * A small replacement for the guide-overlay library, written for this project from its callers:
 * marks a highlight as a circle cut around its view (the only shape the app uses; HighLight draws it).
 */
public class CircleLightShape {
    public CircleLightShape() {
    }
}
