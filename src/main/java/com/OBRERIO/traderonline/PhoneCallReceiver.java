package com.OBRERIO.traderonline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tells the app that a call started: when the phone goes off-hook (the call the user placed from
 * the dialer is connecting), it sends the local broadcast {@link #CALL_CONFIRMED_KEY}, which a
 * screen that launched the dialer listens for. Registered for
 * {@link TelephonyManager#ACTION_PHONE_STATE_CHANGED}.
 */
public class PhoneCallReceiver extends BroadcastReceiver {

    /** Action of the local broadcast sent once a call is under way. */
    public static final String CALL_CONFIRMED_KEY = "com.OBRERIO.traderonline.CALL_CONFIRMED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(CALL_CONFIRMED_KEY));
        }
    }
}
