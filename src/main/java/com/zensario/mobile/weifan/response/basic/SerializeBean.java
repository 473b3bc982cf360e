/*
 * Stores subclass instances as JSON strings in one private SharedPreferences file that every
 * subclass shares, each under the key from getSerializeKey. serialize writes the entry,
 * deserialize reads it back as a new object of the runtime class, and remove deletes it. All three
 * must see the same key, so changing getSerializeKey in a subclass means data saved under the old
 * key is no longer found.
 */
package com.zensario.mobile.weifan.response.basic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.Md5Utils;

/**
 * 可序列化的Bean
 */

public abstract class SerializeBean extends JavaBean {

    /**
     * Computed once when the class loads, so every subclass reads and writes this same preference
     * file.
     */
    private static final String SP_NAME = Constants.getMid() + "_xbsj";

    /**
     * 获取子类的序列化的key
     *
     * @return 子类的序列化的key
     */
    protected String getSerializeKey() {
        // The default key is a hash of the fully qualified class name, so renaming or moving a
        // subclass leaves its stored data unreachable.
        return Md5Utils.toHashString(getClass().getName().getBytes());
    }


    @Override
    public String toString() {
        return this.toJsonString();
    }

    /**
     * 序列化到本地
     */
    public void serialize(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later deserialize sees the new value.
        sp.edit()
                .putString(getSerializeKey(), this.toJsonString())
                .apply();
    }

    /**
     * 本地反序列化获取对象
     */
    public <T> T deserialize(Context context) {
        Class<?> cls = this.getClass();
        String key = this.getSerializeKey();
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String result = sp.getString(key, "");
        LogUtils.d(cls.getName() + "---" + key + "-----" + result);
        // Returns null when nothing is stored, because the default is the empty string. Otherwise
        // it returns a new instance and leaves this one unchanged; the cast is unchecked, so the
        // caller's target type must match the runtime class.
        return TextUtils.isEmpty(result) ? null : (T) new Gson().fromJson(result, cls);
    }

    /**
     * 删除反序列化的bean
     */
    public void remove(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit()
                .remove(this.getSerializeKey())
                .apply();
    }

}
