/*
 * Robolectric tests that launch MainActivity and drive the TordeLiaFragment it adds through its
 * public view fields. The field and step buttons choose what plus and minus change, the now button
 * shows the current time in milliseconds, and only the chosen field and step keep the highlight
 * colour. Two more tests cover the location dialog: it appears when background location is missing
 * and stays away when both permissions are granted.
 */
package com.example.akashic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.format.DateUtils;
import android.widget.Button;
import android.widget.TextView;

import app.tordelia.TordeLiaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static TordeLiaFragment start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Found in android.R.id.content, the container onCreate adds it to.
        return (TordeLiaFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static int color(Button button) {
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    @Test
    public void startShowsTodayAndStepsTheChosenField() {
        TordeLiaFragment toy = start();
        Calendar today = Calendar.getInstance();
        assertEquals(Integer.toString(today.get(Calendar.YEAR)), text(toy.yearText));
        assertEquals(Integer.toString(today.get(Calendar.DAY_OF_MONTH)), text(toy.dayText));

        // Set after start ran initialize; the results below show the buttons act on this shared
        // calendar, from 31 March 2026 at 15:00.
        MainActivity.calendar.set(2026, Calendar.MARCH, 31, 15, 0, 0);
        toy.hourButton.performClick();
        toy.fiveButton.performClick();
        toy.plusButton.performClick();
        // Hour 15 plus a step of 5 gives 20.
        assertEquals("20", text(toy.hourText));
        toy.monthButton.performClick();
        toy.oneButton.performClick();
        toy.minusButton.performClick();
        assertEquals("1", text(toy.monthText));
        // One month back from 31 March lands on February, which Calendar clamps to its last day,
        // 28 in 2026; "1" for February shows monthText uses Calendar's zero-based month.
        assertEquals("28", text(toy.dayText));

        toy.nowButton.performClick();
        long shown = Long.parseLong(text(toy.millisText));
        // Compared within a minute because the test's clock reading differs slightly from the one
        // taken on click.
        assertTrue(Math.abs(System.currentTimeMillis() - shown) < DateUtils.MINUTE_IN_MILLIS);
    }

    @Test
    public void onlyTheChosenFieldAndStepStayHighlighted() {
        TordeLiaFragment toy = start();
        toy.yearButton.performClick();
        toy.minuteButton.performClick();
        toy.fiveButton.performClick();
        // Choosing a second field or step takes the highlight from the first, leaving one
        // highlighted button per group.
        toy.twentyButton.performClick();
        assertEquals(toy.normalColor, color(toy.yearButton));
        assertEquals(toy.highlightColor, color(toy.minuteButton));
        assertEquals(toy.normalColor, color(toy.fiveButton));
        assertEquals(toy.highlightColor, color(toy.twentyButton));
    }

    @Test
    public void withoutBackgroundLocationTheDialogAsksAndOkClosesIt() {
        // Only fine location is granted, so the background-location check in onCreate finds it
        // denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(text((TextView) shadowOf(dialog).getView()).contains("location access all the time"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog dismisses through a posted message, so the looper must be idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withBothLocationPermissionsNoDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        start();
        // ShadowDialog is reset between tests, so null means no dialog was created here.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
