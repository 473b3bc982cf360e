/*
 * Holds the name of the application's custom permission as a string constant.
 */
package com.zensario.mobile.weifan;

public final class Manifest {

    public static final class permission {
        public static final String weifan = "getui.permission.GetuiService.com.zensario.mobile.weifan";
    }
}
