/*
 * The screen holds one SeekBar and a label. onCreate sets both from the default SharedPreferences.
 * A change listener then copies each new bar position to the label and to the preference, so the
 * value is saved as the bar moves, with no separate save step.
 */
package com.seltavik.worldcupcricket2019;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the number of decimal places that the calculators show, stored under the key that they
 * read, 10 when none is stored.
 */
public class Settings extends AppCompatActivity {

    private String progressKey = "bar1_progress";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final TextView decimalValue = findViewById(R.id.decimalValue);
        SeekBar decimalBar = findViewById(R.id.decimalBar);

        int decimalPlaces = prefs.getInt(progressKey, 10);
        // Set before the listener is attached, so this restore does not fire onProgressChanged and
        // write the stored value back.
        decimalBar.setProgress(decimalPlaces);
        decimalValue.setText(String.valueOf(decimalPlaces));

        decimalBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                decimalValue.setText(String.valueOf(progress));
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so a calculator that resumes afterwards reads the new value.
                prefs.edit().putInt(progressKey, progress).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
