/*
 * Process-wide application object. On start it records itself and its application Context in
 * static fields, then initialises image loading, crash handling, maps, sharing, IM, push,
 * analytics, the greenDAO database and the trade SDK. The static fields back helpers used
 * elsewhere, such as getContext for preferences and getRequestQueue for Volley, so those work only
 * after onCreate has run. It also keeps the logged-in user in a static field mirrored to
 * preferences as JSON. A lazily loaded LocationInfo is serialised on each change.
 */
package com.zensario.mobile.weifan.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.alibaba.baichuan.android.trade.AlibcContext;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.zensario.mobile.weifan.config.CacheKey;
import com.zensario.mobile.weifan.db.DaoMaster;
import com.zensario.mobile.weifan.db.DaoSession;
import com.zensario.mobile.weifan.db.RealOpenHelper;
import com.zensario.mobile.weifan.module.im.OpenIMUtils;
import com.zensario.mobile.weifan.response.LocationInfo;
import com.zensario.mobile.weifan.response.LoginResponse;
import com.zensario.mobile.weifan.service.GTPushService;
import com.zensario.mobile.weifan.service.PushIntentService;
import com.zensario.mobile.weifan.utils.AnalyticsUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.PrefUtils;
import com.zensario.mobile.weifan.utils.ShareAuthUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import org.greenrobot.greendao.database.Database;

public class MyApplication extends MultiDexApplication {
    // 全局Context
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    // Volley请求队列
    private static RequestQueue mRequestQueue;

    // 保存登录的用户信息
    private static LoginResponse.UserData userData;
    /**
     * Preference key under which the logged-in user is stored as JSON; an empty string there means
     * logged out.
     */
    private static String SAVE_USER_DATE = "SAVE_USER_DATE";
    // 静态实例
    @SuppressLint("StaticFieldLeak")
    private static MyApplication instance;

    private DaoSession daoSession;

    private LocationInfo locationInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any SDK setup so that code reached during initialisation can already use
        // getContext and getInstance.
        instance = this;
        mContext = getApplicationContext();
        // 初始化Fresco
        Fresco.initialize(this, FrescoConfigFactory.getImagePipelineConfig(this));


        //初始化集中性异常处理
        CrashHelper.install(this);
        // 初始化地图Sdk
        SDKInitializer.initialize(this);
        // 授权登录初始化
        ShareAuthUtils.init(this);
        // 初始化OpenIM
        OpenIMUtils.getInstance().init(this);
        // 初始化推送
        PushManager.getInstance().initialize(this, GTPushService.class);
        // The intent service is registered after the push SDK is initialised with its own service
        // class.
        PushManager.getInstance().registerPushIntentService(
                getApplicationContext(), PushIntentService.class);

        // 初始化数据分析
        AnalyticsUtils.init(this);
        // 初始化GreenDao
        initGreenDao("shall-buy");

        // 初始化阿里百川电商SDK
        initAlibc();
    }

    public LocationInfo getLocationInfo(){
        if (locationInfo == null){
            LocationInfo initLocationInfo = new LocationInfo();
            // Stored data wins; when nothing can be deserialised, a fresh empty LocationInfo is
            // used and kept.
            LocationInfo localLocationInfo = (LocationInfo) initLocationInfo.deserialize(this);
            locationInfo = localLocationInfo == null ? initLocationInfo : localLocationInfo;
        }

        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo){
        this.locationInfo = locationInfo;
        // The given value must not be null, because it is serialised at once.
        this.locationInfo.serialize(this);
    }

    public void setCity(String city){
        // Uses the field directly, so getLocationInfo or setLocationInfo must have run first;
        // before that, locationInfo is still null.
        locationInfo.setCity(city);
        locationInfo.serialize(this);
    }

    public static Context getContext() {
        return mContext;
    }

    public static MyApplication getInstance() {
        if (null == instance) {
            instance = new MyApplication();
        }
        return instance;
    }

    public static synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Created lazily from the application Context, so the first call must come after
            // onCreate; synchronized keeps two threads from building two queues.
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        return mRequestQueue;
    }

    /**
     * 用户登录成功之后保存数据，传入null时登出
     */
    public static void saveLoginData(LoginResponse.UserData userData) {
        // null logs out: the stored JSON is blanked, cache keys are reset and IM logs out.
        // Otherwise the user is stored as JSON, cache keys switch to the user's id and IM logs in
        // with the user's credentials.
        if (userData == null) {
            PrefUtils.putString(mContext, SAVE_USER_DATE, "");
            CacheKey.logout();
            // 登出操作
            OpenIMUtils.getInstance().logout();
        } else {
            PrefUtils.putString(mContext, SAVE_USER_DATE, new Gson().toJson(userData));
            CacheKey.switchUser(userData.getId());
            // 登录IM
            OpenIMUtils.getInstance().login(mContext, userData.getIm_uid(), userData.getIm_password());
        }
        // The cached field is updated last, after the preference write.
        MyApplication.userData = userData;
    }

    /**
     * 返回保存的用户配置文件信息
     */
    public static LoginResponse.UserData getUserData() {
        // On first use after a restart, the user is read back from the stored JSON; returns null
        // when nothing is stored.
        if (userData == null) {
            String userDataStr = PrefUtils.getString(mContext, SAVE_USER_DATE, "");
            if (!TextUtils.isEmpty(userDataStr)) {
                userData = new Gson().fromJson(userDataStr, LoginResponse.UserData.class);
            }
        }
        return userData;
    }
    /**
     * 判断用户是否登录
     */
    public static boolean isLogin() {
        // Checks the stored JSON, not the cached userData field.
        if (!PrefUtils.getString(UIUtils.getContext(), SAVE_USER_DATE, "").equals("")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取数据库会话
     * */
    public DaoSession getDaoSession() {
        // null until onCreate has called initGreenDao.
        return daoSession;
    }

    private void initGreenDao(String dbName) {
        RealOpenHelper helper = new RealOpenHelper(this, dbName);
        // The database is opened for writing on the main thread during onCreate.
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * 初始化阿里百川电商SDK
     */
    private void initAlibc() {
        // Initialisation runs asynchronously. The trade settings below are applied only on
        // success; a failure is only logged and leaves them unset.
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                AlibcTradeSDK.setForceH5(false);
                AlibcTradeSDK.setISVCode("示例应用");
                AlibcTradeSDK.setISVVersion("2.0.0");
                AlibcTaokeParams taokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", "", "");
                AlibcTradeSDK.setTaokeParams(taokeParams);
                AlibcTradeSDK.setSyncForTaoke(true);

                AlibcContext.isShowTitleBar = false;
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.w("阿里百川电商SDK初始化失败：errCode=" + code + ",errMsg=" + msg);
            }
        });
    }
}
