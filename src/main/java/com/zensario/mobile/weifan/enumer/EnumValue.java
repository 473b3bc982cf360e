/*
 * Holds the int constants used as enum values across the app, grouped by feature. Most groups are
 * the value set of a matching @IntDef annotation in this package, so values only need to be
 * distinct within a group. The refresh and login groups start at -1 for their silent variant. The
 * main and home tab groups together number the bottom tabs 0 to 4, while the invest, hotel and
 * air-ticket tab groups each reuse 0 to 2.
 */
package com.zensario.mobile.weifan.enumer;

/**
 * 枚举汇总
 */

public class EnumValue {

    //region refresh & load
    public final static int RefreshType_Silent = -1;
    public final static int RefreshType_Normal = 0;
    public final static int RefreshType_Reload = 1;
    public final static int RefreshType_LoadMore = 2;

    /**
     * Loading states run 0 to 3, and LoadingState_Empty is what list screens pass to show their
     * blank-page view.
     */
    public final static int LoadingState_Wait = 0;
    public final static int LoadingState_Error = 1;
    public final static int LoadingState_Success = 2;
    public final static int LoadingState_Empty = 3;
    //endregion

    //region login&token
    public final static int LoginType_Silent = -1;
    public final static int LoginType_Default = 0;
    public final static int LoginType_TokenExpire = 1;
    public final static int LoginType_Register = 2;
    public final static int LoginType_PasswordChange = 3;
    public final static int LoginType_PasswordFind = 4;
    public final static int LoginType_Logout = 5;
    public final static int LoginType_ScanQrcode = 6;
    //endregion

    //region search
    public final static int SearchType_Goods = 0;
    public final static int SearchType_Hotel = 1;
    public final static int SearchType_City_Hotel = 2;
    public final static int SearchType_City_Ticket = 3;
    public final static int SearchType_Airlines = 4;
    //endregion

    //region main tab
    public final static int TabIndex_Category = 1;
    //endregion

    //region home tab
    public final static int TabIndex_Home = 0;
    /**
     * Offline is 2 and ShopCart is 3, so the positions do not follow declaration order; Category
     * (1) sits in the main tab group above.
     */
    public final static int TabIndex_ShopCart = 3;
    public final static int TabIndex_Offline = 2;
    public final static int TabIndex_Mine = 4;
    //endregion

    //region invest tab
    public final static int TabIndex_InvestHome = 0;
    public final static int TabIndex_InvestList = 1;
    public final static int TabIndex_InvestIncome = 2;
    //endregion

    //region hotel tab
    public final static int TabIndex_HotelHome = 0;
    public final static int TabIndex_HotelCollect = 1;
    public final static int TabIndex_HotelOrder = 2;
    //endregion

    //region airticket tab
    public final static int TabIndex_AirticketHome = 0;
    public final static int TabIndex_AirticketCollect = 1;
    public final static int TabIndex_AirticketOrder = 2;
    //endregion

}
