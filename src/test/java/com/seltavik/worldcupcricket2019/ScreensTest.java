/*
 * Robolectric tests that drive each screen through taps and typing. open starts MainActivity from
 * the package's launch intent, clicks one home button, checks which class the recorded intent
 * targets and builds that activity from it. calculates runs each calculator through the
 * empty-input toast, a two-place result, a recreate that keeps the result, copy to the clipboard
 * and clear. setDecimalPlaces follows a calculator's start of Settings, moves its bar and resumes
 * the calculator. click finds a view by the word it shows.
 */
package com.seltavik.worldcupcricket2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The screens as a user reaches them: from the launcher's home screen, through their buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The Robolectric application, whose default SharedPreferences and clipboard service are the
     * ones the screens use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensHomeWhoseButtonsStartEachScreen() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Every open() below starts from this intent, so the manifest's launcher activity must be
        // MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        open(R.id.openBattingAverage, BattingAverage.class);
        open(R.id.openBattingStrike, BattingStrike.class);
        open(R.id.openBowlingAverage, BowlingAverage.class);
        open(R.id.openRunRate, RunRate.class);
        open(R.id.openNetRunRate, NetRunRate.class);
        open(R.id.openAbout, About.class);
    }

    @Test
    public void battingAverage() {
        // 522 runs over 27 is 19.333..., shown as 19.33 with the two decimal places that
        // calculates stores first.
        calculates(R.id.openBattingAverage, BattingAverage.class, "19.33",
                new int[] {R.id.inputRun, R.id.inputOut}, "522", "27");
    }

    @Test
    public void battingStrikeRate() {
        // 145 x 100 / 298 is 48.657..., so the expected 48.66 means the result is rounded, not
        // cut, to two places.
        calculates(R.id.openBattingStrike, BattingStrike.class, "48.66",
                new int[] {R.id.inputRun, R.id.inputOut}, "145", "298");
    }

    @Test
    public void bowlingAverage() {
        // 99 / 8 is exactly 12.375, and the expected 12.38 takes that half upward.
        calculates(R.id.openBowlingAverage, BowlingAverage.class, "12.38",
                new int[] {R.id.inputRun, R.id.inputOut}, "99", "8");
    }

    @Test
    public void runRate() {
        // 227 / 5 is exactly 45.4; the expected text has no trailing zero even though two places
        // are set.
        calculates(R.id.openRunRate, RunRate.class, "45.4",
                new int[] {R.id.inputRun, R.id.inputOut}, "227", "5");
    }

    @Test
    public void netRunRate() {
        // 227 scored in 5 overs gives 45.4 and 198 conceded in 6 gives 33, so the difference is
        // 12.4, again with no trailing zero.
        calculates(R.id.openNetRunRate, NetRunRate.class, "12.4",
                new int[] {R.id.inputRunScored, R.id.inputOverFaced, R.id.inputRunConceded, R.id.inputOverBowled},
                "227", "5", "198", "6");
    }

    @Test
    public void helpDialogShowsEachTopicAndCloses() {
        int[] buttons = {R.id.openBattingAverage, R.id.openBattingStrike, R.id.openBowlingAverage,
                R.id.openRunRate, R.id.openNetRunRate};
        Class<?>[] screens = {BattingAverage.class, BattingStrike.class, BowlingAverage.class,
                RunRate.class, NetRunRate.class};
        String[] topics = {"What is Batting Average?", "What is Batting Strike Rate?",
                "What is Bowling Average?", "What is Run Rate?", "What is Net Run Rate?"};
        for (int i = 0; i < buttons.length; i++) {
            // Each calculator opens from a new home screen; asSubclass only narrows the Class type
            // that open needs.
            Activity screen = open(buttons[i], screens[i].asSubclass(Activity.class)).get();
            click(screen, "Help");
            // The latest dialog is the one the Help tap just showed, and its topicName must match
            // that calculator's topic.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(topics[i], ((TextView) dialog.findViewById(R.id.topicName)).getText().toString());
            dialog.findViewById(R.id.dismissOK).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void clearIconsFollowTheirFieldAndZeroLeavesNoResult() {
        Activity screen = open(R.id.openBattingAverage, BattingAverage.class).get();
        View clearRun = screen.findViewById(R.id.btn_clearRun);
        View copy = screen.findViewById(R.id.copyButton);
        EditText output = screen.findViewById(R.id.output);
        // Before anything is typed, the clear icon for the runs field is hidden.
        assertEquals(View.GONE, clearRun.getVisibility());

        type(screen, R.id.inputRun, "522");
        type(screen, R.id.inputOut, "27");
        assertEquals(View.VISIBLE, clearRun.getVisibility());
        screen.findViewById(R.id.calculate).performClick();
        assertEquals(View.VISIBLE, copy.getVisibility());

        // Clearing the runs field also empties the output and hides the copy button, so the old
        // result does not stay beside the emptied input.
        clearRun.performClick();
        assertEquals("", text(screen, R.id.inputRun));
        assertEquals("", output.getText().toString());
        assertEquals(View.GONE, clearRun.getVisibility());
        assertEquals(View.GONE, copy.getVisibility());

        // 00 as runs, with 27 still in the other field, makes a zero result, and the test expects
        // no output text and no copy button for it.
        type(screen, R.id.inputRun, "00");
        screen.findViewById(R.id.calculate).performClick();
        assertEquals("", output.getText().toString());
        assertEquals(View.GONE, copy.getVisibility());
    }

    @Test
    public void settingsFromTheMenuSetTheDecimalPlaces() {
        ActivityController<BattingAverage> calculator = open(R.id.openBattingAverage, BattingAverage.class);
        BattingAverage screen = calculator.get();
        // The menu item only records a start of Settings; setDecimalPlaces then plays that screen,
        // because Robolectric does not launch started activities by itself.
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        setDecimalPlaces(calculator, 2);
        // After the calculator resumes, its showDecimal label reads the new value, with no
        // recalculation needed.
        assertEquals("2", text(screen, R.id.showDecimal));
        type(screen, R.id.inputRun, "522");
        type(screen, R.id.inputOut, "27");
        screen.findViewById(R.id.calculate).performClick();
        assertEquals("19.33", text(screen, R.id.output));

        // The second trip to Settings goes through the view that shows the word Settings instead
        // of the menu.
        click(screen, "Settings");
        setDecimalPlaces(calculator, 0);
        screen.findViewById(R.id.calculate).performClick();
        // With 0 places the same inputs show 19, with no decimal point.
        assertEquals("19", text(screen, R.id.output));
    }

    @Test
    public void aboutDialogsCloseAndLinksOpen() {
        About about = open(R.id.openAbout, About.class).get();
        // Each word opens a dialog that must be showing, and whose dismissButton must close it.
        for (String word : new String[] {"Change log", "Current version", "Licences", "Developer"}) {
            click(about, word);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.dismissButton).performClick();
            assertFalse(dialog.isShowing());
        }
        click(about, "Developer");
        Dialog developer = ShadowDialog.getLatestDialog();
        // visitStore must both close the Developer dialog and start a view intent for the store
        // page.
        developer.findViewById(R.id.visitStore).performClick();
        assertFalse(developer.isShowing());
        assertViewed(about, "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
        click(about, "Facebook page");
        assertViewed(about, "https://facebook.com/examplepage/");
        click(about, "Privacy policy");
        assertViewed(about, "https://app-privacy.example/privacy.html");
        click(about, "Website");
        assertViewed(about, "http://studio.example");
    }

    private static void assertViewed(Activity screen, String address) {
        // Takes the next recorded start, so each link check must directly follow its own tap, with
        // no other start in between.
        Intent viewed = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewed.getAction());
        assertEquals(address, viewed.getDataString());
    }

    /** Opens the Settings screen that the calculator started, moves its bar and goes back. */
    private void setDecimalPlaces(ActivityController<? extends Activity> calculator, int places) {
        // The calculator only recorded this start, so the Settings screen is built below from the
        // same intent.
        Intent next = shadowOf(calculator.get()).getNextStartedActivity();
        assertEquals(Settings.class.getName(), next.getComponent().getClassName());
        // Paused first, as the calculator would be while Settings covers it, so the later resume()
        // is a real lifecycle step.
        calculator.pause();
        ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class, next).setup();
        SeekBar bar = settings.get().findViewById(R.id.decimalBar);
        // The bar must open at the stored value (10 when none), which shows that Settings reads
        // the same key and default as this test.
        assertEquals(PreferenceManager.getDefaultSharedPreferences(context).getInt("bar1_progress", 10), bar.getProgress());
        // setProgress fires the change listener, which updates the label and stores the value.
        bar.setProgress(places);
        assertEquals(String.valueOf(places), text(settings.get(), R.id.decimalValue));
        // Back must finish Settings; it is then taken down fully before the calculator resumes and
        // reads the new value.
        settings.get().onBackPressed();
        assertTrue(settings.get().isFinishing());
        settings.pause().stop().destroy();
        calculator.resume();
    }

    private void calculates(int button, Class<? extends Activity> screenClass, String expected,
                            int[] fields, String... values) {
        // commit() stores two places synchronously before the calculator is built, and this
        // setting fixes the expected results above.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("bar1_progress", 2).commit();
        ActivityController<? extends Activity> controller = open(button, screenClass);
        Activity screen = controller.get();
        // Tapped before any field holds the focus.
        screen.findViewById(R.id.calculate).performClick();
        // With nothing typed, the calculator shows this toast instead of a result.
        assertEquals("Enter Correct Value", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < fields.length; i++) {
            // Values line up with fields by index, so both arrays must have the same order and
            // length.
            type(screen, fields[i], values[i]);
        }
        screen.findViewById(R.id.calculate).performClick();
        assertEquals(expected, text(screen, R.id.output));

        // A rotation restores the shown result, which copy then takes.
        screen = controller.recreate().get();
        assertEquals(expected, text(screen, R.id.output));

        screen.findViewById(R.id.copyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy must put exactly the shown text on the clipboard and toast it with " Copied"
        // appended.
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(expected + " Copied", ShadowToast.getTextOfLatestToast());

        // Clear must empty every input of this calculator as well as the output.
        screen.findViewById(R.id.clear).performClick();
        for (int field : fields) {
            assertEquals("", text(screen, field));
        }
        assertEquals("", text(screen, R.id.output));
        assertEquals("Cleared", ShadowToast.getTextOfLatestToast());
    }

    /** Starts the home screen from the launcher's intent, taps a button and starts what it opens. */
    private <T extends Activity> ActivityController<T> open(int button, Class<T> screenClass) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A new home screen on every call, so taps in different tests or loop turns never share
        // one.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        home.findViewById(button).performClick();
        // Pops the intent that the click recorded; the screen is then built from that same intent,
        // extras included.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screenClass.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views are ready to
        // tap.
        return Robolectric.buildActivity(screenClass, next).setup();
    }

    /** Taps the field, as a user does before typing, and types the text. */
    private static void type(Activity screen, int field, String value) {
        EditText editText = screen.findViewById(field);
        // Focus is set before the text, so the field already holds it when its text-change
        // handling runs.
        shadowOf(screen).setCurrentFocus(editText);
        editText.setText(value);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the view that shows the given word, as its android:onClick handler is reached. */
    private static void click(Activity screen, String word) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText searches the whole window and matches views whose text contains the
        // word, ignoring case.
        screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so a second view showing the word fails the test, with
        // the word as the message.
        assertEquals(word, 1, found.size());
        // performClick returns true only when a click listener ran, which covers handlers set with
        // android:onClick.
        assertTrue(found.get(0).performClick());
    }
}
