/*
 * Fixed integer IDs for product categories, mostly with Chinese labels beside them. Being static
 * final ints, they are inlined where used, so changing a value means recompiling every class that
 * reads it.
 */
package com.zensario.mobile.weifan.config;

public class CategoryId {
    public final static int QiCheFangChan = 135;
    public final static int ChaYeChaJv = 979;//茶叶茶具
    public final static int FangChanWuYe = 612;//房产物业
    public final static int QiCheBaoXian = 623;//汽车保险
    public final static int BaoXianLiCai = 622;//保险理财


    public final static int ShouJiShvMa = 326;//手机数码
    public final static int JiaYongDianQi = 363;//家用电器

    public final static int YiLiaoJianMei = 576;//医疗健美
    public final static int JiuDianZhuSu = 497;//酒店住宿


    public final static int CanYinYuLe = 592;//餐饮娱乐
    public final static int YunDongJianShen = 469;//运动健身
    public final static int JvJiaShengHuo = 19;//居家生活
    public final static int PiFaZhuanQu = 1146;//批发专区
}
