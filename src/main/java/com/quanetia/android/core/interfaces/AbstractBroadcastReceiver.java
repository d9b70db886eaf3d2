/*
 * Base for receivers that each listen for a single action named by the subclass. register listens
 * for that action with an exported filter, and unregister removes this receiver from the same
 * context.
 */
package com.quanetia.android.core.interfaces;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;

public abstract class AbstractBroadcastReceiver extends BroadcastReceiver {
    public abstract String getAction();

    public void register(Context context) {
        ContextCompat.registerReceiver(context, this, new IntentFilter(getAction()), ContextCompat.RECEIVER_EXPORTED);
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }
}
