// Stand-in for the ShareSDK (MobTech) interface cn.sharesdk.framework.PlatformActionListener.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Receives the outcome of a platform action (share or user info).
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
