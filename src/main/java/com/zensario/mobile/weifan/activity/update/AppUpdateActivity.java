/*
 * Downloads an update package into the app cache on a background thread while a main-thread
 * Handler drives the progress display. downLoadFile sets filePath, then calls getFileLength, which
 * stores the server-reported length and schedules a polling runnable; the runnable compares the
 * on-disk size with that length and posts itself again every 500 ms until the percentage reaches
 * 100. At 100 it checks that the archive's package name equals this app's and hands the file to
 * the installer through a FileProvider URI. Back press cancels the download, and when the update
 * is forced the whole app exits after two seconds.
 */
package com.zensario.mobile.weifan.activity.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.common.AppManager;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AppUpdateActivity extends Activity {
    /**
     * Handle on the single background download task; onBackPressed cancels it with interruption
     * only while it is still running.
     */
    private Future downloadFuture;

    /**
     * Written on the download thread and read by the polling runnable on the main thread; zero or
     * -1 (length unknown) makes the poll return without posting itself again.
     */
    private long fileLength;
    /**
     * Created when the activity is constructed on the main thread, so every runnable posted here,
     * including progress updates and error text, runs on the UI thread.
     */
    private Handler handler = new Handler();

    private File filePath;

    private ProgressBar mProgress;
    private TextView mProgressText;

    /**
     * False when the extra is absent; chooses between closing only this screen and exiting the app
     * on back press.
     */
    private boolean isForce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isForce = getIntent().getBooleanExtra("isForce", false);
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, which is why it is called here.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_app_update);
        mProgress = (ProgressBar) findViewById(R.id.download_progress);
        mProgressText = (TextView) findViewById(R.id.download_progress_text);
        mProgressText.setText("请稍等");

        ViewGroup.LayoutParams lp = mProgress.getLayoutParams();
        int w = this.getResources().getDisplayMetrics().widthPixels;
        // The layout params object is changed in place before the first layout pass; on a 1080 px
        // wide screen the bar becomes 880 px wide.
        lp.width = w - 200;

        ExecutorService executor = Executors.newSingleThreadExecutor();
        downloadFuture = executor.submit(new Runnable() {
            @Override
            public void run() {
                downLoadFile("https://update.example/apk/app.apk");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the progress polling, which reschedules itself until the file is complete.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        if (downloadFuture != null && !downloadFuture.isDone()) {
            downloadFuture.cancel(true);
        }

        if (!isForce) {
            ToastUtils.showToastLong(this, "已取消下载");
            finish();
        } else {
            ToastUtils.showToastLong(this, "必须更新最新版本才能使用");
            new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    finish();
                    AppManager.getInstance().exitApp();
                }
            }.start();
        }
    }

    /**
     * Runs on the executor thread and returns the target file even when the download failed. HTTP
     * status 400 or above and IOExceptions are reported through showDownloadError, while a
     * malformed URL is only printed.
     */
    protected File downLoadFile(String httpUrl) {
        // The app's own cache, which no other app can write.
        final File tmpFile = new File(getCacheDir(), "update");

        if (!tmpFile.exists()) {
            tmpFile.mkdir();
        }

        final File file = new File(tmpFile.getPath() + "/updata.apk");

        // Removing any earlier copy means the poll only measures bytes from this download, so a
        // leftover complete file cannot read as 100% at once.
        if (file.exists()){
            file.delete();
        }

        filePath = file;

        try {
            URL url = new URL(httpUrl);

            // The length request happens on its own connection before the body download starts,
            // and it schedules the first poll 100 ms later.
            getFileLength(url);

            try {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                InputStream is = conn.getInputStream();
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buf = new byte[256];
                double count = 0;
                conn.connect();
                if (conn.getResponseCode() >= 400) {
                    showDownloadError("连接超时");
                } else {
                    // Copies the body 256 bytes at a time until read returns 0 or -1 at the end of
                    // the stream.
                    while (count <= 100) {
                        if (is != null) {
                            int numRead = is.read(buf);
                            if (numRead <= 0) {
                                break;
                            } else {
                                fos.write(buf, 0, numRead);
                            }
                        } else {
                            break;
                        }
                    }
                }
                conn.disconnect();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                showDownloadError("下载出错，请稍后再试！");
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** Stops the progress polling and shows the failure on the waiting screen. */
    private void showDownloadError(final String message) {
        // Posting is required because callers run on the download thread. Clearing the handler
        // first also drops the pending poll, so a partial file is never treated as progress again.
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacksAndMessages(null);
                mProgressText.setText(message);
            }
        });
    }

    private void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider", and it has to match a
        // FileProvider declared in the manifest or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file),
                "application/vnd.android.package-archive");
        // Lets the installer read the content URI; this screen then finishes.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        finish();
    }

    private long getFileLength(URL url) {
        long length = 0;
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Asking for identity encoding keeps the server from compressing the body, so the
            // reported length matches the bytes written to disk.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            length = conn.getContentLength();
            fileLength = length;

            // Polls the downloaded size and installs the package once complete
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fileLength <= 0 || TextUtils.isEmpty(filePath.getPath()))
                        return;

                    try {
                        // For example, 512000 bytes on disk of 2048000 gives 0.25.
                        double rate = getFileSize(filePath) * 1.00 / fileLength;
                        // 0.25 becomes 25.0, is formatted as "25" and parsed to 25. Because
                        // formatting floors to three decimals and the cast truncates, 1999999 of
                        // 2000000 bytes shows 99, so 100 appears only once every byte has arrived.
                        int rateShow = (int) Float.parseFloat(formatFileSize(rate * 100));

                        if (rateShow != 100) {
                            mProgressText.setText(rateShow + "%");
                            mProgress.setProgress(rateShow);
                            // Continues polling every 500 ms until the percentage reaches 100 or
                            // an exception occurs.
                            handler.postDelayed(this, 500);
                        } else {
                            if (filePath.exists()) {
                                PackageManager pm = getPackageManager();
                                // getPackageArchiveInfo returns null when the file cannot be
                                // parsed as a package, and in that case nothing is shown.
                                PackageInfo info = pm.getPackageArchiveInfo(filePath.getPath(),
                                        PackageManager.GET_ACTIVITIES);

                                if (info != null) {
                                    String packageName = info.applicationInfo.packageName;
                                    LogUtils.sf(packageName);
                                    String localPackageName = getApplicationContext().getPackageName();
                                    // The installer is opened only for a package whose name
                                    // matches this app's; any other name produces a toast.
                                    if (packageName.equals(localPackageName)) {
                                        openFile(filePath);
                                    } else {
                                        ToastUtils.showToast(AppUpdateActivity.this, "包名出错，请重新下载！");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // The repost is skipped here, so any exception ends polling.
                        e.printStackTrace();
                    }
                }
            }, 100);


        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    /**
     * For a local file, available() on a fresh stream equals the file length. A missing file is
     * created empty and reported as size 0.
     */
    private long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        } else {
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    private static String formatFileSize(double fileSize) {
        // US locale guarantees a '.' decimal separator, which Float.parseFloat needs. Grouping
        // size 0 removes separators such as "1,000", and FLOOR keeps 99.9996 from rounding up to
        // 100.
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        df.setMaximumFractionDigits(3);
        df.setGroupingSize(0);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(fileSize);
    }
}
