/*
 * Extracts a bundled asset archive into the app data directory, then builds the OpenGL activity,
 * points its view at the files directory, starts the push SDK and adds itself to a shared static
 * listener list. Pushed messages reach onNotificationReceive and become system notifications
 * unless a particular package is installed and the subtype is "box". Pause and resume callbacks
 * are forwarded to the GL view. onDestroy takes the activity back out of the shared listener list.
 */
package belnelor.AOS5;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.WindowManager;

import com.abc.abc.ClickReceiver;
import com.abc.abc.ListenerManager;
import com.abc.abc.PushDemoReceiver;
import com.abc.abc.PushModel;
import com.abc.abc.WindowView;
import com.abc.abc.util.Util;
import com.framework.OGLActivity;
import com.framework.OGLView;
import com.igexin.sdk.PushManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Implementing the listener lets the push path reach showNotification through ListenerManager's
 * shared list.
 */
public class MainActivity extends OGLActivity implements PushDemoReceiver.NotificationListener {
    /**
     * Static and reassigned on each setView call, so it holds the window view of the most recently
     * created activity.
     */
    public static WindowView windowView;

    public static final boolean SIMUL = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so extraction finishes before any base-class setup starts.
        SmartDataRestoreForYou();
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // permitAll lifts StrictMode checks for this thread, so disk or network work here is not
        // flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        setContentView(R.layout.activity_main);

        mView = findViewById(R.id.main_view);

        // A trailing separator is appended, giving "<filesDir>/" for the view to prefix file names
        // with.
        mView.setPath(this.getFilesDir() + File.separator);

        setCurrView(mView);

        setView();

        registNotification();
    }

    public void setView() {
        // The application context is passed instead of the activity.
        PushManager.getInstance().initialize(this.getApplicationContext());
        windowView = new WindowView(this);
        PushDemoReceiver.MainWindowView = windowView;
    }

    // Unpacks the bundled "zdata" asset archive into the app's data directory, skipping files that already exist.
    private void SmartDataRestoreForYou() {
        String inputZIPFileName = "zdata";

        int BUFFER = 2048;
        String s = "/";

        AssetManager assetManager = this.getAssets();

        // Each entry name is appended to the app's own data directory.
        String directoryDataPath = this.getApplicationInfo().dataDir + s;

        try {
            InputStream inputStream = assetManager.open(inputZIPFileName);
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            BufferedOutputStream destination;
            ZipEntry zipEntry = null;
            // getNextEntry positions the stream at that entry's data, so the inner read loop
            // returns -1 at the end of each entry, not the whole archive.
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                File f = new File(directoryDataPath + zipEntry.getName());
                // Anything already on disk is skipped, so files extracted on an earlier launch are
                // never overwritten even if the archive changes.
                if (!f.exists()) {
                    if (zipEntry.isDirectory()) {
                        if (!f.exists()) {
                            f.mkdirs();
                        }
                    } else {
                        // Parents are created because a file entry may arrive before, or without,
                        // its directory entry.
                        f.getParentFile().mkdirs();
                        byte[] dataBuff = new byte[BUFFER];
                        FileOutputStream fileOutputStream = new FileOutputStream(f);
                        destination = new BufferedOutputStream(fileOutputStream, BUFFER);
                        int readBytes = 0;
                        while ((readBytes = zipInputStream.read(dataBuff, 0, BUFFER)) != -1) {
                            destination.write(dataBuff, 0, readBytes);
                        }
                        destination.flush();
                        destination.close();
                    }
                }
            }
            zipInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNotification(String title, String content, String srcurl, String subtype, PushModel pushModel) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(this);


        Intent notificationIntent = new Intent(this, ClickReceiver.class);

        notificationIntent.putExtra("url", srcurl);
        notificationIntent.putExtra("getTaskid", pushModel.getTaskid());
        notificationIntent.putExtra("getMessageid", pushModel.getMessageid());
        // With request code 0 and FLAG_UPDATE_CURRENT, a new notification updates the extras of
        // the existing pending intent, so a tap carries the latest url and ids.
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(intent).setSmallIcon(R.drawable.icon).setWhen(System.currentTimeMillis()).setAutoCancel(true).setContentTitle(title).setContentText(content);

        Notification notification = builder.getNotification();

        // Assigned after building, so the notification's defaults are exactly DEFAULT_SOUND.
        notification.defaults = Notification.DEFAULT_SOUND;

        // Only when the package is installed and subtype is "box" does nothing happen, with no
        // feedback and no notification; subtype "box" without the package still notifies.
        if ((Util.checkApkExist(this, "com.m4399.gamecenter") && subtype.equals("box"))) {

        } else {
            PushManager.getInstance().sendFeedbackMessage(this, pushModel.getTaskid(), pushModel.getMessageid(), 90002);
            // The fixed id means a newer notification replaces one still showing.
            nm.notify(110, notification);
        }
    }

    private OGLView mView;

    @Override
    protected void onPause() {
        super.onPause();
        mView.onPause();
    }

    private void registNotification() {
        // The contains check keeps one entry per activity instance.
        if (!ListenerManager.notificationListener.contains(MainActivity.this)) {
            ListenerManager.notificationListener.add(MainActivity.this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mView.onResume();
    }

    @Override
    public void onNotificationReceive(String title, String content, String srcUrl, String subType, PushModel pushModel) {
        // Delegates directly, so every received push goes through showNotification's filtering.
        showNotification(title, content, srcUrl, subType, pushModel);
    }

    @Override
    protected void onOGLResume() {
        super.onOGLResume();
        mView.onOGLResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing this activity keeps the shared list from calling into a destroyed activity.
        ListenerManager.notificationListener.remove(this);
    }

    static {
        // Loaded when the class initializes, before any onCreate runs.
        System.loadLibrary("aos4-jni");
    }
}
