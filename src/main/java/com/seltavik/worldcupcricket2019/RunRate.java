/*
 * Computes a cricket run rate (runs divided by overs) from two text fields and shows it rounded to
 * a number of decimal places stored in default shared preferences. onCreate binds the views and
 * attaches the listeners. Calculate checks and parses the text, divides, formats, and writes the
 * result to both the output field and resultText, which copy later places on the clipboard.
 * Watchers show each clear icon only while its field has text and the copy icon only while the
 * output does. onResume rereads the decimal setting, so a change made in Settings applies to the
 * next calculation.
 */
package com.seltavik.worldcupcricket2019;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ornach.nobobutton.NoboButton;

import java.text.NumberFormat;

public class RunRate extends AppCompatActivity {

    EditText runsInput, oversInput, outputField;
    NoboButton calculateButton, clearButton;
    ImageView clearRunButton, clearOverButton, copyButton;

    /**
     * This is the same key NetRunRate reads from the same default preferences, so one stored value
     * sets the decimals on both screens.
     */
    private String preferenceKey = "bar1_progress";              // The name of our shared preference value
    TextView decimalLabel;                                  // TextView that describes the current settings value
    SharedPreferences preferences;                          // Shared preferences used to save our customization
    /**
     * Used as a maximum, not a fixed count: with 3, 45.4 prints as 45.4 and 10/3 prints as 3.333.
     */
    int decimalPlaces;                                      // Decimal places shown in the result

    /**
     * The inputs and the result stay as fields between clicks; both inputs are assigned afresh
     * before each division.
     */
    private Double runsValue, oversValue, runRate; // For calculation
    /**
     * Holds the last formatted result, or "0" after an exactly zero rate; copy reads it, and
     * onRestoreInstanceState refills it.
     */
    String resultText;
    private AdView adView;

    /**
     * Each call builds a new dialog from info_dialogs and fills in the run rate definition,
     * formula and example; the View argument is not read.
     */
    public void OpenDialog(View v) {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.info_dialogs);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();

        TextView name = dialog.findViewById(R.id.topicName);
        TextView define = dialog.findViewById(R.id.topicDefine);
        TextView formula = dialog.findViewById(R.id.topicformula);
        TextView example = dialog.findViewById(R.id.topicExample);
        NoboButton dismiss = dialog.findViewById(R.id.dismissOK);

        name.setText("What is Run Rate?");
        define.setText("Run Rate is a cricket statistic used to put runs scored in comparison with the number of overs faced.");
        formula.setText("Run Rate = Total Runs Scored / Total Overs Faced");
        example.setText("If a team has scored 227 runs and has faced 5 overs in that time, then:\n" +
                "Run Rate (runs per over) = 227 / 5\n" +
                "Run Rate (runs per over) = 45.4");

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_rate);

        /* ----------- This part is used to hide keyboard during startup ----------*/
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        /* ----------------------------- Preferences and sharedPreferences get defined -----------*/
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        /* -------------  preferences are defined -------------------------*/
        decimalPlaces = preferences.getInt(preferenceKey, 10);
        decimalLabel = findViewById(R.id.showDecimal);
        decimalLabel.setText(String.valueOf(decimalPlaces));

        // The banner view is created in code and inserted into banner_container; onDestroy
        // releases it.
        adView = new AdView(this, "RUN_RATE_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        ((LinearLayout) findViewById(R.id.banner_container)).addView(adView);

        // Request an ad
        adView.loadAd();


        runsInput = findViewById(R.id.inputRun);
        oversInput = findViewById(R.id.inputOut);
        outputField = findViewById(R.id.output);
        calculateButton = findViewById(R.id.calculate);
        clearButton = findViewById(R.id.clear);
        clearRunButton = findViewById(R.id.btn_clearRun);
        clearOverButton = findViewById(R.id.btn_clearOut);
        copyButton = findViewById(R.id.copyButton);

        // Setting the texts to empty fires the watchers, which hide both clear icons and the copy
        // icon.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runsInput.setText("");
                oversInput.setText("");
                outputField.setText("");
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS leaves the keyboard up only if the user explicitly forced it
                // open.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), inputMethodManager.HIDE_NOT_ALWAYS);
                d.a.a.e.d(RunRate.this, "Cleared", Toast.LENGTH_SHORT, true).show();
            }
        });


        // Clearing either input also blanks the output, so a shown rate always matches the fields
        // beside it.
        clearRunButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runsInput.setText("");
                outputField.setText("");
            }
        });

        clearOverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oversInput.setText("");
                outputField.setText("");
            }
        });


        // Fires after every change, including programmatic setText, and uses GONE so the hidden
        // icon takes no space.
        runsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!runsInput.getText().toString().equals("")) {
                    clearRunButton.setVisibility(View.VISIBLE);
                } else {
                    clearRunButton.setVisibility(View.GONE);
                }
            }
        });

        oversInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!oversInput.getText().toString().equals("")) {
                    clearOverButton.setVisibility(View.VISIBLE);
                } else {
                    clearOverButton.setVisibility(View.GONE);
                }
            }
        });

        // The copy icon follows the output text, so it is hidden whenever the output is blank.
        outputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!outputField.getText().toString().equals("")) {
                    copyButton.setVisibility(View.VISIBLE);
                } else {
                    copyButton.setVisibility(View.GONE);
                }
            }
        });

        // Steps run in order: hide the keyboard, reject empty or zero text, parse, reject zero
        // overs, divide, then format and publish.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), imm.HIDE_NOT_ALWAYS);
                String runsText = runsInput.getText().toString();
                String oversText = oversInput.getText().toString();

                // Empty text, "0" and "0.0" are rejected before parsing, and zero overs in any
                // other spelling once parsed.
                if ((runsText.equals("0") || runsText.equals("0.0")) || (oversText.equals("0") || oversText.equals("0.0")) || runsText.equals("") || oversText.equals("") || (oversText.equals(null)) || (runsText.equals(null))) {
                    d.a.a.e.b(RunRate.this, "Enter Correct Value", Toast.LENGTH_SHORT, true).show();
                } else {


                    // A lone "." or any ".." is turned into 0.0 without parsing; for runs this
                    // gives a zero rate, which clears the output.
                    if (((runsText.equals(""))) || (runsText.equals(".") || (runsText.contains("..")))) {
                        runsValue = 0.0;
                    } else {
                        runsValue = Double.valueOf(runsInput.getText().toString());
                    }

                    if (((oversText.equals(""))) || (oversText.equals(".") || (oversText.contains("..")))) {
                        oversValue = 0.0;
                    } else {
                        // Parsed as a plain decimal, so "6.2" is 6.2 overs, not 6 overs and 2
                        // balls.
                        oversValue = Double.valueOf(oversInput.getText().toString());
                    }


                    // Protects the division from other zero spellings such as "00", "0.00" or a
                    // lone ".", which get past the text check as zero.
                    if (oversValue == 0) {
                        d.a.a.e.b(RunRate.this, "Enter Correct Value", Toast.LENGTH_SHORT, true).show();
                        return;
                    }

                    // For example, 227 runs in 5 overs gives 227 / 5 = 45.4.
                    runRate = (runsValue / oversValue);

                    // Formatting follows the device locale, so grouping and decimal marks may
                    // differ, e.g. 1234.5 as 1,234.5; ties round half-even.
                    NumberFormat numberFormat = NumberFormat.getNumberInstance();
                    numberFormat.setMaximumFractionDigits(decimalPlaces);
                    String roundingOff = numberFormat.format(runRate);


                    // An exactly zero rate clears the output, which hides copy, and stores "0",
                    // which copy rejects.
                    if ((runRate.equals(0)) || (roundingOff.equals("")) || (runRate.equals(0.0))) {
                        outputField.setText("");
                        resultText = "0";
                    }
                    // Any nonzero rate is displayed, even one that rounds to "0": 0.004 with 2
                    // places shows "0", and copy then rejects it.
                    if ((runRate) > 0.0 || (runRate) < 0.0) {
                        outputField.setText(roundingOff);
                        resultText = roundingOff;
                    }
                }
            }
        });


        // Puts the last result on the clipboard unless resultText is empty or a zero spelling.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if ((resultText.equals("") || resultText.equals("0") || resultText.equals("0.0") || resultText.equals(null))) {
                    d.a.a.e.b(RunRate.this,"No valid value found", Toast.LENGTH_SHORT, true).show();
                }else {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Result", resultText);
                    clipboardManager.setPrimaryClip(clipData);
                    d.a.a.e.d(RunRate.this,resultText + " Copied",Toast.LENGTH_SHORT,true).show();
                }
            }
        });
    }

    /**
     * Returning true shows the "others" menu; its settings item is handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.others, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Frees the banner before the superclass tears the activity down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // When the user comes back from Settings, onResume applies the new decimal setting.
            Intent intent = new Intent(RunRate.this, Settings.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Called after onCreate, when the views already hold their saved text, so resultText is
        // rebuilt from what the user sees.
        super.onRestoreInstanceState(savedInstanceState);
        // The output field keeps its text across a rotation, so copy takes it from there.
        resultText = outputField.getText().toString();
    }

    @Override
    protected void onResume() {


        // Read again on every resume, since the value can change while Settings is in front of
        // this activity.
        int value = preferences.getInt(preferenceKey, 10);
        // The second parameter is the default value of our settings

        decimalPlaces = value; // Update the decimal places
        decimalLabel.setText(String.valueOf(value)); // Update label with current value

        /*
         * Every time we return from the settings activity, update the decimal label.
         */

        super.onResume();
    }

    /**
     * The View parameter matches the click-handler form; this does the same as the menu's settings
     * item.
     */
    public void openSettings(View view) {
        Intent intent = new Intent(RunRate.this, Settings.class);
        startActivity(intent);

    }

}
