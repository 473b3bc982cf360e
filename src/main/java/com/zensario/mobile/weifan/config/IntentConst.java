/*
 * Names shared by the senders and receivers of Intents: extra keys for payment results, web page
 * URL and title options, and generic data, index, type and ID values, plus one broadcast action.
 */
package com.zensario.mobile.weifan.config;

/**
 * Intent常量
 */
public class IntentConst {

    public static final String EXTRA_KEY_PAY_RESULT = "pay_result";
    /**
     * The only action name here; a receiver must register for this exact string to hear cart-count
     * updates.
     */
    public static final String ACTION_UPDATE_CART_NUMBER = "action.UPDATE_CART_NUMBER";
    public static final String EXTRA_KEY_PAY_IS_SUCCESS = "pay_is_success";
    public static final String EXTRA_KEY_PAY_MSG = "pay_msg";
    public static final String EXTRA_KEY_PAY_MSG_EXTRA = "pay_msg_extra";
    public static final String EXTRA_KEY_PAY_FROM = "pay_from";
    public static final String EXTRA_KEY_URL = "url";
    public static final String EXTRA_KEY_TITLE = "title";
    public static final String EXTRA_KEY_SHOW_TITLE = "show_title";
    public static final String EXTRA_KEY_SHOW_CLOSE = "show_close";
    public static final String EXTRA_KEY_DATA = "data";
    public static final String EXTRA_KEY_INDEX = "index";
    public static final String EXTRA_KEY_TYPE = "type";
    public static final String EXTRA_KEY_ID = "id";
    public static final String BUNDLE_KEY_CATEGORY_ID = "category_id";

}
