package app.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

/**
 * 通过系统 DownloadManager 下载新版本安装包，下载完成后打开安装界面。
 * 同一地址的下载还在进行时不重复下载，已下载完成时直接安装。
 */
public final class UpdateManager {

    static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private static final String PREFS_NAME = "app_update";
    private static final String KEY_DOWNLOAD_ID = "downloadId";
    private static final String KEY_DOWNLOAD_URL = "downloadUrl";

    private UpdateManager() {
    }

    /**
     * 开始下载，或沿用同一地址已有的下载
     *
     * @return DownloadManager 的下载 id
     */
    public static long startOrResumeDownload(Context context, String updateUrl, String versionInfo, String appName) {
        Context appContext = context.getApplicationContext();
        DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        long downloadId = prefs.getLong(KEY_DOWNLOAD_ID, -1L);
        if (downloadId != -1L && updateUrl.equals(prefs.getString(KEY_DOWNLOAD_URL, null))) {
            int status = queryStatus(downloadManager, downloadId);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                install(appContext, downloadManager, downloadId);
                return downloadId;
            }
            if (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                    || status == DownloadManager.STATUS_PAUSED) {
                Toast.makeText(appContext, "正在下载中...", Toast.LENGTH_SHORT).show();
                return downloadId;
            }
            // 失败或已被移除的下载重新开始
            downloadManager.remove(downloadId);
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateUrl));
        request.setTitle(appName);
        request.setDescription(versionInfo);
        request.setMimeType(APK_MIME_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, appName + ".apk");
        downloadId = downloadManager.enqueue(request);
        prefs.edit().putLong(KEY_DOWNLOAD_ID, downloadId).putString(KEY_DOWNLOAD_URL, updateUrl).apply();
        registerCompleteReceiver(appContext, downloadId);
        Toast.makeText(appContext, "开始下载新版本", Toast.LENGTH_SHORT).show();
        return downloadId;
    }

    /**
     * 查询下载状态，查不到时返回 -1
     */
    static int queryStatus(DownloadManager downloadManager, long downloadId) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return -1;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
            return -1;
        } finally {
            cursor.close();
        }
    }

    // 下载完成的广播：成功则打开安装界面
    private static void registerCompleteReceiver(Context appContext, final long downloadId) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                    return;
                }
                context.getApplicationContext().unregisterReceiver(this);
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                if (queryStatus(downloadManager, downloadId) == DownloadManager.STATUS_SUCCESSFUL) {
                    install(context.getApplicationContext(), downloadManager, downloadId);
                } else {
                    Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    // 打开系统安装界面
    static void install(Context appContext, DownloadManager downloadManager, long downloadId) {
        Uri apkUri = downloadManager.getUriForDownloadedFile(downloadId);
        if (apkUri == null) {
            Toast.makeText(appContext, "安装包不存在，请重新下载", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        appContext.startActivity(intent);
    }
}
