package com.zensario.mobile.weifan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片工具类：Fresco加载网络/assets图片，保存与压缩本地图片
 */
public class ImageUtils {

    private static final String ASSETS_PREFIX = "assets://";

    /**
     * url may be "", a full http address, or "assets://name" for a file in assets. An empty url
     * clears the view, which then shows its placeholder.
     */
    public static void loadUrl(SimpleDraweeView draweeView, String url) {
        if (draweeView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            draweeView.setImageURI((Uri) null);
        } else if (url.startsWith(ASSETS_PREFIX)) {
            // Fresco's own form is asset:///name.
            draweeView.setImageURI(Uri.parse("asset:///" + url.substring(ASSETS_PREFIX.length())));
        } else {
            draweeView.setImageURI(Uri.parse(url));
        }
    }

    /**
     * Only a SimpleDraweeView loads the image; a plain view keeps what its layout shows.
     */
    public static void loadUrl(String url, View view) {
        if (view instanceof SimpleDraweeView) {
            loadUrl((SimpleDraweeView) view, url);
        } else {
            LogUtils.d("not a SimpleDraweeView, image not loaded: " + url);
        }
    }

    /**
     * 清除该地址在内存和磁盘中的缓存，下次加载重新下载
     */
    public static void removeCache(String url) {
        if (!TextUtils.isEmpty(url)) {
            Fresco.getImagePipeline().evictFromCache(Uri.parse(url));
        }
    }

    /**
     * Writes the bitmap as JPEG to path, creating missing folders. Failures are only logged.
     */
    public static void saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            LogUtils.w("can not create folder " + parent);
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtils.w(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.w(e);
                }
            }
        }
    }

    /**
     * 缩小图片，使长边不超过maxSize像素，写入同目录下的新文件并返回其路径。
     * 图片无法读取时返回原路径。
     */
    public static String zoomImage(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) {
            LogUtils.w("can not read image " + path);
            return path;
        }
        // Decode at the largest power-of-two step that stays at or above maxSize, then scale
        // down the rest exactly.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        String zoomPath = path + "_zoom.jpg";
        saveBitmap(zoomPath, bitmap);
        bitmap.recycle();
        return zoomPath;
    }
}
