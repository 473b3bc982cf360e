/*
 * Reads and writes text from the app's assets and from filesystem paths, deletes files and whole
 * directory trees, and formats byte counts for display. getProvinces parses the "area.json" asset,
 * read through getFromAssets, with Gson into the province/city/area tree that DialogUtils' address
 * picker consumes. getProvincesIncludeQuanGuo puts a synthetic "全国" entry in front of that tree.
 * Caught IO errors become plain return values ("" or false) after being logged or printed.
 * deleteDirectory works by recursing through deleteFile and itself.
 */
package com.zensario.mobile.weifan.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.WorkerThread;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.response.store.AreaResponse;
import com.zensario.mobile.weifan.response.store.CityResponse;
import com.zensario.mobile.weifan.response.store.ProvinceResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 描述:文件(file,Assets,Raw之类的)
 */
public class FileUtils {

    /**
     * The anonymous TypeToken subclass keeps the generic List<ProvinceResponse> type, so Gson
     * builds ProvinceResponse objects rather than untyped maps.
     */
    public static List<ProvinceResponse> getProvinces(Context context) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<ProvinceResponse>>(){}.getType();
        return gson.fromJson(FileUtils.getFromAssets(context, "area.json"), listType);
    }

    /**
     * The nationwide entry has empty codes and a single "-" city holding a single "-" area, which
     * DialogUtils' placeholder handling reduces to the province name. addFirst followed by addAll
     * keeps it at index 0, ahead of the parsed provinces.
     */
    public static List<ProvinceResponse> getProvincesIncludeQuanGuo(Context context) {
        ProvinceResponse provinceResponse = new ProvinceResponse();
        provinceResponse.setCode("");
        provinceResponse.setName("全国");
        List<CityResponse> cityResponseList = new ArrayList<>();
        CityResponse cityResponse = new CityResponse();
        cityResponse.setCode("");
        cityResponse.setName("-");
        List<AreaResponse> areaResponseList = new ArrayList<>();
        AreaResponse areaResponse = new AreaResponse();
        areaResponse.setCode("");
        areaResponse.setName("-");
        areaResponseList.add(areaResponse);
        cityResponse.setArea(areaResponseList);
        cityResponseList.add(cityResponse);
        provinceResponse.setCity(cityResponseList);

        LinkedList<ProvinceResponse> tmp = new LinkedList<>();
        tmp.addFirst(provinceResponse);

        tmp.addAll(getProvinces(context));

        return tmp;
    }

    /**
     * Lines are appended without their terminators, so the result has no newlines, which is
     * harmless for JSON. The reader uses the platform default charset. On an IOException, whatever
     * was read so far is returned, possibly "".
     */
    public static String getFromAssets(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the asset stream even when reading fails partway.
            if (bf != null) try {
                bf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    @WorkerThread
    public static boolean writeText(String filePath, String content) {
        boolean successful = true;
        FileOutputStream out = null;
        try {
            File file = new File(filePath);
            File parentFile = file.getParentFile();
            if (! parentFile.exists()) parentFile.mkdirs();
            out = new FileOutputStream(file, false);
            out.write(content.getBytes("utf-8"));
        } catch (FileNotFoundException e) {
            successful = false;
        } catch (IOException e) {
            LogUtils.w(e);
            successful = false;
        } finally {
            if (out != null) try {
                out.close();
            } catch (IOException e) {
                LogUtils.w(e);
            }
        }

        return successful;
    }

    @WorkerThread
    public static String readText(String filePath){
        FileInputStream fin = null;
        try {
            File file = new File(filePath);
            if (! file.exists()) return "";

            StringBuilder sb = new StringBuilder();
            fin = new FileInputStream(file);
            // 必须指定编码格式
            InputStreamReader reader = new InputStreamReader(fin, "utf-8");
            char[] buffer = new char[2048];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, len);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fin != null) try {
                fin.close();
            } catch (IOException e) {
                LogUtils.w(e);
            }
        }
        return "";
    }

    /**
     * Only an existing regular file is deleted; a directory or a missing path returns false.
     */
    public static boolean deleteFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且存在则进行删除
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return flag;
    }

    @WorkerThread
    public static boolean deleteDirectory(String sPath) {
        boolean flag;
        // 如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        // 删除文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();
        for (File file : files) {
            // 删除子文件
            if (file.isFile()) {
                flag = deleteFile(file.getAbsolutePath());
                if (!flag) break;
            } // 删除子目录
            else {
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        // 删除当前目录
        return dirFile.delete();
    }

    /**
     * Uses binary units: 1024, 1048576 (1024²) and 1073741824 (1024³) bytes. For example, 500
     * gives "500B" and 1536 gives "1.50K". The 0.00 pattern always shows two decimals above the
     * byte range.
     */
    public static String toFileSizeString(long fileSize) {
        // 转换文件大小
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString;
        if (fileSize < 1024) {
            fileSizeString = fileSize + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "K";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "G";
        }
        return fileSizeString;
    }
}
