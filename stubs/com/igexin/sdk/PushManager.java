// Stand-in for the Getui push SDK class com.igexin.sdk.PushManager; no Getui push server is reached.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Registers this install for pushes. The client id is made once per install and kept in the
 * preferences, so the id sent to the backend and the id that messages are matched against agree.
 */
public class PushManager {

    private static final String PREFS = "getui_push";
    private static final String KEY_CLIENT_ID = "clientid";

    private static PushManager instance;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Registers the device: it gets its client id here.
     */
    public void initialize(Context context, Class<?> userServiceClass) {
        getClientid(context);
    }

    /**
     * Names the service that receives the push callbacks. With no push channel here, nothing
     * starts it: a message reaches it through a start intent (see GTIntentService).
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
    }

    /**
     * The client id of this install, made on first use.
     */
    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        return clientId;
    }
}
