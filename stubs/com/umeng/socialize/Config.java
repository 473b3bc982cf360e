// Stand-in for the Umeng social SDK class com.umeng.socialize.Config.
package com.umeng.socialize;

/**
 * Global switches. DEBUG turns on the SDK's log (see utils.Log).
 */
public class Config {

    public static boolean DEBUG = false;
}
