/*
 * Feeds Getui-style payloads into PushIntentService under Robolectric and inspects the
 * notification it posts. The private push helper builds a JSON payload with a client id, a fixed
 * title and text, and an optional type. It starts the service with that payload and returns the
 * notification manager the tests query. When the client id matches this device's PushManager
 * client id, notification 0 appears, and its tap intent targets MainActivity, which forwards to a
 * message screen chosen by the type. A payload with any other client id posts nothing.
 */
package com.zensario.mobile.weifan.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.message.MessageHomeActivity;
import com.zensario.mobile.weifan.activity.message.MessageListActivity;
import com.zensario.mobile.weifan.service.PushIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A Getui push becomes a notification whose tap opens the message list. */
public class PushTest extends AppTest {

    /** The push channel hands the message to the app's push service, as the Getui SDK does. */
    private static NotificationManager push(String clientId, String type) {
        Context app = RuntimeEnvironment.getApplication();
        // When type is null the type key is left out of the JSON entirely rather than sent empty,
        // so the service sees a payload without a type.
        String payload = "{\"clientid\":\"" + clientId + "\",\"title\":\"物流通知\",\"text\":\"您的包裹已发出\""
                + (type == null ? "" : ",\"type\":\"" + type + "\"") + "}";
        Intent intent = new Intent(app, PushIntentService.class)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8));
        // create() then startCommand() hands the intent to the service the way a real start would,
        // so the payload is parsed and the notification posted before this returns.
        Robolectric.buildService(PushIntentService.class, intent).create().startCommand(0, 1);
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aPushOpensItsMessageList() {
        login();
        NotificationManager manager = push(PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication()), "logistics");
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("物流通知", shadowOf(notification).getContentTitle());
        assertEquals("您的包裹已发出", shadowOf(notification).getContentText());

        // what a tap on the notification starts
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Starting the saved intent runs MainActivity, which starts the message list itself;
        // next(main) picks up that started activity, and the type logistics arrives as
        // message_type 3.
        Activity main = start(tap);
        Activity list = next(main);
        assertTrue(list instanceof MessageListActivity);
        assertEquals("3", list.getIntent().getStringExtra("message_type"));
    }

    @Test
    public void aPushWithoutATypeOpensTheMessageHome() {
        login();
        NotificationManager manager = push(PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication()), null);
        Intent tap = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(MessageHomeActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void aPushForAnotherPhoneIsDropped() {
        assertNull(shadowOf(push("another-phone", "logistics")).getNotification(0));
    }
}
