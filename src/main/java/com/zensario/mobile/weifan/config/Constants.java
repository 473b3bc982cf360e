/*
 * Central app settings: a build-dependent log level, base URLs picked from string resources by a
 * dev-mode switch, H5 page addresses, user fields kept in preferences through PrefUtils, a device
 * ID, and the request signature. getHashCode signs a request by hashing the stored token, the
 * sorted arguments, a fresh timestamp and a fixed key, and writes that timestamp to a shared
 * static field as it runs. The H5 page addresses are built once, when the class first loads, while
 * the base methods read isDevMode on every call.
 */
package com.zensario.mobile.weifan.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zensario.mobile.weifan.BuildConfig;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.utils.Base64Utils;
import com.zensario.mobile.weifan.utils.Md5Utils;
import com.zensario.mobile.weifan.utils.PrefUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小八应用常量
 */
public class Constants {

    /*
     * APP基础配置
     */
    public static String FILEPATH = Environment.getExternalStorageDirectory() + "/.xbsj/.cache/";    //文件缓存目录
    /**
     * 7 in debug builds, 5 otherwise; chosen once from BuildConfig.DEBUG.
     */
    public static int DEBUG_LEVEL = BuildConfig.DEBUG ? 7 : 5;    //日志等级
    /**
     * Read by each base URL method on every call; the H5 page constants below take it only once at
     * class load, so flipping it later does not move them.
     */
    public static boolean isDevMode = false;    // dev模式 or 测试模式

    /**
     * Returns the signature for a request's arguments. Nested objects, arrays and collections are
     * signed as the literal text "Array", not their content. Each call also overwrites the static
     * timestamp, so the value sent with the request must be the one read after this call.
     */
    public static String getHashCode(JSONObject map) throws JSONException {
        // Fixed part of the signature: the Md5Utils hash of the Base64 form of API_VERSION
        // followed by PUBLIC_STRING.
        String publicKey = Md5Utils.toHashString(Base64Utils.encode(API_VERSION + PUBLIC_STRING).getBytes());

        String tmpStr = "";
        String reqArgsStr = "";
        // Current milliseconds with three zeros appended; 12345 ms becomes "12345000".
        timestamp = System.currentTimeMillis() + "000";

        // A null or empty map leaves reqArgsStr empty, so only the token, timestamp and fixed key
        // are hashed.
        if (map != null && map.length() > 0) {
            // TreeMap orders the keys by natural string order, so the signature does not depend on
            // JSONObject iteration order.
            Map<String, String> sortedMap = new TreeMap<String, String>();
            Iterator<String> iterator = map.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object o = map.get(key);
                if (o instanceof JSONObject || o instanceof JSONArray || o instanceof Collection) {
                    sortedMap.put(key, "Array");
                } else {
                    sortedMap.put(key, o.toString());
                }
            }
            // Builds key=value pairs each ending in "&": {b:2, a:"x"} gives "a=x&b=2&".
            for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    reqArgsStr += entry.getKey() + "=&";
                } else {
                    reqArgsStr += entry.getKey() + "=" + value + "&";
                }
            }
        }
        // Order is token, then arguments, then timestamp, then the fixed key; continuing the
        // example, token "tok" gives "toka=x&b=2&12345000" followed by that key.
        tmpStr = getToken() + reqArgsStr + timestamp + publicKey;
        return Md5Utils.toHashString(tmpStr.getBytes());

    }

    /*
     * API参数配置
     */
    public static final String API_VERSION = "2.0.0";    //API版本号
    private static final String PUBLIC_STRING = "Xb2.0";    //公钥
    /**
     * Set by every getHashCode call; holds the timestamp of the most recent signature.
     */
    public static String timestamp;                //时间戳


    // 下载路径
    public static final String ApkDownload = "https://download.example/apk/app.apk";
    /*
     * 小八H5接口;
     */
    public static final String FanliReward = baseUrlH5() + "html5/public/rebate.html";
    public static final String CategoryDetail = baseUrlH5() + "html5/shop/detailmain.html";
    public static final String HelpCenter = baseUrlH5() + "html5/help/help_index.html";
    public static final String QuestionAndAnswer = baseUrlH5() + "html5/help/answer.html";
    public static final String VipPrivilege = baseUrlH5() + "html5/member/member_level.html";
    public static final String BankXieYi = baseUrlH5() + "html5/user/aggrement.html";
    public static final String ShareRegister = baseUrlH5() + "html5/share/share_register.html";
    public static final String ShareImages = baseUrlH5() + "html5/images/share.png";
    public static final String UserRegister = baseUrlH5() + "html5/user/register_aggre.html";
    public static final String JifenShops = baseUrlH5() + "html5/points/detail.html";
    public static final String BossRegister = baseUrlH5() + "html5/user/seller_aggre.html";
    public static final String MyInvestIndex = baseUrlH5() + "html5/myInvest/index.html";
    public static final String MyInvestDetail = baseUrlH5() + "html5/myInvest/detail.html";
    public static final String InvestAgreement = baseUrlH5() + "html5/myInvest/aggrement.html";


    /**
     * 获取基础图片路径
     *
     * @return
     */
    public static String baseImaUrl() {
        // Each base method picks the debug or release string resource on every call, so it follows
        // isDevMode changes at once.
        if (Constants.isDevMode) {
            return UIUtils.getString(R.string.debugImaUrl);
        }
        return UIUtils.getString(R.string.releaseImaUrl);
    }

    /**
     * 获取基础接口路径
     *
     * @return
     */
    public static String baseUrl() {
        if (Constants.isDevMode) {
            return UIUtils.getString(R.string.debugUrl);
        }
        return UIUtils.getString(R.string.releaseUrl);
    }

    /**
     * 获取基础h5接口路径
     *
     * @return
     */
    public static String baseUrlH5() {
        if (Constants.isDevMode) {
            return UIUtils.getString(R.string.debugUrlH5);
        }
        return UIUtils.getString(R.string.releaseUrlH5);
    }

    /**
     * 获取淘宝接口路径
     *
     * @return
     */
    public static String baseTaobaoUrl() {
        if (Constants.isDevMode) {
            return UIUtils.getString(R.string.debugTaobaoUrl);
        }
        return UIUtils.getString(R.string.releaseTaobaoUrl);
    }

    /*
     * 登录用户信息
     */

    /* 用户信息 */
    private static final String MID = "mid";            //用户ID
    private static final String TOKEN = "token";            //用户TOKEN

    /**
     * Stored under the "mid" preference; CacheKey reads it when building the cart key.
     */
    public static void setMid(String mid) {
        PrefUtils.putString(UIUtils.getContext(), MID, mid);
    }

    public static String getMid() {
        // Empty string when no member ID has been saved.
        return PrefUtils.getString(UIUtils.getContext(), MID, "");
    }

    public static void setToken(String token) {
        PrefUtils.putString(UIUtils.getContext(), TOKEN, token);
    }

    public static String getToken() {
        // Falls back to the text "token" when none is saved, and that value then goes into every
        // signature.
        return PrefUtils.getString(UIUtils.getContext(), TOKEN, "token");
    }

    /* 昵称 */
    private static final String USER_NAME = "username";
    /* 头像 */
    private static final String USER_AVATAR = "avatar";
    /* 手机号 */
    private static final String USER_PHONE = "phone";

    public static void setUserName(String userName) {
        PrefUtils.putString(UIUtils.getContext(), USER_NAME, userName);
    }

    public static String getUserName() {
        return PrefUtils.getString(UIUtils.getContext(), USER_NAME, "");
    }

    public static void setUserAvatar(String userAvatar) {
        PrefUtils.putString(UIUtils.getContext(), USER_AVATAR, userAvatar);
    }

    public static String getUserAvatar() {
        return PrefUtils.getString(UIUtils.getContext(), USER_AVATAR, "");
    }

    public static void setUserPhone(String userPhone) {
        PrefUtils.putString(UIUtils.getContext(), USER_PHONE, userPhone);
    }

    public static String getUserPhone() {
        return PrefUtils.getString(UIUtils.getContext(), USER_PHONE, "");
    }

    /*
     * 终端设备号
     */
    @SuppressLint("HardwareIds")
    public static String getTerminalId() {
        // Fallback order is IMEI, then IMSI, then Build.SERIAL, then a persisted random ID. Each
        // step runs only if the previous one gave null or "" (the random ID also for "unknown").
        String uid = getImei();    //1、IMEI
        if (TextUtils.isEmpty(uid)) {
            uid = getImsi();    //2、IMSI
        }
        if (TextUtils.isEmpty(uid)) {
            uid = Build.SERIAL;    //3、SERIAL
        }
        if (TextUtils.isEmpty(uid) || Build.UNKNOWN.equals(uid)) {
            uid = UUID.randomUUID().toString().replace("-", ""); //4、Random
            // The random value is only the default: once a "uid" preference exists it is returned
            // instead, so the ID stays the same across calls; writing it back keeps a first-time
            // value.
            uid = PrefUtils.getString(UIUtils.getContext(), "uid", uid); //5、从缓存中获取已经保存的id
            PrefUtils.putString(UIUtils.getContext(), "uid", uid);
        }
        return uid;
    }

    //获取手机IMEI
    public static String getImei() {
        TelephonyManager manager = (TelephonyManager) UIUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String identify = manager.getDeviceId();
        // Null is mapped to "" so getTerminalId can test both cases with TextUtils.isEmpty.
        if (identify == null) {
            identify = "";
        }
        return identify;
    }

    //获取手机IMSI
    public static String getImsi() {
        TelephonyManager manager = (TelephonyManager) UIUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String identify = manager.getSubscriberId();
        if (identify == null) {
            identify = "";
        }
        return identify;
    }

    /**
     * *随机生成一个图片的名字
     *
     * @return
     */
    public static String imageName() {
        // Second-level precision: two calls within the same second give the same name, in the form
        // IMG_yyyyMMdd_HHmmss.jpg.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.PRC);
        String date = dateFormat.format(new Date());
        return "IMG_" + date + ".jpg";
    }



}
