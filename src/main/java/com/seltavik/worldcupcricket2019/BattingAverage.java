/*
 * Computes a batting average, runs divided by times out, from two text fields. The result is shown
 * with a user-set maximum number of fraction digits, read from default SharedPreferences and read
 * again on every resume, so a value changed elsewhere under the same key takes effect on return.
 * Watchers keep the small clear and copy icons visible only while their field has text. The
 * calculate handler validates, divides, formats and stores the text in result, which the copy
 * handler puts on the clipboard. A banner ad is added to banner_container on create and destroyed
 * on destroy.
 */
package com.seltavik.worldcupcricket2019;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

public class BattingAverage extends AppCompatActivity {
    Double runs, outs, average;
    EditText runInput, outInput, output;
    NoboButton calculateButton, clearButton;
    /**
     * Text the copy button puts on the clipboard; it is set by the calculate handler and by state
     * restore.
     */
    String result;
    TextView decimalView;
    SharedPreferences prefs;
    /**
     * Maximum fraction digits for the formatted average; defaults to 10 when the preference key
     * has never been written.
     */
    int decimalPlaces;
    ImageView clearRunButton, clearOutButton, copyButton;
    private AdView adView;

    /**
     * Key under which the decimal-place count is read in onCreate and onResume.
     */
    private String progressKey = "bar1_progress";

    public void OpenDialog(View view) {
        final Dialog dialog = new Dialog(BattingAverage.this);
        dialog.setContentView(R.layout.info_dialogs);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Lets the back key or an outside tap close the dialog, in addition to the OK button.
        dialog.setCancelable(true);
        dialog.show();
        TextView name = dialog.findViewById(R.id.topicName);
        TextView define = dialog.findViewById(R.id.topicDefine);
        TextView formula = dialog.findViewById(R.id.topicformula);
        TextView example = dialog.findViewById(R.id.topicExample);
        NoboButton yesBtn = dialog.findViewById(R.id.dismissOK);
        name.setText("What is Batting Average?");
        define.setText("Batting Average is the ratio of a player’s number of runs to the number of times they have been out.");
        formula.setText("Batting Average = Runs Scored / Times Out\n" +
                "“Runs Scored” – The number of runs scored by the batter.\n" +
                "“Times Out” – The number of times the batter has been caught out.");
        example.setText("A batter scores at bat 522 times and is out 27 times in that time.\n" +
                "522 divided by 27 = 19.33.\n" +
                "Therefore, the player’s batting average is 19.33");

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batting_average);
        // Keeps the keyboard hidden when the screen opens, even if an input has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        decimalPlaces = prefs.getInt(progressKey, 10);

        // The ad view is built in code and appended to the container; loadAd starts a fetch whose
        // outcome is not observed here.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        decimalView = findViewById(R.id.showDecimal);
        decimalView.setText(String.valueOf(decimalPlaces));
        runInput = findViewById(R.id.inputRun);
        outInput = findViewById(R.id.inputOut);
        output = findViewById(R.id.output);
        calculateButton = findViewById(R.id.calculate);
        clearButton = findViewById(R.id.clear);
        clearRunButton = findViewById(R.id.btn_clearRun);
        clearOutButton = findViewById(R.id.btn_clearOut);
        copyButton = findViewById(R.id.copyButton);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runInput.setText("");
                outInput.setText("");
                output.setText("");
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(
                        view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                d.a.a.e.d(BattingAverage.this, "Cleared", Toast.LENGTH_SHORT, true).show();
            }
        });

        clearRunButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runInput.setText("");
                // Clearing either input also clears output, so a shown result never outlives the
                // inputs it came from; the output watcher then hides the copy icon.
                output.setText("");
            }
        });

        clearOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                outInput.setText("");
                output.setText("");
            }
        });

        runInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Runs after every edit, including setText(""), so the clear icon follows the
                // field's content in both directions.
                if (!runInput.getText().toString().equals(""))
                    clearRunButton.setVisibility(View.VISIBLE);
                else
                    clearRunButton.setVisibility(View.GONE);

            }
        });

        outInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (!outInput.getText().toString().equals(""))

                    clearOutButton.setVisibility(View.VISIBLE);
                else
                    clearOutButton.setVisibility(View.GONE);

            }
        });

        output.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The copy icon shows only while output has text; a zero average leaves output
                // empty, so copy stays hidden then.
                if (!output.getText().toString().equals(""))
                    copyButton.setVisibility(View.VISIBLE);
                else
                    copyButton.setVisibility(View.GONE);

            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(
                        view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                String runValue = runInput.getText().toString();
                String outValue = outInput.getText().toString();

                // Only these exact spellings count as zero or empty. Times out of zero in another
                // spelling, such as "00" or "0.00", are refused once parsed.
                if (runValue.equals("0") || runValue.equals("0.0") || outValue.equals("0") || outValue.equals("0.0")
                        || runValue.equals("") || outValue.equals("") || outValue.equals(null) || runValue.equals(null)) {
                    d.a.a.e.b(BattingAverage.this, "Enter Correct Value", Toast.LENGTH_SHORT, true).show();
                } else {
                    // Only "." or a doubled dot becomes 0 here, because the empty case was already
                    // rejected above. For example, runs "." with outs 4 gives an average of 0.
                    // Other malformed text, such as "1.2.3", still reaches Double.valueOf, which
                    // throws NumberFormatException.
                    if (runValue.equals("") || runValue.equals(".") || runValue.contains(".."))
                        runs = 0.0;
                    else
                        runs = Double.valueOf(runInput.getText().toString());

                    if (outValue.equals("") || outValue.equals(".") || outValue.contains(".."))
                        outs = 0.0;
                    else
                        outs = Double.valueOf(outInput.getText().toString());

                    // Without this check, 5 / 0.0 would give Infinity and 0 / 0.0 would give NaN,
                    // since Double division does not throw.
                    if (outs == 0) {
                        d.a.a.e.b(BattingAverage.this, "Enter Correct Value", Toast.LENGTH_SHORT, true).show();
                        return;
                    }

                    // Example: runs 522 and outs 27 give 19.333…, shown as 19.3333333333 with the
                    // default of 10 digits or 19.33 with 2.
                    average = runs / outs;

                    // Locale-dependent: separators follow the device locale and grouping is on, so
                    // 1234.5 shows as 1,234.5 in an English locale, and the copied text keeps
                    // those separators.
                    NumberFormat formatter = NumberFormat.getNumberInstance();
                    formatter.setMaximumFractionDigits(decimalPlaces);
                    String answer = (formatter.format(average));

                    // Example: runs "0.00" and outs 4 pass the string checks, parse to 0.0 and
                    // 4.0, and give an average of 0.0. Output is then cleared and result becomes
                    // "0".
                    if (average.equals(0) || answer.equals("") || average.equals(0.0)) {
                        output.setText("");
                        result = "0";
                    }

                    if (average > 0.0 || average < 0.0) {
                        output.setText(answer);
                        result = answer;
                    }
                }

            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast toast;
                // "0" matches the value stored for a zero average, so copying is refused after
                // one.
                if (result.equals("") || result.equals("0") || result.equals("0.0") || result.equals(null)) {
                    toast = d.a.a.e.b(BattingAverage.this, "No valid value found", Toast.LENGTH_SHORT, true);
                    toast.show();
                } else {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // The label is metadata only; the clipboard text is result exactly as
                    // formatted.
                    ClipData clip = ClipData.newPlainText("Result", result);
                    clipboard.setPrimaryClip(clip);
                    toast = d.a.a.e.d(BattingAverage.this, result + " Copied", Toast.LENGTH_SHORT, true);
                    toast.show();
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

    @Override
    protected void onDestroy() {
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
            // The menu item and openSettings open the same Settings activity; onResume picks up
            // any new decimal count on return.
            startActivity(new Intent(BattingAverage.this, Settings.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so output is already bound by this point.
        super.onRestoreInstanceState(savedInstanceState);
        // The output field keeps its text across a rotation, so copy takes it from there.
        result = output.getText().toString();
    }

    @Override
    protected void onResume() {
        // Read again on every resume, including the first one after onCreate, so the shown count
        // and the next calculation use the current setting.
        decimalPlaces = prefs.getInt(progressKey, 10);
        decimalView.setText(String.valueOf(decimalPlaces));
        super.onResume();
    }

    public void openSettings(View view) {

        startActivity(new Intent(BattingAverage.this, Settings.class));
    }

}
