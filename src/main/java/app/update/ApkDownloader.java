package app.update;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

/**
 * 提醒更新：用进度框显示 DownloadManager 的下载进度，下载完成后由 UpdateManager 打开安装界面
 */
public final class ApkDownloader {

    private static final long POLL_INTERVAL_MILLIS = 500L;

    private ApkDownloader() {
    }

    /**
     * @param type 调用处："1" 首页的更新提示，"2" 设置页的检查更新
     */
    public static void showDownloadDialog(Context context, String updateUrl, String appName, String type) {
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        final long downloadId = UpdateManager.startOrResumeDownload(context, updateUrl, "正在下载新版本", appName);

        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(appName);
        dialog.setMessage("正在下载新版本...");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "后台下载", (d, which) -> d.dismiss());
        dialog.show();

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!dialog.isShowing()) {
                    return;
                }
                Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                int status = -1;
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                            long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            if (total > 0) {
                                dialog.setProgress((int) (done * 100 / total));
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
                // 下载结束（成功、失败或被移除）时关闭进度框，安装由 UpdateManager 的完成广播处理
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED || status == -1) {
                    dialog.dismiss();
                    return;
                }
                handler.postDelayed(this, POLL_INTERVAL_MILLIS);
            }
        });
    }
}
