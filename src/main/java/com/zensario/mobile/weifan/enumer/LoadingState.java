/*
 * Lint-only marker limiting an int to the four loading states 0 to 3; the compiler discards the
 * annotation.
 */
package com.zensario.mobile.weifan.enumer;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({EnumValue.LoadingState_Wait, EnumValue.LoadingState_Error, EnumValue.LoadingState_Success, EnumValue.LoadingState_Empty})
@Retention(RetentionPolicy.SOURCE)
public @interface LoadingState {
}
