/*
 * Checks a_2 by drawing it into a 100x100 bitmap under Robolectric's native graphics, so real
 * pixels can be read. With a reveal circle set, the overlay colour is expected at its centre and
 * the scrim colour elsewhere inside it. Clearing the overlay, scrim and reveal must bring back the
 * plain red background, and the view must still report itself opaque.
 */
package com.seltavik.worldcupcricket2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import c.a.a.b.l.e.a_2;
import com.google.android.material.circularreveal.CircularRevealWidget;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RevealCardTest {

    @Test
    public void drawsTheRevealThroughItsHelper() {
        a_2 card = new a_2(RuntimeEnvironment.getApplication());
        card.setBackgroundColor(Color.RED);
        // Exact 100x100 measure and layout give the view the same size as the bitmap that draw()
        // makes, so pixel coordinates match.
        card.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 100, 100);
        assertTrue(card.isOpaque());

        // Centre 50,50 with radius 20: pixel 50,35 lies 15 from the centre, inside the circle,
        // which is where the scrim colour is expected below.
        CircularRevealWidget.RevealInfo info = new CircularRevealWidget.RevealInfo(50, 50, 20);
        card.setRevealInfo(info);
        card.setCircularRevealScrimColor(Color.BLUE);
        GradientDrawable overlay = new GradientDrawable();
        overlay.setColor(Color.GREEN);
        overlay.setBounds(0, 0, 10, 10);
        card.setCircularRevealOverlayDrawable(overlay);
        assertEquals(50, card.getRevealInfo().centerX, 0);
        assertEquals(Color.BLUE, card.getCircularRevealScrimColor());
        assertSame(overlay, card.getCircularRevealOverlayDrawable());
        Bitmap revealed = draw(card);
        assertEquals(Color.GREEN, revealed.getPixel(50, 50));
        assertEquals(Color.BLUE, revealed.getPixel(50, 35));

        card.setCircularRevealOverlayDrawable(null);
        card.setCircularRevealScrimColor(Color.TRANSPARENT);
        // With all three cleared, the pixel at 50,50 is expected to show only the red background.
        card.setRevealInfo(null);
        assertEquals(Color.RED, draw(card).getPixel(50, 50));
        assertTrue(card.isOpaque());
    }

    /**
     * Draws the view into a fresh ARGB_8888 bitmap whose size matches the layout above, so
     * getPixel can read what was painted.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
