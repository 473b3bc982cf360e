/*
 * App key shared by SDK setup, kit lookup and chat launch intents.
 */
package com.zensario.mobile.weifan.module.im;

class ChatConstant {

    static final String APP_KEY = "YOUR_APP_KEY";

}
