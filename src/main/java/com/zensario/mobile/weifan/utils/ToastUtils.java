package com.zensario.mobile.weifan.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zensario.mobile.weifan.common.MyApplication;

    /**
     * 显示Toast的工具类
     *
     */
    public class ToastUtils {

        /**
         * A single shared Toast, so a new message replaces the one on screen instead of queueing
         * behind it.
         */
        private static Toast mToast; //一个Toast对象

        private static Toast showToast(Context context, String text, int duration) {
            // The Toast is built only once, from the application context of the first context given.
            // Later context arguments are ignored until showToastOnlyOne clears it.
            if (mToast == null) {
                mToast = Toast.makeText(context.getApplicationContext(), "", duration);
            }
            mToast.setDuration(duration);
            mToast.setText(text);
             mToast.setGravity(Gravity.CENTER, 0, 0);  // 显示在中间
            mToast.show();
            return mToast;
        }

        /**
         * 显示短时间的Toast
         * @param text
         */
        public static void showToast(String text) {
            showToast(MyApplication.getContext(), text, Toast.LENGTH_SHORT);
        }

        /**
         * 显示短时间的Toast
         * @param context
         * @param text
         */
        public static void showToast(Context context, String text) {
            showToast(context, text, Toast.LENGTH_SHORT);
        }

        /**
         * 显示长时间的Toast
         * @param text
         */
        public static void showToastLong(String text) {
            showToast(MyApplication.getContext(), text, Toast.LENGTH_LONG);
        }

        /**
         * 显示长时间的Toast
         * @param context
         * @param text
         */
        public static void showToastLong(Context context, String text) {
            showToast(context, text, Toast.LENGTH_LONG);
        }

        /**
         * 显示一个时间的Toast, 调用多次也只弹出一个
         * @param text
         */
        public static void showToastOnlyOne(String text){

             // Cancels and drops the shared Toast so a new one is built from the application
             // context. The message is shown with short duration.
             if (mToast != null)
                 mToast.cancel();
             mToast = null;
             showToast(MyApplication.getContext(), text);

        }
    }
