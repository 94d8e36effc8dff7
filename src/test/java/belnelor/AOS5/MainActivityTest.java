/*
 * Robolectric tests that drive MainActivity through its lifecycle and send it push broadcasts.
 * They check the files unpacked on launch, the call logs written by the engine view and push
 * client, the notification posted with id 110, and what ClickReceiver does when that notification
 * is tapped. The helpers chain: push returns the posted notification or null, and tap launches
 * ClickReceiver with the intent that notification would fire. Each test starts with an empty
 * listener list and an existing a.txt.
 */
package belnelor.AOS5;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.abc.abc.ClickReceiver;
import com.abc.abc.ListenerManager;
import com.abc.abc.PushDemoReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Path data;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        // The list is static, so it is emptied before setup to make the single-listener check
        // independent of earlier runs.
        ListenerManager.notificationListener.clear();
        data = RuntimeEnvironment.getApplication().getFilesDir().toPath();
        // Written before launch so the test can show that unpacking leaves existing files
        // untouched.
        Files.writeString(data.resolve("a.txt"), "kept");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Returns the logged message texts for one tag in order; since the logging classes log every
     * call, these lists record call order.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    private Notification push(String payload, String taskid) {
        activity.sendBroadcast(new Intent().setComponent(new ComponentName(activity, PushDemoReceiver.class))
                .putExtra("payload", payload.getBytes()).putExtra("taskid", taskid).putExtra("messageid", "m" + taskid));
        // Delivers the queued broadcast; without idling the receiver would not have run before the
        // notification lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was posted under id 110, which the tests use to detect a suppressed or
        // ignored push.
        return shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(110);
    }

    private Intent tap(Notification notification) {
        // Starts ClickReceiver with the intent saved in the notification's PendingIntent, as a tap
        // would, running only onCreate.
        ClickReceiver clicked = Robolectric.buildActivity(ClickReceiver.class, shadowOf(notification.contentIntent).getSavedIntent()).create().get();
        assertTrue(clicked.isFinishing());
        // Null when ClickReceiver started nothing, as for a payload without a url.
        return shadowOf(clicked).getNextStartedActivity();
    }

    @Test
    public void launchUnpacksDataKeepsOldFilesAndReachesTheEngineView() throws Exception {
        assertEquals("kept", Files.readString(data.resolve("a.txt")));
        assertEquals("placeholder game data b\n", Files.readString(data.resolve("b.txt")));
        assertTrue(shadowOf(activity.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        assertSame(MainActivity.windowView, PushDemoReceiver.MainWindowView);
        assertEquals(List.of(activity), ListenerManager.notificationListener);

        controller.pause().resume();
        // Expected order: setPath with the files directory plus a trailing slash, then onOGLResume
        // before the view's onResume at each resume, with the pause in between reaching the view's
        // onPause.
        assertEquals(List.of("setPath " + activity.getFilesDir() + "/", "onOGLResume", "onResume", "onPause", "onOGLResume", "onResume"),
                logs("OGLView"));
        controller.pause().stop().destroy();
        assertTrue(ListenerManager.notificationListener.isEmpty());
    }

    @Test
    public void pushMessageShowsNotificationAndReportsIt() {
        Notification notification = push("{\"title\":\"Hi\",\"content\":\"New level\"}", "1");
        assertEquals("Hi", shadowOf(notification).getContentTitle());
        assertEquals("New level", shadowOf(notification).getContentText());
        assertEquals(ClickReceiver.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Receiving a push reports 90002, whereas tapping reports 90001 from ClickReceiver.
        assertEquals(List.of("initialize", "sendFeedbackMessage 1 m1 90002"), logs("PushManager"));
    }

    @Test
    public void boxMessageIsHiddenWhenGameCenterIsInstalledAndBadPayloadIgnored() {
        // The invalid JSON is caught in the receiver, so no notification appears.
        assertNull(push("not json", "1"));
        shadowOf(activity.getPackageManager()).addPackage("com.m4399.gamecenter");
        assertNull(push("{\"subtype\":\"box\"}", "2"));
        // The single entry is initialize: neither the invalid nor the hidden box push sent
        // feedback.
        assertEquals(1, logs("PushManager").size());
        // Other subtypes still show while the game center package is installed.
        assertNotNull(push("{\"subtype\":\"gift\"}", "3"));
    }

    @Test
    public void tappingNotificationReportsClickAndOpensItsUrl() {
        Intent opened = tap(push("{\"url\":\"http://x/1\"}", "1"));
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://x/1", opened.getDataString());
        assertTrue(logs("PushManager").contains("sendFeedbackMessage 1 m1 90001"));

        assertEquals("http://x/2", tap(push("{\"url\":\"http://x/2\"}", "2")).getDataString());
        // Empty JSON gives an empty url, so the tap starts no activity.
        assertNull(tap(push("{}", "3")));
    }
}
