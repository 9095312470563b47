/*
 * Start screen that keeps a shared Calendar of the current time, adds the TordeLiaFragment toy on
 * first creation and shows the location dialog when a permission is missing. updateAlarms clones
 * that calendar, so initialize must have run first, from onCreate or AlarmCheckerReceiver. It
 * schedules a one-shot RTC_WAKEUP broadcast to AlarmCheckerReceiver one day later, and can also
 * send that broadcast immediately.
 */
package com.example.akashic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.tordelia.LocationDialogFragment;
import app.tordelia.TordeLiaFragment;

import b.h.e.a_2;

import java.util.Calendar;

/**
 * 起動画面: 日付トイを表示し、位置情報の権限がなければ確認ダイアログを出す
 */
public class MainActivity extends FragmentActivity {
    // 現在時刻 (initialize で更新)
    public static Calendar calendar;

    public static void initialize() {
        calendar = Calendar.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
        // On recreation the fragment manager restores the fragment and dialog itself, so adding
        // them again would duplicate them.
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new TordeLiaFragment())
                    .commit();
            // LocationReceiver が確認する二つの権限のどちらかがなければ表示
            if (PackageManager.PERMISSION_DENIED == a_2.a(this, "android.permission.ACCESS_FINE_LOCATION")
                    || PackageManager.PERMISSION_DENIED == a_2.a(this, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                new LocationDialogFragment().show(getSupportFragmentManager(), "location");
            }
        }
    }

    /**
     * calendar の一日後に全時間帯のアラーム確認を設定する (前の設定は置き換える)。ring なら今すぐにも確認する
     */
    public static void updateAlarms(Context context, boolean ring) {
        Intent check = new Intent(context, AlarmCheckerReceiver.class);
        check.putExtra("TIME_OF_DAY", "ALL");
        check.putExtra("MODE", 0);
        // Cloned so the shared calendar isn't moved; a calendar at 15:00 on 31 March gives a check
        // at 15:00 on 1 April.
        Calendar next = (Calendar) calendar.clone();
        next.add(Calendar.DAY_OF_MONTH, 1);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The same request code and intent match the existing PendingIntent, so AlarmManager.set
        // replaces the earlier alarm rather than adding one.
        alarmManager.set(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), PendingIntent.getBroadcast(
                context, 0, check, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (ring) {
            // Sent directly, so AlarmCheckerReceiver plays the sound now, apart from the scheduled
            // alarm.
            context.sendBroadcast(check);
        }
    }
}
