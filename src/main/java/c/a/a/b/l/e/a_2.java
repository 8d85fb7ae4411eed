/*
 * Wraps a CardView so it can be revealed or hidden through a circular clip. Drawing, opacity and
 * reveal state all pass to one CircularRevealHelper, which is given the card itself as its
 * delegate. A draw goes from draw to the helper, then to actualDraw, then to CardView.draw, so the
 * card's own rendering ends up inside the reveal.
 */
package c.a.a.b.l.e;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Every CircularRevealWidget call is forwarded to helper, but only draw and isOpaque check helper for null first.
 */
public class a_2 extends CardView implements CircularRevealWidget {
  /**
   * Assigned only after the superclass constructor returns, so any draw or isOpaque reached during
   * that constructor finds it null.
   */
  private CircularRevealHelper helper;

  public a_2(Context context) {
    this(context, null);
  }

  public a_2(Context context, AttributeSet attrs) {
    super(context, attrs);
    helper = new CircularRevealHelper(this);
  }

  /** The superclass's drawing, which the helper draws the reveal around. */
  @Override
  public void actualDraw(Canvas canvas) {
    // Calls super.draw rather than draw, since draw would hand the call back to the helper and
    // loop.
    super.draw(canvas);
  }

  /** The superclass's opacity, which the helper reports while nothing is revealed. */
  @Override
  public boolean actualIsOpaque() {
    return super.isOpaque();
  }

  @Override
  public void buildCircularRevealCache() {
    helper.buildCircularRevealCache();
  }

  @Override
  public void destroyCircularRevealCache() {
    helper.destroyCircularRevealCache();
  }

  @Override
  public void draw(Canvas canvas) {
    // Falls back to plain card drawing while the helper is not yet set.
    if (helper != null) {
      helper.draw(canvas);
    } else {
      super.draw(canvas);
    }
  }

  public Drawable getCircularRevealOverlayDrawable() {
    return helper.getCircularRevealOverlayDrawable();
  }

  @Override
  public int getCircularRevealScrimColor() {
    return helper.getCircularRevealScrimColor();
  }

  @Override
  public CircularRevealWidget.RevealInfo getRevealInfo() {
    return helper.getRevealInfo();
  }

  @Override
  public boolean isOpaque() {
    if (helper != null) {
      return helper.isOpaque();
    } else {
      return super.isOpaque();
    }
  }

  @Override
  public void setCircularRevealOverlayDrawable(Drawable drawable) {
    helper.setCircularRevealOverlayDrawable(drawable);
  }

  @Override
  public void setCircularRevealScrimColor(int color) {
    helper.setCircularRevealScrimColor(color);
  }

  @Override
  public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo) {
    helper.setRevealInfo(revealInfo);
  }
}
