/*
 * Handles a location broadcast. If neither permission check returns PERMISSION_DENIED, it rebuilds
 * an event object from the intent's extras and keeps it in a public field. When that event carries
 * a location, it saves the latitude and longitude in the ALARMS preferences and asks MainActivity
 * to update the alarms. It then always broadcasts a request to AlarmCheckerReceiver.
 */
package com.example.akashic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Parcel;

import b.h.e.a_2;

import c.e.a.a.f.c.u;
import c.e.a.a.g.b_2;
import c.e.a.a.g.d_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 現在地を取得し、アラームのロケーションを更新する
 */
public class LocationReceiver extends BroadcastReceiver {
    /**
     * Replaced on each permitted receive, and set to null when the intent itself is null.
     */
    public b_2 geofencingEvent;
    public Location triggeringLocation;

    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity.initialize();

        // The editor is opened on every receive, but it is only applied inside the location
        // branch.
        SharedPreferences.Editor e = context.getSharedPreferences("ALARMS", Context.MODE_PRIVATE).edit();

        // 位置情報の権限がある場合のみ実行
        if (PackageManager.PERMISSION_DENIED != a_2.a(context, "android.permission.ACCESS_FINE_LOCATION")) {
            if (PackageManager.PERMISSION_DENIED != a_2.a(context, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                d_2.b(context);
                b_2 event = null;
                if (null != intent) {
                    //eventオブジェクトを作成
                    final int errorCode = intent.getIntExtra("gms_error_code", -1);
                    int receivedTransition = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1);
                    // Any transition other than 1, 2 or 4 becomes -1, including the -1 default for
                    // a missing extra. For example, 3 is stored as -1.
                    final int transition = (receivedTransition == 1 || receivedTransition == 2 || receivedTransition == 4)
                            ? receivedTransition
                            : -1;
                    final List triggerList;
                    Object serializedList = intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list");
                    // An absent extra, or one of any other type, leaves triggerList null rather
                    // than empty.
                    if (serializedList instanceof ArrayList) {
                        ArrayList parcelableList = (ArrayList) serializedList;
                        triggerList = new ArrayList(parcelableList.size());
                        Iterator elements = parcelableList.iterator();

                        // 各要素はParcelのバイト列
                        while( elements.hasNext() ) {
                            Object element = elements.next();
                            // Elements that are not byte arrays are skipped, so triggerList can be
                            // shorter than the source list.
                            if (!(element instanceof byte[])) {
                                continue;
                            }
                            byte[] arr = (byte[]) element;
                            Parcel parcel = Parcel.obtain();
                            try {
                                parcel.unmarshall(arr,0,arr.length);
                                // unmarshall leaves the read position at the end of the data, so
                                // it is reset to 0 before the Parcelable CREATOR reads.
                                parcel.setDataPosition(0);
                                u fence = u.CREATOR.createFromParcel(parcel);
                                triggerList.add( fence );
                            } catch (RuntimeException ignored) {
                                // 読み取れない要素は無視する
                            } finally {
                                // The parcel is recycled in finally, so it is released even when
                                // parsing throws.
                                parcel.recycle();
                            }

                        }
                    } else {
                        triggerList = null;
                    }

                    Object locationExtra = intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location");
                    // A missing or non-Location extra yields null.
                    Location triggeringLocation = (locationExtra instanceof Location) ? (Location) locationExtra : null;
                    event = new b_2(errorCode, transition, triggerList, triggeringLocation);
                }
                this.geofencingEvent = event;

                //現在地のトリガーを設定
                if (null != this.geofencingEvent && null != this.geofencingEvent.a) {
                    triggeringLocation = this.geofencingEvent.a;
                    // Coordinates are narrowed from double to float, which keeps only about seven
                    // significant digits.
                    e.putFloat("LATITUDE", (float) triggeringLocation.getLatitude());
                    e.putFloat("LONGITUDE", (float) triggeringLocation.getLongitude());
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // updateAlarms can read the new values.
                    e.apply();
                    MainActivity.updateAlarms(context, false);
                }
            }
        }
        // 全時間帯のアラーム確認を依頼
        Intent ringtoneIntent = new Intent(context, AlarmCheckerReceiver.class);
        // This request is sent on every receive, even when permission is denied or no location
        // arrived.
        ringtoneIntent.putExtra("TIME_OF_DAY", "ALL");
        ringtoneIntent.putExtra("MODE", 0);
        context.sendBroadcast(ringtoneIntent);
    }
}
