/*
 * Computes a cricket net run rate from four text fields (runs scored, overs faced, runs conceded
 * and overs bowled) and shows it rounded to a number of decimal places read from default shared
 * preferences. onCreate binds the views and attaches every listener. The calculate listener checks
 * and parses the text, divides, formats, and writes the result both to the output field and to
 * resultText, which the copy listener later puts on the clipboard. Text watchers show each small
 * clear icon only while its field has text, and the copy icon only while the output has text.
 * onResume rereads the decimal setting, so the next calculation uses any change made in Settings.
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

public class NetRunRate extends AppCompatActivity {


    /**
     * outputField is only ever written by code here, and its text decides whether the copy icon is
     * visible.
     */
    EditText runsScoredInput, oversFacedInput, runsConcededInput, oversBowledInput, outputField;
    NoboButton calculateButton, clearButton;
    ImageView clearRunScoredButton, clearOverFacedButton, clearRunConcededButton, clearOversBowledButton, copyButton;

    /**
     * Read with a default of 10 in both onCreate and onResume, so when nothing is stored, results
     * show up to 10 decimal places.
     */
    private String preferenceKey = "bar1_progress";              // The name of our shared preference value
    TextView decimalLabel;                                  // TextView that describes the current settings value
    SharedPreferences preferences;                          // Shared preferences used to save our customization
    /**
     * Passed to setMaximumFractionDigits, so it caps digits rather than padding them: with 2, 12.4
     * still prints as 12.4 and 33.3333 prints as 33.33.
     */
    int decimalPlaces;                                      // Decimal places shown in the result

    /**
     * Kept as fields between clicks; a calculation that reaches the division has just assigned all
     * four inputs.
     */
    private Double runsScored, oversFaced, runsConceded, oversBowled, netRunRate; // For calculation
    /**
     * Holds the text of the last result, or "0" after an exactly zero result; it is unset until
     * the first calculation or a restore.
     */
    String resultText;

    private AdView adView;

    /**
     * Builds a new dialog from info_dialogs on every call and fills its four text views with the
     * definition, formula and worked example; the View argument is not used.
     */
    public void OpenDialog(View v) {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.info_dialogs);
        // A transparent window background removes the default dialog backdrop, so only what the
        // layout draws is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();

        TextView name = dialog.findViewById(R.id.topicName);
        TextView define = dialog.findViewById(R.id.topicDefine);
        TextView formula = dialog.findViewById(R.id.topicformula);
        TextView example = dialog.findViewById(R.id.topicExample);
        NoboButton dismiss = dialog.findViewById(R.id.dismissOK);

        name.setText("What is Net Run Rate?");
        define.setText("Net Run Rate is a cricket statistic used to put runs scored in comparison with the number of overs faced.");
        formula.setText("Net Run Rate = (Total Runs Scored / Total Overs Faced) – (Total Runs Conceded /Total Overs Bowled)");
        example.setText("If a team has scored 227 runs and has faced 5 overs in that time, while at the same time conceded 198 runs in 6 overs bowled then:\n" +
                "227 divided by 5 is 45.4\n" +
                "198 divided by 6 is 33\n" +
                "Therefore, the team’s net run rate is 12.4");

        // Because the dialog is cancelable, the back key closes it too; this button is the
        // in-layout way out.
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
        setContentView(R.layout.activity_net_run_rate);

        /* ----------- This part is used to hide keyboard during startup ----------*/
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        /* ----------------------------- Preferences and sharedPreferences get defined -----------*/
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        /* -------------  preferences are defined -------------------------*/
        decimalPlaces = preferences.getInt(preferenceKey, 10);
        // Shows the setting as read at creation; onResume refreshes both the label and
        // decimalPlaces.
        decimalLabel = findViewById(R.id.showDecimal);
        decimalLabel.setText(String.valueOf(decimalPlaces));


        runsScoredInput = findViewById(R.id.inputRunScored);
        oversFacedInput = findViewById(R.id.inputOverFaced);
        runsConcededInput = findViewById(R.id.inputRunConceded);
        oversBowledInput = findViewById(R.id.inputOverBowled);


        outputField = findViewById(R.id.output);

        // Banner Ad Implementation
        adView = new AdView(this, "NET_RUN_RATE_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        ((LinearLayout) findViewById(R.id.banner_container)).addView(adView);

        // Request an ad
        adView.loadAd();


        calculateButton = findViewById(R.id.calculate);
        clearButton = findViewById(R.id.clear);
        clearRunScoredButton = findViewById(R.id.btn_clearRunScored);
        clearOverFacedButton = findViewById(R.id.btn_overFaced);
        clearRunConcededButton = findViewById(R.id.btn_clearRunConceded);
        clearOversBowledButton = findViewById(R.id.btn_OversBowled);

        copyButton = findViewById(R.id.copyButton);

        // Clearing every field also fires the text watchers, which hide all four clear icons and
        // the copy icon.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runsScoredInput.setText("");
                oversFacedInput.setText("");
                runsConcededInput.setText("");
                oversBowledInput.setText("");
                outputField.setText("");
                // HIDE_NOT_ALWAYS hides the keyboard unless the user explicitly forced it open.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), inputMethodManager.HIDE_NOT_ALWAYS);
                d.a.a.e.d(NetRunRate.this, "Cleared", Toast.LENGTH_SHORT, true).show();
            }
        });


        // Each per-field clear also blanks the output, so a shown result never outlives one of the
        // inputs it came from.
        clearRunScoredButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runsScoredInput.setText("");
                outputField.setText("");
            }
        });

        clearOverFacedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oversFacedInput.setText("");
                outputField.setText("");
            }
        });

        clearRunConcededButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runsConcededInput.setText("");
                outputField.setText("");
            }
        });

        clearOversBowledButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oversBowledInput.setText("");
                outputField.setText("");
            }
        });


        // Runs after every edit, including setText calls from the clear buttons; GONE also removes
        // the icon from the layout, not just from view.
        runsScoredInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!runsScoredInput.getText().toString().equals("")) {
                    clearRunScoredButton.setVisibility(View.VISIBLE);
                } else {
                    clearRunScoredButton.setVisibility(View.GONE);
                }
            }
        });


        oversFacedInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!oversFacedInput.getText().toString().equals("")) {
                    clearOverFacedButton.setVisibility(View.VISIBLE);
                } else {
                    clearOverFacedButton.setVisibility(View.GONE);
                }
            }
        });

        runsConcededInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!runsConcededInput.getText().toString().equals("")) {
                    clearRunConcededButton.setVisibility(View.VISIBLE);
                } else {
                    clearRunConcededButton.setVisibility(View.GONE);
                }

            }
        });

        oversBowledInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!oversBowledInput.getText().toString().equals("")) {
                    clearOversBowledButton.setVisibility(View.VISIBLE);
                } else {
                    clearOversBowledButton.setVisibility(View.GONE);
                }

            }
        });

        // Ties the copy icon to the output text, so it appears only once a nonzero result has been
        // written.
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


        // Steps run in order: hide the keyboard, reject empty or "0" fields, parse, reject zero
        // overs, compute, then format and publish.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), imm.HIDE_NOT_ALWAYS);

                String runsScoredText = runsScoredInput.getText().toString();
                String oversFacedText = oversFacedInput.getText().toString();
                String runsConcededText = runsConcededInput.getText().toString();
                String oversBowledText = oversBowledInput.getText().toString();

                // Empty fields and fields holding exactly "0" are rejected before any parsing. The
                // match is on the exact text, so "0.0" passes on; zero overs are rejected once
                // parsed.
                if (runsScoredText.equals(null) || oversFacedText.equals(null) || runsConcededText.equals(null) || oversBowledText.equals(null) || runsScoredText.equals("0") || oversFacedText.equals("0") || runsConcededText.equals("0") || oversBowledText.equals("0") || runsScoredText.equals("") || oversFacedText.equals("") || runsConcededText.equals("") || oversBowledText.equals("")) {
                    d.a.a.e.b(NetRunRate.this, "Enter Correct Value", Toast.LENGTH_SHORT, true).show();
                } else {

                    // A lone "." or text containing ".." is mapped to 0.0 instead of being handed
                    // to Double.valueOf; a lone "." in an overs field is then caught by the
                    // zero-overs check.
                    if (((runsScoredText.equals(""))) || (runsScoredText.equals(".") || (runsScoredText.contains("..")))) {
                        runsScored = 0.0;
                    } else {
                        runsScored = Double.valueOf(runsScoredInput.getText().toString());
                    }

                    if (((oversFacedText.equals(""))) || (oversFacedText.equals(".") || (oversFacedText.contains("..")))) {
                        oversFaced = 0.0;
                    } else {
                        // Overs are parsed as a plain decimal, so "5.3" counts as 5.3 overs, not 5
                        // overs and 3 balls.
                        oversFaced = Double.valueOf(oversFacedInput.getText().toString());
                    }

                    if (runsConcededText.equals("")) {
                        oversFaced = 0.0;
                    } else if (runsConcededText.equals(".") || (runsConcededText.contains(".."))) {
                        runsConceded = 0.0;
                    } else {
                        runsConceded = Double.valueOf(runsConcededInput.getText().toString());
                    }

                    if (((oversBowledText.equals(""))) || (oversBowledText.equals(".") || (oversBowledText.contains("..")))) {
                        oversBowled = 0.0;
                    } else {
                        oversBowled = Double.valueOf(oversBowledInput.getText().toString());
                    }

                    // Guards both divisions. Spellings such as "00", "0.0" or "." reach this point
                    // as zero and are turned away here.
                    if (oversFaced == 0 || oversBowled == 0) {
                        d.a.a.e.b(NetRunRate.this, "Enter Correct Value", Toast.LENGTH_SHORT, true).show();
                        return;
                    }

                    // With 227 runs in 5 overs and 198 conceded in 6, this is 227 / 5 - 198 / 6 =
                    // 45.4 - 33 = 12.4.
                    netRunRate = (runsScored) / oversFaced - (runsConceded) / oversBowled;

                    // The number instance follows the device locale, so 1234.5 may print as
                    // 1,234.5 or 1.234,5, and that same text is what gets copied; ties round
                    // half-even, so 0.25 with one place prints 0.2.
                    NumberFormat numberFormat = NumberFormat.getNumberInstance();
                    numberFormat.setMaximumFractionDigits(decimalPlaces);

                    String roundingOff = numberFormat.format(netRunRate);

                    // An exactly zero rate clears the output, which hides the copy icon, and
                    // stores "0", which the copy listener refuses.
                    if ((netRunRate.equals(0)) || (roundingOff.equals("")) || (netRunRate.equals(0.0))) {
                        outputField.setText("");
                        resultText = "0";
                    }
                    // Any nonzero rate is shown, negatives with a minus sign. Rounding can still
                    // leave "0": with 2 places, 0.004 displays "0" and stores "0", which copy also
                    // refuses.
                    if ((netRunRate) > 0.0 || (netRunRate) < 0.0) {
                        outputField.setText(roundingOff);
                        resultText = roundingOff;
                    }
                }
            }
        });


        // Copies the last shown result unless resultText is empty or one of the zero spellings.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if ((resultText.equals("") || resultText.equals("0") || resultText.equals("0.0") || resultText.equals(null))) {
                    d.a.a.e.b(NetRunRate.this,"No valid value found", Toast.LENGTH_SHORT, true).show();
                }else {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // "Result" is only the clip's label; the clip text is the locale-formatted
                    // string from the last calculation.
                    ClipData clipData = ClipData.newPlainText("Result", resultText);
                    clipboardManager.setPrimaryClip(clipData);
                    d.a.a.e.d(NetRunRate.this,resultText + " Copied",Toast.LENGTH_SHORT,true).show();
                }
            }
        });



    }

    /**
     * Returning true makes the "others" menu visible; its settings item is handled in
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
        // Releases the banner before the activity's own teardown runs.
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
            // When Settings closes, this activity's onResume picks up any new decimal setting.
            Intent i = new Intent(NetRunRate.this, Settings.class);
            startActivity(i);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * The public method taking a View fits the form of a click handler, and it does the same as
     * the menu's settings item.
     */
    public void openSettings(View view) {
        Intent i = new Intent(NetRunRate.this, Settings.class);
        startActivity(i);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, once the views have got back their saved text, so the output field
        // already holds the earlier result.
        super.onRestoreInstanceState(savedInstanceState);
        // The output field keeps its text across a rotation, so copy takes it from there.
        resultText = outputField.getText().toString();
    }

    @Override
    protected void onResume() {


        // Read again here because onCreate runs once, but the value can change while another
        // activity is on top.
        int value = preferences.getInt(preferenceKey, 10);
        // The second parameter is the default value of our settings

        decimalPlaces = value;                                    // Update the decimal places
        decimalLabel.setText(String.valueOf(value));             // Update label with current value


        /*
         * Every time we return from the settings activity, update the decimal label.
         */

        super.onResume();
    }
}
