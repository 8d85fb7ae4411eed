package c.a.a.b.l;

import android.graphics.drawable.Drawable;

/**
 * A view that can be revealed through a circle: its helper draws it clipped to the reveal info.
 */
public interface d_2 extends c_2.a {

    /** Builds the cache of the view's drawing that the reveal draws from. */
    void a();

    /** Drops that cache. */
    void b();

    Drawable getCircularRevealOverlayDrawable();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    int getCircularRevealScrimColor();

    void setCircularRevealScrimColor(int color);

    e getRevealInfo();

    void setRevealInfo(e revealInfo);

    /**
     * The reveal circle: its centre (a, b) and its radius c, in the view's coordinates.
     */
    class e {
        public float a;
        public float b;
        public float c;

        public e(float centerX, float centerY, float radius) {
            a = centerX;
            b = centerY;
            c = radius;
        }
    }
}
