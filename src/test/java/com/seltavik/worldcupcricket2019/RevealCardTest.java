package com.seltavik.worldcupcricket2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import c.a.a.b.l.d_2;
import c.a.a.b.l.e.a_2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RevealCardTest {

    @Test
    public void drawsThroughTheRevealCircle() {
        a_2 card = new a_2(RuntimeEnvironment.getApplication());
        card.setBackgroundColor(Color.RED);
        card.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 100, 100);
        assertTrue(card.isOpaque());

        card.setRevealInfo(new d_2.e(50, 50, 20));
        Bitmap revealed = draw(card);
        assertEquals(0, revealed.getPixel(2, 2));
        assertEquals(Color.RED, revealed.getPixel(50, 50));
        assertEquals(Color.RED, revealed.getPixel(50, 32));
        assertEquals(0, revealed.getPixel(50, 25));
        assertFalse(card.isOpaque());

        card.setCircularRevealScrimColor(Color.BLUE);
        assertEquals(Color.BLUE, draw(card).getPixel(50, 35));

        GradientDrawable overlay = new GradientDrawable();
        overlay.setColor(Color.GREEN);
        overlay.setSize(10, 10);
        card.setCircularRevealOverlayDrawable(overlay);
        Bitmap withOverlay = draw(card);
        assertEquals(Color.GREEN, withOverlay.getPixel(50, 50));
        assertEquals(Color.BLUE, withOverlay.getPixel(50, 40));

        card.setCircularRevealOverlayDrawable(null);
        card.setCircularRevealScrimColor(Color.TRANSPARENT);
        card.setRevealInfo(null);
        assertEquals(Color.RED, draw(card).getPixel(2, 2));
        assertTrue(card.isOpaque());
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
