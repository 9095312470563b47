/*
 * Robolectric tests that send a geofence broadcast to LocationReceiver. With both location
 * permissions, the triggering location must land in the ALARMS preferences and a check must be
 * scheduled about a day ahead. Without them, neither may happen, but in both cases the alarm sound
 * must start exactly once. The before-hook registers the default alarm URI with ShadowMediaPlayer
 * so that MediaPlayer.create can prepare it, and it collects each created player's shadow.
 */
package com.example.akashic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void registerAlarmSound() {
        // MediaInfo gives a 1000 ms duration and no preparation delay for the default alarm URI.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // players is an instance field and JUnit makes a new instance per test, so a size of 1
        // means exactly one player was created in that test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Sends location 35.5, 139.25 with a geofence list that also holds an element that is not a Parcel's bytes. */
    private SharedPreferences sendGeofence() {
        Location location = new Location("gps");
        location.setLatitude(35.5);
        location.setLongitude(139.25);
        Parcel parcel = Parcel.obtain();
        parcel.writeString("home");
        // The list holds a String next to a marshalled Parcel carrying only the request id "home",
        // so both tests also require the receiver to get through the element that isn't bytes.
        ArrayList<Object> fences = new ArrayList<>(Arrays.asList("not a parcel", parcel.marshall()));
        // marshall returns its own byte array, so recycling the parcel afterwards leaves the list
        // entry intact.
        parcel.recycle();
        app.sendBroadcast(new Intent(app, LocationReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", 1)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", location));
        // Idling the main looper delivers the broadcast before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        return app.getSharedPreferences("ALARMS", Context.MODE_PRIVATE);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void geofenceStoresTheLocationSetsTheCheckAndRingsTheAlarm() {
        shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        SharedPreferences prefs = sendGeofence();
        // Compared with delta 0, which works because 35.5 and 139.25 are exactly representable as
        // floats.
        assertEquals(35.5f, prefs.getFloat("LATITUDE", 0), 0);
        assertEquals(139.25f, prefs.getFloat("LONGITUDE", 0), 0);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        long fromNow = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // A window from 22 to 25 hours, because the check is one calendar day later and a
        // daylight-saving change makes that 23 or 25 hours.
        assertTrue(fromNow > 22 * AlarmManager.INTERVAL_HOUR && fromNow <= 25 * AlarmManager.INTERVAL_HOUR);
        // The saved intent shows which receiver and extras the alarm will deliver.
        Intent check = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmCheckerReceiver.class.getName(), check.getComponent().getClassName());
        assertEquals("ALL", check.getStringExtra("TIME_OF_DAY"));
        assertEquals(0, check.getIntExtra("MODE", -1));

        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void withoutPermissionNothingIsStoredButTheCheckIsSent() {
        SharedPreferences prefs = sendGeofence();
        assertFalse(prefs.contains("LATITUDE"));
        // No alarm is scheduled, yet a player starts below, so the sound comes from the immediate
        // check broadcast.
        assertNull(alarms().getNextScheduledAlarm());
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }
}
