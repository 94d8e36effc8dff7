/*
 * Activity that a tapped push notification starts. It reports the click to the push client with
 * action id 90001, opens the "url" extra in a viewer when one is present, and finishes without
 * showing anything.
 */
package com.abc.abc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;

public class ClickReceiver extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        PushManager.getInstance().sendFeedbackMessage(this, intent.getStringExtra("getTaskid"), intent.getStringExtra("getMessageid"), 90001);
        String url = intent.getStringExtra("url");
        // With an empty or absent url no activity is started and the activity only finishes. The
        // test checks this with a payload of {}.
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        finish();
    }
}
