/*
 * Drives the app end to end under Robolectric. Each test opens an activity, clicks its views and
 * checks the Intent it starts, the text it shows or the rows saved through DBfifty. The helpers
 * share one pattern: click, drain the main looper, then read the next started activity. Screens
 * are chained by opening each new activity with the Intent the previous one started, as a user
 * would move through them.
 */
package com.vk.directop.emointelecttest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vk.directop.pvlearnandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The app's jobs, each from the screen where a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * setup() drives the activity through create, start and resume, so its views exist and
     * anything onCreate shows is already up when this returns.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns null when the click started nothing; the looper is drained first so work the click
     * posts still runs before the check.
     */
    private static Intent click(Activity activity, View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * fromRecords is always put, even as 0; em values go in as em0, em1 and so on in order, so
     * fewer than five values leave the later keys absent.
     */
    private static ResultActivity result(int fromRecords, int... em) {
        Intent intent = new Intent().putExtra("fromRecords", fromRecords);
        for (int i = 0; i < em.length; i++) {
            intent.putExtra("em" + i, em[i]);
        }
        return open(ResultActivity.class, intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Requires the latest dialog to be the name prompt, and it must not be cancelable, so it can
     * be left only through its buttons. button is a DialogInterface constant such as
     * BUTTON_POSITIVE.
     */
    private static void answerNameDialog(String name, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(name);
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Columns as these tests read them: 1 is the name, 2 to 6 are em0 to em4, and 7 is the saved
     * time as a string.
     */
    private static Cursor savedRows(Activity activity) {
        DBfifty db = new DBfifty(activity);
        db.open();
        return db.getAllData();
    }

    @Test
    public void startScreenOpensTestHelpAndRecords() {
        TitleActivity title = open(TitleActivity.class, null);
        Intent test = click(title, title.findViewById(R.id.btStart));
        assertEquals(MainActivity.class.getName(), test.getComponent().getClassName());
        // -1 as the default makes the check fail if an em extra is absent, so each one must be
        // present and 0.
        for (int i = 0; i < 5; i++) {
            assertEquals(0, test.getIntExtra("em" + i, -1));
        }
        assertEquals(HelpActivity.class.getName(),
                click(title, title.findViewById(R.id.btHelp)).getComponent().getClassName());
        assertEquals(RecordsActivity.class.getName(),
                click(title, title.findViewById(R.id.btLoad)).getComponent().getClassName());
    }

    @Test
    public void questionnaireAddsEachAnswerToItsScale() {
        TitleActivity title = open(TitleActivity.class, null);
        MainActivity main = open(MainActivity.class, click(title, title.findViewById(R.id.btStart)));
        assertEquals(main.getString(R.string.statement1), text(main, R.id.tvEmo));
        // Statement numbers of scale 0 and scale 1 in mEmoBank; every other statement is answered
        // with bt4.
        List<Integer> awareness = Arrays.asList(1, 2, 4, 17, 19, 25);
        List<Integer> managing = Arrays.asList(3, 7, 8, 10, 18, 30);
        Intent result = null;
        for (int n = 1; n <= 30; n++) {
            int answer = awareness.contains(n) ? R.id.bt6 : managing.contains(n) ? R.id.bt1 : R.id.bt4;
            // Only the last of the 30 clicks starts ResultActivity; earlier ones return null.
            result = click(main, main.findViewById(answer));
        }
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Trace: the six scale-0 statements score bt6 = +3 each, 18 in all; the six scale-1 ones
        // score bt1 = -3 each, -18; scales 2 to 4 have six statements each, all bt4 = +1, so 6
        // apiece.
        int[] expected = {18, -18, 6, 6, 6};
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i], result.getIntExtra("em" + i, 0));
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void resultShowsScoresAndSavesTheTypedName() {
        TimeZone zone = TimeZone.getDefault(); // saved at 15:00 or later, on a 24-hour clock
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Example: at 20 UTC the offset is (15 - 20 + 24) % 24 = 19, so the zone is GMT+19:00 and
        // local time is 20 + 19 - 24 = 15. The offset always stays within 0 to 23.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + (15 - utcHour + 24) % 24 + ":00"));
        ResultActivity result = result(0, 12, -5, 20, 0, 9);
        assertEquals("12", text(result, R.id.tve0));
        assertEquals("-5", text(result, R.id.tve1));
        // 12 reads medium, -5 low and 20 high, matching the 8 and 15 thresholds that
        // levelsFollowTheThresholds checks.
        assertEquals("medium", text(result, R.id.tv0s));
        assertEquals("low", text(result, R.id.tv1s));
        assertEquals("high", text(result, R.id.tv2s));
        assertEquals(result.getString(R.string.sum) + " 41", text(result, R.id.tvR));
        assertEquals("medium", text(result, R.id.tvSumInter));
        assertEquals(12, ((ProgressBar) result.findViewById(R.id.pb00)).getProgress());
        // The negative em1 shows its size, 5, on pb1, while pb01 stays at 0.
        assertEquals(5, ((ProgressBar) result.findViewById(R.id.pb1)).getProgress());
        assertEquals(0, ((ProgressBar) result.findViewById(R.id.pb01)).getProgress());
        answerNameDialog("Ann", DialogInterface.BUTTON_POSITIVE);
        Cursor c = savedRows(result);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Ann", c.getString(1));
        for (int i = 0; i < 5; i++) {
            assertEquals(new int[]{12, -5, 20, 0, 9}[i], c.getInt(2 + i));
        }
        // Characters 11 and 12 of the saved time hold the hour. The check is >= 15 rather than ==
        // 15 because the clock may pass 16:00 before the save. A 12-hour field would read 03 here
        // and fail.
        assertTrue(c.getString(7), Integer.parseInt(c.getString(7).substring(11, 13)) >= 15);
        TimeZone.setDefault(zone);
    }

    @Test
    public void cancelSavesAnEmptyNameAndARecordIsNotSavedAgain() {
        // fromRecords 1 is what RecordsActivity sends when it reopens a stored row, and no name
        // dialog appears for it.
        result(1, 1, 2, 3, 4, 5);
        assertNull(ShadowDialog.getLatestDialog());
        // Only em0 and no fromRecords, so this is a fresh result that asks for a name.
        ActivityController<ResultActivity> screen = Robolectric.buildActivity(ResultActivity.class,
                new Intent().putExtra("em0", 1)).setup();
        screen.recreate(); // поворот до ответа: диалог снова
        answerNameDialog("Ann", DialogInterface.BUTTON_NEGATIVE);
        screen.recreate(); // поворот после сохранения: не снова
        // One dialog at setup and one after the first recreate; the saved row keeps a third from
        // appearing.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        Cursor c = savedRows(screen.get());
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // Cancel still saves the row, with an empty name even though Ann was typed.
        assertEquals("", c.getString(1));
    }

    @Test
    public void levelsFollowTheThresholds() {
        ResultActivity result = result(1);
        // Scale levels: below 8 low, 8 to 14 medium, 15 and up high.
        assertEquals("low", result.scoreArea(7));
        assertEquals("medium", result.scoreArea(8));
        assertEquals("medium", result.scoreArea(14));
        assertEquals("high", result.scoreArea(15));
        // These four calls total 39, 40, 69 and 70 and read low, medium, medium and high.
        assertEquals("low", text(result(1, 18, 18, 3), R.id.tvSumInter));
        assertEquals("medium", text(result(1, 18, 18, 4), R.id.tvSumInter));
        assertEquals("medium", text(result(1, 18, 18, 18, 15), R.id.tvSumInter));
        assertEquals("high", text(result(1, 18, 18, 18, 16), R.id.tvSumInter));
    }

    @Test
    public void resultIsShared() {
        ResultActivity result = result(1, 12, -5, 20, 0, 9);
        // Expected: a plain-text ACTION_SEND whose text joins, by newlines, the heading, the total
        // line, one "scale: score" line for each of em0 to em4, and the share message.
        Intent send = click(result, result.findViewById(R.id.btShare));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(result.getString(R.string.rezul) + "\n" + result.getString(R.string.sum) + " 41\n"
                + result.getString(R.string.em0) + ": 12\n" + result.getString(R.string.em1) + ": -5\n"
                + result.getString(R.string.em2) + ": 20\n" + result.getString(R.string.em3) + ": 0\n"
                + result.getString(R.string.em4) + ": 9\n" + result.getString(R.string.share_mes),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void helpStartsTheTestAndSharesTheApp() {
        TitleActivity title = open(TitleActivity.class, null);
        HelpActivity help = open(HelpActivity.class, click(title, title.findViewById(R.id.btHelp)));
        Intent test = click(help, help.findViewById(R.id.btStart));
        assertEquals(MainActivity.class.getName(), test.getComponent().getClassName());
        // The default -1 makes this fail unless the help screen passes em4 as 0 itself.
        assertEquals(0, test.getIntExtra("em4", -1));
        Intent send = click(help, help.findViewById(R.id.btShare));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(help.getString(R.string.share_mes), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void recordsListOpensSharesAndDeletesARow() {
        // Saves one row named Ann, so the records list has exactly one entry to work on.
        result(0, 12, -5, 20, 0, 9);
        answerNameDialog("Ann", DialogInterface.BUTTON_POSITIVE);
        TitleActivity title = open(TitleActivity.class, null);
        RecordsActivity records = open(RecordsActivity.class, click(title, title.findViewById(R.id.btLoad)));
        ListView list = (ListView) records.findViewById(R.id.lvSimple);
        // populateItems has the adapter build the row views, so getChildAt(0) returns the first
        // row.
        shadowOf(list).populateItems();
        assertEquals(1, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tvText)).getText().toString());
        // The row's ti2 field shows em1, -5.
        assertEquals("-5", ((TextView) row.findViewById(R.id.ti2)).getText().toString());
        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(20, open.getIntExtra("em2", 0));
        // Reopened rows carry fromRecords 1, which cancelSavesAnEmptyNameAndARecordIsNotSavedAgain
        // shows suppresses the save prompt.
        assertEquals(1, open.getIntExtra("fromRecords", 0));
        // The second child of the list's parent starts ResultActivity with no extras at all.
        Intent empty = click(records, ((ViewGroup) list.getParent()).getChildAt(1));
        assertEquals(ResultActivity.class.getName(), empty.getComponent().getClassName());
        assertNull(empty.getExtras());

        list.showContextMenuForChild(row); // долгое нажатие: поделиться
        // Item 0 shares; only the opening of the text is compared: heading, total 41 and the em0
        // line.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent send = shadowOf(records).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(records.getString(R.string.rezul)
                + "\n" + records.getString(R.string.sum) + " 41\n" + records.getString(R.string.em0) + ": 12\n"));
        list.showContextMenuForChild(row); // удалить
        // Item 1 deletes: the row leaves both the list and the database.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, list.getCount());
        assertEquals(0, savedRows(records).getCount());
    }
}
