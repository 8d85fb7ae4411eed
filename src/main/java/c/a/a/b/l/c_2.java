package c.a.a.b.l;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws a view clipped to its reveal circle, with the scrim colour over the circle and the overlay
 * drawable at its centre.
 */
public class c_2 {

    /**
     * The view that the helper draws: it reaches the view's own draw and opacity, those of its
     * superclass.
     */
    public interface a {
        void c(Canvas canvas);

        boolean d();
    }

    private final a delegate;
    private final View view;
    private final Path path = new Path();
    private Bitmap cache;
    private d_2.e revealInfo;
    private int scrimColor;
    private Drawable overlayDrawable;

    public c_2(a delegate) {
        this.delegate = delegate;
        this.view = (View) delegate;
    }

    public void a() {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            delegate.c(new Canvas(bitmap));
            cache = bitmap;
        }
    }

    public void b() {
        cache = null;
    }

    public void c(Canvas canvas) {
        int saved = canvas.save();
        if (revealInfo != null) {
            path.rewind();
            path.addCircle(revealInfo.a, revealInfo.b, revealInfo.c, Path.Direction.CW);
            canvas.clipPath(path);
        }
        if (cache != null) {
            canvas.drawBitmap(cache, 0, 0, null);
        } else {
            delegate.c(canvas);
        }
        if (Color.alpha(scrimColor) != 0) {
            canvas.drawColor(scrimColor);
        }
        canvas.restoreToCount(saved);

        if (overlayDrawable != null) {
            float centerX = revealInfo != null ? revealInfo.a : view.getWidth() / 2f;
            float centerY = revealInfo != null ? revealInfo.b : view.getHeight() / 2f;
            int left = Math.round(centerX - overlayDrawable.getIntrinsicWidth() / 2f);
            int top = Math.round(centerY - overlayDrawable.getIntrinsicHeight() / 2f);
            overlayDrawable.setBounds(left, top, left + overlayDrawable.getIntrinsicWidth(),
                    top + overlayDrawable.getIntrinsicHeight());
            overlayDrawable.draw(canvas);
        }
    }

    public Drawable d() {
        return overlayDrawable;
    }

    public int e() {
        return scrimColor;
    }

    public d_2.e f() {
        return revealInfo;
    }

    public boolean g() {
        return revealInfo == null && delegate.d();
    }

    public void h(Drawable drawable) {
        overlayDrawable = drawable;
        view.invalidate();
    }

    public void i(int color) {
        scrimColor = color;
        view.invalidate();
    }

    public void j(d_2.e info) {
        revealInfo = info;
        view.invalidate();
    }
}
