/*
 * Wraps the IM SDK behind one process-wide instance that holds the current kit and the uid it was
 * made for. init must run first: it binds the chat and list customisations and, in the main
 * process only, initialises the SDK and logs in again with saved credentials. Once a kit exists,
 * getChatManager, chatWithCustomer and startCustomer can use it.
 */
package com.zensario.mobile.weifan.module.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.wxlib.util.SysUtil;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.PrefUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenIMUtils {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static OpenIMUtils instance = new OpenIMUtils();
    /**
     * Null until a login with non-empty credentials; replaced when a different uid logs in.
     */
    private YWIMKit ywimKit;
    /**
     * The uid the current kit was created for, compared in login to decide on reuse.
     */
    private String ywimUid;

    private OpenIMUtils() {
    }

    public static OpenIMUtils getInstance() {
        return instance;
    }

    public void init(Application application) {
        SysUtil.setApplication(application);
        // The SDK's service process returns here, before any advice is bound or the SDK is
        // initialised.
        if (SysUtil.isTCMSServiceProcess(application)) {
            return;
        }

        YWAPI.enableSDKLogOutput(true);

        //定制对话页面的UI
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChattingUI.class);
        //定制对话页面的功能按钮
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, ChattingOP.class);

        //定制列表页面的UI
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, ConversationUI.class);
        //定制列表页面的功能按钮
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT, ConversationOP.class);

        // Other processes keep the bound advice but skip SDK init and login, only logging their
        // pid.
        if (SysUtil.isMainProcess()) {
            //使用AppKey初始化SDK
            YWAPI.init(application, ChatConstant.APP_KEY);
            //用已保存的账号自动登录
            autoLogin(application);
        } else {
            LogUtils.w("阿里百川IM初始化必须是在主进程中：pid=" + android.os.Process.myPid());
        }
    }

    /**
     * Empty defaults mean that on a first run login returns early without contacting the SDK.
     */
    private void autoLogin(Context context) {
        String uid = PrefUtils.getString(context, "im_uid", "");
        String password = PrefUtils.getString(context, "im_password", "");
        login(context, uid, password);
    }

    public void login(Context context, String uid, String password) {
        // Returning before the writes below keeps blanks from overwriting stored credentials.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(password)) {
            LogUtils.w("im uid or password is empty");
            return;
        }
        // Saved before the result is known, so the next autoLogin retries them even if this
        // attempt fails.
        PrefUtils.putString(context, "im_uid", uid);
        PrefUtils.putString(context, "im_password", password);

        // The kit is created for the uid logged in; later logins with the same uid reuse it.
        if (ywimKit == null || !uid.equals(ywimUid)) {
            ywimKit = (YWIMKit) YWAPI.getIMKitInstance(uid, ChatConstant.APP_KEY);
            ywimUid = uid;
        }

        IYWLoginService loginService = ywimKit.getLoginService();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(uid, password);
        // Asynchronous; success and error only reach the log, and imReady reports true as soon as
        // the kit exists, whatever the outcome.
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                LogUtils.d("阿里百川IM登录成功：" + arg0);
            }

            @Override
            public void onProgress(int arg0) {
            }

            @Override
            public void onError(int errCode, String description) {
                LogUtils.w("阿里百川IM登录失败：[" + errCode + "]" + description);
            }
        });
    }

    public void logout() {
        // Without a kit there is nothing to log out; afterwards the kit field and saved
        // credentials are left as they are.
        if (ywimKit != null) {
            IYWLoginService loginService = ywimKit.getLoginService();
            loginService.logout(new IWxCallback() {
                @Override
                public void onSuccess(Object... arg0) {
                    LogUtils.d("阿里百川IM退出成功：" + arg0);
                }

                @Override
                public void onProgress(int arg0) {
                }

                @Override
                public void onError(int errCode, String description) {
                    LogUtils.w("阿里百川IM退出失败：[" + errCode + "]" + description);
                }
            });
        }
    }

    public YWIMKit getYwimKit() {
        return ywimKit;
    }

    public ChatManager getChatManager() {
        // Uses whatever kit is current, which is null before any login.
        return ChatManager.getInstance(ywimKit);
    }

    public boolean imReady() {
        boolean ready;
        if (ywimKit != null) {
            ready = true;
        } else {
            LogUtils.w("ywimKit is null，阿里百川即时通讯未登录");
            ready = false;
        }
        return ready;
    }

    public void chatWithCustomer(final Activity activity, String goodsId) {
        // The app login is checked first, then the kit, so no request is sent unless both pass.
        if (!MyApplication.isLogin()) {
            UIUtils.goToLogin();
            return;
        }
        if (!imReady()) {
            ToastUtils.showToast(activity, "即时通讯系统异常，请尝试重新登录");
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", goodsId);
        // Sends the goods id with a loading indicator; the merchant's uid is read from
        // data.im_uid.
        VolleyUtils.with(activity).postShowLoading("shop/goods/im-uid", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                String uid = json.getJSONObject("data").getString("im_uid");
                // An empty value or the text "null" in any case, e.g. "NULL", means no merchant
                // account.
                if (TextUtils.isEmpty(uid) || uid.equalsIgnoreCase("null")) {
                    ToastUtils.showToast(activity, "店家即时通讯账号不存在");
                } else {
                    startCustomer(activity, uid);
                }
            }
        });
    }

    /**
     * Opens a peer-to-peer chat, passing the kit's user context, the lower-cased peer id ("ShopA"
     * becomes "shopa") and the app key as extras.
     */
    public void startCustomer(Activity activity, String uid) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("user_context", ywimKit.getUserContext());

        intent.putExtra("extraUserId", uid.toLowerCase());
        intent.putExtra("extraAppKey", ChatConstant.APP_KEY);

        intent.putExtra("conversationType", YWConversationType.P2P.getValue());

        activity.startActivity(intent);
    }

}
