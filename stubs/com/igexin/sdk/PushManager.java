// Stand-in for the push service's client, which no registry serves: it only logs each call.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Log.i(TAG, "initialize");
    }

    public void sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        Log.i(TAG, "sendFeedbackMessage " + taskid + " " + messageid + " " + actionid);
    }
}
