// Stand-in for the push service's client, which no registry serves: it only logs each call.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Log.i("PushManager", "initialize");
    }

    /**
     * Only logs in this stub, whereas the real client sends this feedback to the push server.
     */
    public void sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        Log.i("PushManager", "sendFeedbackMessage " + taskid + " " + messageid + " " + actionid);
    }
}
