/*
 * Marks an int as one of the five search types 0 to 4, from goods to airlines; as a source-only
 * annotation it guides lint and has no runtime effect.
 */
package com.zensario.mobile.weifan.enumer;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({EnumValue.SearchType_Hotel, EnumValue.SearchType_Goods, EnumValue.SearchType_City_Hotel
        , EnumValue.SearchType_City_Ticket, EnumValue.SearchType_Airlines})
@Retention(RetentionPolicy.SOURCE)
public @interface SearchType {
}
