/*
 * Home screen whose buttons each open one screen. onCreate walks two parallel arrays, pairing each
 * button id with the activity class at the same index, and gives that button a listener that
 * starts an explicit Intent for that class.
 */
package com.seltavik.worldcupcricket2019;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: one button for each calculator and for About.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Must stay index-aligned with SCREENS: the button at index i opens SCREENS[i], and the loop
     * runs to BUTTONS.length.
     */
    private static final int[] BUTTONS = {R.id.openBattingAverage, R.id.openBattingStrike,
            R.id.openBowlingAverage, R.id.openRunRate, R.id.openNetRunRate, R.id.openAbout};
    private static final Class<?>[] SCREENS = {BattingAverage.class, BattingStrike.class,
            BowlingAverage.class, RunRate.class, NetRunRate.class, About.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        for (int i = 0; i < BUTTONS.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own class rather than
            // the changing loop index.
            final Class<?> screen = SCREENS[i];
            findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, screen));
                }
            });
        }
    }
}
