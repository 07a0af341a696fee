/*
 * Queues file downloads through the system DownloadManager on a background thread. It hands each
 * finished file to AppUtils.gotoInstall, and launches any package flagged for auto-launch when a
 * matching package broadcast arrives. A lazily created singleton holds two receivers, registered
 * in the constructor, and shared state: a map from download id to package, pending and auto-launch
 * package lists, and a counter of active downloads. downloadAsync raises the counter before
 * startDownload runs, and the completion receiver or a failed enqueue lowers it. When both lists
 * are empty and the counter is at or below zero, release clears the singleton so the next
 * getInstance builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.template.StringCipher;
import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ApkDownloader {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object; release
     * sets it back to null.
     */
    private static volatile ApkDownloader instance;
    /**
     * Obtained lazily on the first startDownload call rather than in the constructor.
     */
    private       DownloadManager         downloadManager;
    /**
     * Keyed by the id that enqueue returns, so the completion receiver can find the package;
     * filled only when a package name is given and emptied only by release.
     */
    private       ConcurrentHashMap<Long, String> downloadPackages;
    /**
     * Packages whose download is enqueued but whose completion broadcast is not yet handled;
     * synchronized because the download thread adds while receivers remove.
     */
    private List<String> pendingPackages;
    /**
     * Packages to launch once their package broadcast arrives; while an entry remains here,
     * releaseIfIdle keeps the singleton alive even after the download has finished.
     */
    private List<String> autoLaunchPackages;
    // 已发起、尚未下载结束的任务数（含没有包名的任务）
    private final AtomicInteger activeDownloads = new AtomicInteger();
    /**
     * Application context, so the long-lived singleton does not hold on to an Activity.
     */
    private Context                  appContext;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadCompleteReceiver;

    /**
     * Receivers are registered at construction so completion broadcasts are caught from the first
     * download on.
     */
    private ApkDownloader(Context context) {
        this.appContext = context.getApplicationContext();
        pendingPackages = Collections.synchronizedList(new ArrayList<String>());
        autoLaunchPackages = Collections.synchronizedList(new ArrayList<String>());
        downloadPackages = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * Tears down the singleton: both receivers stop listening, all tracking is dropped, and
     * nulling instance lets getInstance create a new one.
     */
    private void release() {
        appContext.unregisterReceiver(packageReceiver);
        appContext.unregisterReceiver(downloadCompleteReceiver);
        pendingPackages.clear();
        autoLaunchPackages.clear();
        downloadPackages.clear();
        instance = null;
    }

    /**
     * Example: two downloads raise the counter to 2; the first completion brings it to 1 and
     * nothing is released, and the second brings it to 0, which allows release once both lists are
     * empty.
     */
    private void releaseIfIdle() {
        if (pendingPackages.isEmpty() && autoLaunchPackages.isEmpty() && activeDownloads.get() <= 0) {
            release();
        }
    }

    private void registerReceivers() {
        //收到包名广播后启动需要自启动的应用
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent ireceiver) {

                // Every broadcast is passed to the analytics helper before the action is checked.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, ireceiver);

                if (ireceiver.getAction().equals(StringCipher.encrypt(""))) {
                    // The scheme-specific part of the data Uri is taken as the package name and
                    // looked up in autoLaunchPackages.
                    String packageName = ireceiver.getData().getSchemeSpecificPart();
                    if (autoLaunchPackages.contains(packageName)) {//判断是否自启动应用
                        AppUtils.launchApp(context, packageName);
                        // List.remove drops one occurrence, so a package added twice would be
                        // launched again on a later broadcast.
                        autoLaunchPackages.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringCipher.encrypt(""));
        filter.addDataScheme(StringCipher.encrypt(""));
        appContext.registerReceiver(packageReceiver, filter);

        //下载结束后安装文件并移除待处理的包名
        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent ireceiver) {

                PushAutoTrackHelper.onBroadcastReceiver(this, context, ireceiver);

                if (ireceiver.getAction().equals(StringCipher.encrypt(""))) {

                    // A missing extra gives -1, the query then matches no row, path stays null and
                    // nothing is installed.
                    long downloadFileId = ireceiver.getLongExtra(StringCipher.encrypt(""), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadFileId);
                    Cursor cursor = null;
                    String path = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            //高版本取到的是URI，需要转换成路径
                            if (Build.VERSION.SDK_INT > 23) {
                                String requestPath = cursor.getString(cursor.getColumnIndex(StringCipher.encrypt("")));
                                if (requestPath != null) {
                                    Uri uri = Uri.parse(requestPath);
                                    path = uri.getPath();
                                }
                            } else {
                                path = cursor.getString(cursor.getColumnIndex(StringCipher.encrypt("")));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (path != null) {
                        AppUtils.gotoInstall(appContext, new File(path));
                    }

                    // Ids without a tracked package give null, and removing null from the list
                    // changes nothing.
                    String packageName = downloadPackages.get(downloadFileId);
                    pendingPackages.remove(packageName);
                    // releaseIfIdle tests <= 0, so a count pushed below zero still allows release.
                    activeDownloads.decrementAndGet();
                    releaseIfIdle();
                }
            }
        };
        appContext.registerReceiver(downloadCompleteReceiver, new IntentFilter(
                StringCipher.encrypt("")));
    }

    /**
     * Runs on the worker thread started by downloadAsync, after the counter has already been
     * raised.
     */
    private void startDownload(final String title, String url, String packageName, boolean autoLaunch) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(StringCipher.encrypt(""));
        }
        try {
            //创建下载请求
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            //设置下载文件名
            String realTitle;
            if (title == null) {
                // Without a title, the current time in milliseconds is used as the file name.
                realTitle = String.valueOf(System.currentTimeMillis());
            } else {
                realTitle = title;
            }
            // The suffix is added only when missing, so a title that already ends with it is not
            // doubled.
            if (!realTitle.endsWith(StringCipher.encrypt(""))) {
                realTitle += StringCipher.encrypt("");
            }
            // Saves the file as realTitle under BaseConstants.Path.DOWNLOAD_APP_PATH in public
            // external storage.
            request.setDestinationInExternalPublicDir(BaseConstants.Path.DOWNLOAD_APP_PATH, realTitle);
            //设置下载描述
            request.setDescription((title != null ? title : "") + StringCipher.encrypt(""));
            //设置通知栏可见，下载完成后仍显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            //设置MIME类型
            request.setMimeType(StringCipher.encrypt(""));
            //设置为可被媒体扫描器找到
            request.allowScanningByMediaScanner();
            //设置为在下载界面可见
            request.setVisibleInDownloadsUi(true);
            //执行下载
            long downloadId = downloadManager.enqueue(request);
            // Downloads without a package name are still installed on completion but are not
            // tracked for auto-launch; only the counter keeps them from triggering release.
            if (!TextUtils.isEmpty(packageName)) {
                downloadPackages.put(downloadId, packageName);
                pendingPackages.add(packageName);
                if (autoLaunch) {
                    autoLaunchPackages.add(packageName);
                }
            }
        } catch (final Exception e) {
            // No completion broadcast will come for a failed request, so this undoes the increment
            // made in downloadAsync.
            activeDownloads.decrementAndGet();
            // A Toast must be shown on the main thread, hence the post to the main looper; a null
            // title is concatenated as "null".
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(appContext, title + StringCipher.encrypt(""), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Forces a teardown whether or not downloads or launches are still pending.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.release();
        }

    }

    /**
     * Double-checked locking; context is used only when the first instance is built and is ignored
     * on later calls.
     */
    public static ApkDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader(context);
                }
            }
        }
        return instance;
    }

    public void downloadAsync(final String title, final String url, final String packageName, final boolean autoLaunch) {
        // Raising the counter before the thread starts keeps a concurrent completion from
        // releasing the singleton before this request is enqueued; each call starts its own
        // thread.
        activeDownloads.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(title, url, packageName, autoLaunch);
            }
        }).start();
    }

}
