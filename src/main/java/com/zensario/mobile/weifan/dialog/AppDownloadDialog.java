/*
 * Downloads the update APK on a background thread while a Handler polls the growing file to show
 * progress, then opens the package installer for it. showBefore starts the download. The download
 * thread starts polling once the response length is known, or posts a single check if it fails.
 * Polling stops through downloadFinish, which is set on completion, on failure and by dismiss.
 * Before installing, the file must carry this app's package name and signing certificates, or it
 * is deleted. A forced update cannot be closed and ends by exiting the app after two seconds.
 */
package com.zensario.mobile.weifan.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.View;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AppDownloadDialog extends BaseDialog implements Runnable {

    private ProgressBar progressView;
    private TextView tipsView;
    private View closeView;

    /**
     * Bound to the looper of the thread that builds the dialog, so every run poll executes on that
     * thread and updates views from it.
     */
    private Handler handler = new Handler();
    private boolean isForce = false;
    private Future downloadFuture;
    private boolean downloadFinish = false;
    /**
     * Null while the download is in progress, then true or false once downloadFile ends. It is
     * volatile because the download thread writes it and run reads it.
     */
    private volatile Boolean downloadOk;
    /**
     * The Content-Length value, or -1 when the server sends none.
     */
    private long fileLength;
    private File filePath;

    public AppDownloadDialog(Context context, boolean isForce) {
        super(context);
        this.isForce = isForce;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_app_download;
    }

    @Override
    protected void findViewAndSetListener(View view) {
        progressView = findViewById(R.id.app_download_progress);
        tipsView = findViewById(R.id.app_download_progress_text);
        closeView = findViewById(R.id.app_download_close);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_download_close) {
            dismiss();
        }
    }

    @Override
    protected void showBefore() {
        tipsView.setText("即将下载");
        if (isForce) {
            closeView.setVisibility(View.GONE);
        } else {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(this);
        }

        // A fresh single-thread executor runs the one download. shutdown lets that task finish and
        // then releases the thread, and downloadFuture keeps the handle that dismiss cancels.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        downloadFuture = executor.submit(new Runnable() {
            @Override
            public void run() {
                downloadFile("https://downloads.example/apk/app.apk");
            }
        });
        executor.shutdown();
    }

    @Override
    public void dismiss() {
        if (downloadFuture != null && !downloadFuture.isDone()) {
            downloadFuture.cancel(true);
        }
        // Stops progress polling so a download that keeps running does not open the installer.
        downloadFinish = true;
        handler.removeCallbacks(this);
        // An optional update closes with a cancel toast. A forced one shows a toast, waits two
        // seconds, then closes the dialog and exits the app. Direct super.dismiss calls elsewhere
        // bypass this branch.
        if (!isForce) {
            ToastUtils.showToastLong("已取消下载");
            super.dismiss();
        } else {
            ToastUtils.showToastLong("必须更新最新版本才能使用");
            new CountDownTimer(2000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    AppDownloadDialog.super.dismiss();
                    AppManager.getInstance().exitApp();
                }
            }.start();
        }
    }

    /**
     * Runs on the download thread, streaming the body into the cache file in 1 KB chunks and
     * recording the outcome in downloadOk. filePath is set before connecting so that run can
     * measure the file as it grows.
     */
    private File downloadFile(String apkUrl) {
        LogUtils.d("apk url: " + apkUrl);
        // Saves to the app's own cache, which no other app can write. Any old app-update.apk is
        // deleted first, so progress starts from zero.
        File tmpFile = new File(context.getCacheDir(), "update");
        if (!tmpFile.exists()) {
            tmpFile.mkdir();
        }
        final File file = new File(tmpFile.getPath() + File.separator + "app-update.apk");
        LogUtils.d("apk save path: " + file.getAbsolutePath());
        if (file.exists()) {
            file.delete();
        }
        filePath = file;
        boolean ok = false;
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(apkUrl);
            conn = (HttpURLConnection) url.openConnection();
            // Asks for the unencoded body so that the content length matches the bytes written to
            // disk, which the progress ratio relies on.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            // Stores the length and schedules the first progress poll 100 ms later, before any
            // bytes are read.
            getFileLength(conn);
            is = conn.getInputStream();
            fos = new FileOutputStream(file);

            byte[] buf = new byte[1024];
            int responseCode = conn.getResponseCode();
            if (responseCode < 400) {
                while (true) {
                    int numread = is.read(buf);
                    if (numread == -1) {
                        break;
                    }
                    fos.write(buf, 0, numread);
                }
                ok = true;
            } else {
                ToastUtils.showToast("下载出错，错误码：" + responseCode);
            }
        } catch (IOException e) {
            ToastUtils.showToast("下载出错，请稍后再试！");
            LogUtils.w(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                LogUtils.w(e);
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                LogUtils.w(e);
            }
        }
        // A failure posts run at once so the dialog can close. On success, the running poll sees
        // downloadOk as true and finishes.
        downloadOk = ok;
        if (!ok) {
            handler.post(this);
        }
        return file;
    }

    /**
     * Called from run on the handler thread once progress reaches 100. The installer receives a
     * content URI from this app's FileProvider with a temporary read grant.
     */
    private void openFile() {
        // A file that fails the package or signature check is deleted, and the dialog closes
        // without installing.
        if (!hasOwnSignature(filePath)) {
            ToastUtils.showToastLong("下载出错，请稍后再试！");
            filePath.delete();
            super.dismiss();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", filePath),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        super.dismiss();
    }

    /**
     * Returns true only when the archive parses, names this app's package, and its signature array
     * equals the installed app's non-empty one; a missing installed package also gives false.
     */
    private boolean hasOwnSignature(File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo ownInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return ownInfo.signatures != null && ownInfo.signatures.length > 0
                    && Arrays.equals(ownInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private long getFileLength(HttpURLConnection conn) throws IOException {
        long length = conn.getContentLength();
        fileLength = length;
        LogUtils.d("apk length: " + fileLength);
        handler.postDelayed(this, 100);
        return length;
    }

    @Override
    public void run() {
        if (downloadFinish) {
            return;
        }
        try {
            long fileSize = getFileSize(filePath);
            // A failed download stops polling; a forced dialog then exits through dismiss.
            if (Boolean.FALSE.equals(downloadOk)) {
                downloadFinish = true;
                if (isForce) {
                    dismiss();
                } else {
                    super.dismiss();
                }
                return;
            }
            double a = (fileSize * 1.0) / fileLength;
            LogUtils.d("progress: a=" + a);
            // Flooring keeps the bar below 100 until the written size reaches the full length.
            int progress = (int) Math.floor(a * 100);
            // A completed download counts as 100 % even when the server sent no length.
            if (Boolean.TRUE.equals(downloadOk)) {
                progress = 100;
            }
            tipsView.setText(String.format("已下载 %s%%", progress));
            progressView.setProgress(progress);
            if (progress == 100) {
                downloadFinish = true;
                openFile();
            } else {
                handler.postDelayed(this, 500);
            }
        } catch (IOException e) {
            ToastUtils.showToastLong("下载出错，请稍后再试！");
            LogUtils.w(e);
        }
    }

    /**
     * Returns the bytes currently in the file as reported by available(); a missing file is
     * created empty and counts as 0.
     */
    private long getFileSize(File f) throws IOException {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        } else {
            f.createNewFile();
        }
        return size;
    }
}
