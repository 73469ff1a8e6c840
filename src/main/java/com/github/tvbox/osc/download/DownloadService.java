/*
 * Keeps the process in the foreground while DownloadManager has active tasks and shows the current
 * task in one notification. onTaskSettled starts the service when mgr.hasActive() is true and
 * stops it otherwise; onStartCommand promotes it to foreground on the first start, registers a
 * listener so each manager callback rebuilds the notification, and stops itself once nothing is
 * active. onDestroy removes the listener and the notification.
 */
package com.github.tvbox.osc.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.ui.activity.DownloadActivity;

/**
 * 离线下载的前台服务：有任务在下或排队时保持前台（通知里显示当前任务进度），队列空了就停。
 * 下载本身由 {@link DownloadManager} 的单线程执行；这里只负责让进程在后台不被回收。
 */
public class DownloadService extends Service {

    private static final String CHANNEL_ID = "offline_download";
    private static final int NOTIFY_ID = 7301;

    /** 任务开始或结束后调用：还有活动任务就启动（或刷新）服务，否则停掉。 */
    public static void onTaskSettled(Context ctx) {
        // Falls back to ctx itself when getApplicationContext() returns null.
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        DownloadManager mgr = DownloadManager.peek();
        Intent intent = new Intent(app, DownloadService.class);
        if (mgr != null && mgr.hasActive()) {
            try {
                ContextCompat.startForegroundService(app, intent);
            } catch (Throwable e) {
                // 后台不允许启动前台服务时，下载照常在工作线程进行
            }
        } else {
            app.stopService(intent);
        }
    }

    /**
     * Kept in a field so removeListener in onDestroy gets the same instance that addListener
     * received.
     */
    private final DownloadManager.Listener listener = this::updateNotification;
    /**
     * Set after the first startForeground; later start commands only refresh the notification.
     */
    private boolean foreground;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            // IMPORTANCE_LOW gives a silent channel; creating an existing channel again leaves it
            // unchanged.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.download_cache_page), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForeground must follow every startForegroundService, even when the queue is empty.
        if (!foreground) {
            if (Build.VERSION.SDK_INT >= 29) {
                startForeground(NOTIFY_ID, build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(NOTIFY_ID, build());
            }
            foreground = true;
            DownloadManager mgr = DownloadManager.peek();
            // If the manager does not exist yet, no listener is added and the notification only
            // changes on a later start command.
            if (mgr != null) mgr.addListener(listener);
        } else {
            updateNotification();
        }
        DownloadManager mgr = DownloadManager.peek();
        // Checked on every start, so a command arriving after the last task ended stops the
        // service right away.
        if (mgr == null || !mgr.hasActive()) stopSelf();
        // If the process is killed, the system does not recreate the service; it runs again only
        // when started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        DownloadManager mgr = DownloadManager.peek();
        if (mgr != null) mgr.removeListener(listener);
        if (Build.VERSION.SDK_INT >= 24) {
            // Removes the notification with the foreground state; before API 24 the boolean form
            // does the same.
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void updateNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm != null) nm.notify(NOTIFY_ID, build());
    }

    private Notification build() {
        DownloadManager mgr = DownloadManager.peek();
        DownloadTask t = mgr == null ? null : mgr.current();
        String text = "";
        int percent = 0;
        if (t != null) {
            // vodName plus a space and episodeName when one is set; "Show" and "Ep 3" give "Show
            // Ep 3".
            String ep = TextUtils.isEmpty(t.episodeName) ? "" : " " + t.episodeName;
            text = (t.vodName == null ? "" : t.vodName) + ep;
            // progress() is 0..1 and the cast truncates, so 0.456 shows as 45.
            percent = (int) (t.progress() * 100);
        }
        Intent open = new Intent(this, DownloadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.download_notify_title))
                .setContentText(text)
                .setProgress(100, percent, t == null)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(pi)
                .build();
    }
}
