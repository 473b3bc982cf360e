/*
 * Limits an int to the tab indexes Home 0, Category 1, Offline 2 and ShopCart 3, checked by lint
 * only.
 */
package com.zensario.mobile.weifan.enumer;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({EnumValue.TabIndex_Home, EnumValue.TabIndex_Category, EnumValue.TabIndex_ShopCart, EnumValue.TabIndex_Offline})
@Retention(RetentionPolicy.SOURCE)
public @interface MainTabIndex {
}
