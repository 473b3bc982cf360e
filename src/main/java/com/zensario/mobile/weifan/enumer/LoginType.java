/*
 * Marks an int as one of the eight login reasons, -1 (silent) through 6; with source retention the
 * check happens in lint only, and the values stay plain ints at runtime.
 */
package com.zensario.mobile.weifan.enumer;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({EnumValue.LoginType_Default, EnumValue.LoginType_Silent, EnumValue.LoginType_Register
        , EnumValue.LoginType_PasswordChange, EnumValue.LoginType_PasswordFind, EnumValue.LoginType_Logout
        , EnumValue.LoginType_TokenExpire, EnumValue.LoginType_ScanQrcode})
@Retention(RetentionPolicy.SOURCE)
public @interface LoginType {
}
