/*
 * Receives push SDK callbacks. Most of them only log, but each transmitted message payload becomes
 * a system notification. The payload is read as a JSON PushListBean and shown only if its client
 * id equals this device's current push client id. Its title and text replace the default wording,
 * and its type chooses the screen that a tap opens.
 */
package com.zensario.mobile.weifan.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.message.MessageHomeActivity;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.response.message.PushListBean;
import com.zensario.mobile.weifan.utils.LogUtils;

public class PushIntentService extends GTIntentService{

    @Override
    public void onReceiveServicePid(Context context, int i) {
        LogUtils.d("onReceiveServicePid: "+i);
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        LogUtils.d("onReceiveClientId: "+s);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {

        // The payload bytes are decoded with the platform default charset.
        String payload = new String(gtTransmitMessage.getPayload());
        LogUtils.d("onReceiveMessageData: "+payload);
        showNotificationIcon(MyApplication.getContext(), payload);

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        LogUtils.d("onReceiveOnlineState: "+b);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        LogUtils.d("onReceiveCommandResult: " + gtCmdMessage.toString());
    }

    private void showNotificationIcon(Context context, String messageJson) {

        String title = "您收到了新的通知";
        String content = "您收到了新的通知,请到销巴世界APP中查看";

        // An empty payload produces no notification.
        if (TextUtils.isEmpty(messageJson)) {
            LogUtils.d("message is empty");
            return;
        }

        PushListBean messageBean = new Gson().fromJson(messageJson, PushListBean.class);

        String clientId = PushManager.getInstance().getClientid(context);

        // A message carrying another client id is dropped, so a payload addressed to a different
        // install never shows here.
        if (!clientId.equals(messageBean.getClientid())) {
            LogUtils.d("clientid of message is not equal current clientid");
            return;
        }

        // A blank title or text in the message keeps the default wording set above.
        if (!TextUtils.isEmpty(messageBean.getTitle())) {
            title = messageBean.getTitle();
        }

        if (!TextUtils.isEmpty(messageBean.getText())) {
            content = messageBean.getText();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Intent intent = new Intent(context, MessageHomeActivity.class);
        // A missing type is handled as an unknown type. Unknown types keep the
        // MessageHomeActivity intent, with no extra.
        switch (messageBean.getType() == null ? "" : messageBean.getType()) {
            // Each known type opens MainActivity with a string extra message_type from "1" to "5";
            // for example "logistics" gives "3".
            case "credit":
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("message_type", "1");
                break;
            case "dynamic":
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("message_type", "2");
                break;
            case "logistics":
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("message_type", "3");
                break;
            case "store":
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("message_type", "4");
                break;
            case "system":
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("message_type", "5");
                break;
            default:
                break;
        }
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.push);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setContentText(content);
        builder.setContentTitle(title);
        // With request code 0 and FLAG_CANCEL_CURRENT, any earlier pending intent is cancelled and
        // replaced, so a tap opens the screen and extra chosen for the latest message.
        PendingIntent intentPend = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(intentPend);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);
        // Because the id is always 0, each new notification replaces the one shown before instead
        // of stacking with it.
        manager.notify(0, builder.build());
    }

}
