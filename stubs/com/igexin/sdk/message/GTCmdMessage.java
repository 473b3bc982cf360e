// Stand-in for the Getui push SDK class com.igexin.sdk.message.GTCmdMessage.
package com.igexin.sdk.message;

/**
 * The result of a push command. The app only logs it.
 */
public class GTCmdMessage {
}
