/*
 * Plays the default alarm sound when any broadcast arrives, after refreshing MainActivity's shared
 * calendar; the intent and its extras are never read.
 */
package com.example.akashic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

/**
 * アラームを確認し、既定のアラーム音を鳴らす
 */
public class AlarmCheckerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity.initialize();
        MediaPlayer player = MediaPlayer.create(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        // MediaPlayer.create returns null when the sound can't be prepared, and then nothing
        // plays.
        if (null != player) {
            player.start();
        }
    }
}
