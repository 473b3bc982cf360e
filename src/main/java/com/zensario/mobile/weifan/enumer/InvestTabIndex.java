/*
 * Restricts an int parameter or field to the three invest tab indexes 0 to 2; with source
 * retention only lint checks it.
 */
package com.zensario.mobile.weifan.enumer;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({EnumValue.TabIndex_InvestHome, EnumValue.TabIndex_InvestList, EnumValue.TabIndex_InvestIncome})
@Retention(RetentionPolicy.SOURCE)
public @interface InvestTabIndex {
}
