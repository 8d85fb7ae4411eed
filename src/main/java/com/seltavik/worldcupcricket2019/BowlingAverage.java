/*
 * Calculates a bowler's average, runs conceded divided by wickets taken, from two input fields.
 * The result is rounded to a chosen number of decimal places and shown in an output field whose
 * text can be copied. All listeners are attached in onCreate: watchers show each field's clear
 * icon and the copy icon only while their field holds text, and the calculate listener parses,
 * checks, divides and formats. Each result is written to both the output field and resultText, and
 * copy reads resultText. The decimal places are read from shared preferences in onCreate and
 * onResume, so they track the Settings screen.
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

public class BowlingAverage extends AppCompatActivity {

    SharedPreferences prefs;
    /**
     * Maximum fraction digits for the average; 10 when the preference under progressKey is unset.
     */
    int decimalPlaces;
    /**
     * Text of the last result, taken by the copy icon; "0" marks a zero average, and
     * onRestoreInstanceState reloads it from the output field.
     */
    String resultText;
    /**
     * Same key as the batting screen, so one stored value sets the places for both calculators.
     */
    private String progressKey = "bar1_progress";
    EditText runInput, wicketInput, outputField;
    NoboButton calculateButton, clearButton;
    ImageView clearRunButton, clearWicketButton, copyButton;
    TextView decimalView;

    private AdView adView;
    /**
     * Boxed values, so the zero checks can use equals, while wickets == 0 unboxes for a numeric
     * comparison.
     */
    private Double wickets, runs, average;

    /**
     * Loads the info_dialogs layout with this screen's definition, formula and worked example, and
     * shows it as a cancelable dialog. The views are found through the dialog because they sit in
     * its content view.
     */
    public void OpenDialog(View view) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.info_dialogs);
        // A transparent window lets only the layout's own drawn background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();


        final TextView topic = dialog.findViewById(R.id.topicName);
        final TextView define = dialog.findViewById(R.id.topicDefine);
        final TextView formula = dialog.findViewById(R.id.topicformula);
        final TextView example = dialog.findViewById(R.id.topicExample);
        NoboButton DismissOK = dialog.findViewById(R.id.dismissOK);

        topic.setText("What is Bowling Average?");
        define.setText("Bowling Average is a cricket statistic used put a player’s number of runs conceded in comparison with their number of wickets they have taken.");
        formula.setText("Bowling Average = Runs Conceded / Wickets Taken");
        example.setText("If a player has conceded 99 runs has taken 8 wickets in that time, then:\n99 divided by 8 = 12.375\nTherefore, the player’s bowling average 12.375");


        // OK just dismisses; with setCancelable(true), Back closes the dialog too.
        DismissOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens Settings, as the menu's settings item does; the View parameter fits a click handler
     * named in a layout.
     */
    public void openSettings(View v) {
        Intent intent = new Intent(BowlingAverage.this, Settings.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bowling_average);
        // Stops the keyboard from appearing when the window gains focus; it opens only once a
        // field is tapped.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        decimalPlaces = prefs.getInt(progressKey, 10);
        decimalView = findViewById(R.id.showDecimal);
        decimalView.setText(String.valueOf(decimalPlaces));

        // Creates a banner 50 dp high, adds it to the banner container and begins loading;
        // onDestroy destroys it.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        runInput = findViewById(R.id.inputRun);
        // The wickets field carries the inputOut id, the same id the batting screen uses for
        // balls.
        wicketInput = findViewById(R.id.inputOut);
        outputField = findViewById(R.id.output);
        calculateButton = findViewById(R.id.calculate);
        clearButton = findViewById(R.id.clear);
        clearRunButton = findViewById(R.id.btn_clearRun);
        clearWicketButton = findViewById(R.id.btn_clearOut);
        copyButton = findViewById(R.id.copyButton);

        // Empties both inputs and the output; the output watcher then hides the copy icon. The
        // keyboard is closed using the tapped view's window token.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runInput.setText("");
                wicketInput.setText("");
                outputField.setText("");

                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                d.a.a.e.d(BowlingAverage.this, "Cleared", Toast.LENGTH_SHORT, true).show();


            }
        });

        // Clearing either input also blanks the output, so the shown average disappears along with
        // one of its inputs.
        clearRunButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runInput.setText("");
                outputField.setText("");
            }
        });

        clearWicketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wicketInput.setText("");
                outputField.setText("");
            }
        });

        // Because afterTextChanged also fires for setText, each clear icon hides itself once its
        // button empties the field.
        runInput.addTextChangedListener(new TextWatcher() {
            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (!runInput.getText().toString().equals("")) {
                    clearRunButton.setVisibility(View.VISIBLE);
                } else {
                    clearRunButton.setVisibility(View.GONE);
                }
            }
        });

        wicketInput.addTextChangedListener(new TextWatcher() {
            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (!wicketInput.getText().toString().equals("")) {
                    clearWicketButton.setVisibility(View.VISIBLE);
                } else {
                    clearWicketButton.setVisibility(View.GONE);
                }
            }
        });

        // Shows the copy icon only while the output has text: a clear or a zero average hides it,
        // so copy can only be tapped while a result is shown.
        outputField.addTextChangedListener(new TextWatcher() {
            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String runNumber = runInput.getText().toString();
                String wicketNumber = wicketInput.getText().toString();

                // This compares text, not numbers. Only the exact spellings "", "0" and "0.0" are
                // refused here; zero wickets in another spelling, such as "00", are refused once
                // parsed.
                if (!runNumber.equals("0") && !runNumber.equals("0.0") && !wicketNumber.equals("0") && !wicketNumber.equals("0.0") && !runNumber.equals("") && !wicketNumber.equals("") && !wicketNumber.equals(null) && !runNumber.equals(null)) {

                    // Within the outer check, "." or text containing ".." is turned into 0 before
                    // Double.valueOf could see it. For example, runs "." gives a zero average, and
                    // wickets "." gives 0, which the next check rejects.
                    if (!runNumber.equals("") && !runNumber.equals(".") && !runNumber.contains("..")) {
                        runs = Double.valueOf(runNumber);
                    } else {
                        runs = Double.valueOf(0.00);
                    }

                    if (!wicketNumber.equals("") && !wicketNumber.equals(".") && !wicketNumber.contains("..")) {
                        wickets = Double.valueOf(wicketNumber);
                    } else {
                        wickets = Double.valueOf(0.00);
                    }

                    // Catches zero wickets that passed the text check, such as "00" or "."; the
                    // return leaves any earlier output unchanged.
                    if (wickets == 0) {
                        d.a.a.e.b(BowlingAverage.this, "Enter Correct Value", Toast.LENGTH_SHORT, true).show();
                        return;
                    }

                    // For example, 99 runs for 8 wickets gives 12.375, shown as
                    // "12.38" with two places under half-even rounding and as "12.375" at the
                    // default of 10.
                    average = runs / wickets;

                    // Uses the device's default locale, so decimal and grouping separators follow
                    // it. Trailing zeros drop: 100 runs for 4 wickets prints "25". With 2 places,
                    // 100 for 3 gives "33.33".
                    NumberFormat format = NumberFormat.getNumberInstance();
                    format.setMaximumFractionDigits(decimalPlaces);
                    String answer = format.format(average);

                    // A zero average, such as runs "00" for 2 wickets, parses to 0.0 and matches
                    // equals(0.00). It blanks the output and stores "0", which the copy check
                    // rejects.
                    if (average.equals(0) || answer.equals("") || average.equals(0.00)) {
                        outputField.setText("");
                        resultText = "0";
                    }

                    // Any nonzero average, negative included, is displayed and saved for copy; 100
                    // for 3 at the default 10 places shows 33.3333333333.
                    if (average > 0 || average < 0) {
                        outputField.setText(answer);
                        resultText = answer;
                    }

                } else {
                    d.a.a.e.b(BowlingAverage.this, "Enter Correct Value", Toast.LENGTH_SHORT, true).show();
                }

            }
        });

        // Puts resultText on the clipboard as a plain-text clip labelled "Result"; empty text or
        // the spellings "0" and "0.0" get the other message instead.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!resultText.equals("") && !resultText.equals("0") && !resultText.equals("0.0") && !resultText.equals(null)) {
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("Result", resultText);
                    myClipboard.setPrimaryClip(myClip);
                    d.a.a.e.d(BowlingAverage.this, resultText + " Copied", Toast.LENGTH_SHORT, true).show();
                } else {
                    d.a.a.e.b(BowlingAverage.this, "No valid value found", Toast.LENGTH_SHORT, true).show();
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.others, menu);
        return true;
    }

    /**
     * Releases the banner built in onCreate before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts Settings for action_settings and returns true to mark the item handled; any other
        // item falls through to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Intent i = new Intent(BowlingAverage.this, Settings.class);
            startActivity(i);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The output field keeps its text across a rotation, so copy takes it from there.
        resultText = outputField.getText().toString();
    }

    /**
     * Reloads the places whenever the screen returns, as after Settings, so the label and the next
     * calculation use the new value; a result already shown keeps its earlier formatting.
     */
    @Override
    protected void onResume() {
        decimalPlaces = prefs.getInt(progressKey, 10);
        decimalView.setText(String.valueOf(decimalPlaces));
        super.onResume();
    }
}
