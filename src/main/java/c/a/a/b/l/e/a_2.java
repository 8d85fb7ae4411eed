package c.a.a.b.l.e;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import c.a.a.b.l.d_2;

/**
 * Every d_2 call is forwarded to helper, but only draw and isOpaque check helper for null first.
 */
public class a_2 extends b.c.a.a_2 implements d_2 {
  private c.a.a.b.l.c_2 helper;

  public a_2(Context context) {
    this(context, null);
  }

  public a_2(Context context, AttributeSet attrs) {
    super(context, attrs);
    helper = new c.a.a.b.l.c_2(this);
  }

  /** The superclass's drawing, which the helper clips to the reveal circle. */
  @Override
  public void c(Canvas canvas) {
    super.draw(canvas);
  }

  /** The superclass's opacity, which the helper reports while nothing is revealed. */
  @Override
  public boolean d() {
    return super.isOpaque();
  }

  @Override
  public void a() {
    helper.a();
  }

  @Override
  public void b() {
    helper.b();
  }

  @Override
  public void draw(Canvas canvas) {
    // While helper is null, drawing and opacity fall back to the superclass behaviour.
    if (helper != null) {
      helper.c(canvas);
    } else {
      super.draw(canvas);
    }
  }

  public Drawable getCircularRevealOverlayDrawable() {
    return helper.d();
  }

  @Override
  public int getCircularRevealScrimColor() {
    return helper.e();
  }

  @Override
  public d_2.e getRevealInfo() {
    return helper.f();
  }

  @Override
  public boolean isOpaque() {
    if (helper != null) {
      return helper.g();
    } else {
      return super.isOpaque();
    }
  }

  @Override
  public void setCircularRevealOverlayDrawable(Drawable drawable) {
    helper.h(drawable);
  }

  @Override
  public void setCircularRevealScrimColor(int color) {
    helper.i(color);
  }

  @Override
  public void setRevealInfo(d_2.e revealInfo) {
    helper.j(revealInfo);
  }
}
