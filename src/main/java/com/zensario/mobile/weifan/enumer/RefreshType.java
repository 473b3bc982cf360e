/*
 * Lint-checked set of refresh modes from -1 (silent) to 2 (load more); the annotation is not kept
 * in compiled classes.
 */
package com.zensario.mobile.weifan.enumer;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({EnumValue.RefreshType_Silent, EnumValue.RefreshType_Normal, EnumValue.RefreshType_Reload, EnumValue.RefreshType_LoadMore})
@Retention(RetentionPolicy.SOURCE)
public @interface RefreshType {
}
