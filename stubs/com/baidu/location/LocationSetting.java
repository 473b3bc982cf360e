package com.baidu.location;

/**
 * Part of the stand-in for the Baidu location and map SDKs (not an SDK class): the place this
 * machine reports as its own. It is read from the Java system properties
 * {@code baidu.location.latitude}, {@code baidu.location.longitude}, {@code baidu.location.city},
 * {@code baidu.location.district}, {@code baidu.location.street}, {@code baidu.location.address}
 * and {@code baidu.location.pois} (comma-separated POI names near the place), with plain defaults
 * for Futian, Shenzhen.
 */
public final class LocationSetting {

    private LocationSetting() {
    }

    /**
     * @throws NumberFormatException when the property is not a number
     */
    public static double latitude() {
        return Double.parseDouble(System.getProperty("baidu.location.latitude", "22.543"));
    }

    /**
     * @throws NumberFormatException when the property is not a number
     */
    public static double longitude() {
        return Double.parseDouble(System.getProperty("baidu.location.longitude", "114.058"));
    }

    public static String city() {
        return System.getProperty("baidu.location.city", "深圳市");
    }

    public static String district() {
        return System.getProperty("baidu.location.district", "福田区");
    }

    public static String street() {
        return System.getProperty("baidu.location.street", "深南大道");
    }

    public static String address() {
        return System.getProperty("baidu.location.address", city() + district() + street());
    }

    public static String[] pois() {
        String pois = System.getProperty("baidu.location.pois", "").trim();
        return pois.isEmpty() ? new String[0] : pois.split("\\s*,\\s*");
    }
}
