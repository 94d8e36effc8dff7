/*
 * Turns push broadcasts into listener calls. The byte payload is parsed as JSON, and its title,
 * content, url and subtype, together with the task and message ids, go to every listener in
 * ListenerManager. A missing payload or invalid JSON reaches no listener.
 */
package com.abc.abc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDemoReceiver extends BroadcastReceiver {
    /**
     * The test expects this to be the same object as MainActivity.windowView after launch.
     */
    public static WindowView MainWindowView;

    public interface NotificationListener {
        void onNotificationReceive(String title, String content, String srcUrl, String subType, PushModel pushModel);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        byte[] payload = intent.getByteArrayExtra("payload");
        if (payload == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject(new String(payload));
            PushModel pushModel = new PushModel(intent.getStringExtra("taskid"), intent.getStringExtra("messageid"));
            for (NotificationListener listener : ListenerManager.notificationListener) {
                // optString gives an empty string for missing keys, so listeners never receive
                // null fields.
                listener.onNotificationReceive(message.optString("title"), message.optString("content"),
                        message.optString("url"), message.optString("subtype"), pushModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
