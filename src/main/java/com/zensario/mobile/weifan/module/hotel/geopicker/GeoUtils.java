/*
 * Loads hotel geography and hotel brand data from two XML assets into static in-memory lists. Each
 * list is parsed only while it is empty, and the same list objects are handed out afterwards.
 * parseGeoByCity picks one HotelGeo from the parsed list by prefix match and keeps it as the
 * current city, which getHotelGeoByDefaultCity returns without parsing. The obtain methods run
 * parsing on an AsyncTask and deliver the result to a Callback, initHotelDataToMemory fills both
 * caches on a pool thread, and clearHotelDataFromMemory empties them. The methods that read or
 * write the static state are synchronized on the class, so a parse running in the background makes
 * other callers wait.
 */
package com.zensario.mobile.weifan.module.hotel.geopicker;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.UiThread;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.zensario.mobile.weifan.module.hotel.search.HotelBrand;
import com.zensario.mobile.weifan.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GeoUtils {

    /**
     * Last city matched by parseGeoByCity; a lookup with no match and clearHotelDataFromMemory
     * both reset it to null.
     */
    private static HotelGeo hotelGeoByCity;
    /**
     * Cache filled by parseGeoList; an empty list means not yet parsed or cleared, so the next
     * call parses again.
     */
    private static ArrayList<HotelGeo> hotelGeos = new ArrayList<>();
    /**
     * Cache filled by parseHotelBrandList, with the same empty-means-reparse rule as hotelGeos.
     */
    private static ArrayList<HotelBrand> hotelBrands = new ArrayList<>();

    public interface Callback<T> {
        public void onDataObtain(T data);
    }

    /**
     * Returns the cached list when it has entries; otherwise it replaces the list with a new one
     * and fills it from hotel_geo.xml. Callers get the shared list itself, so a later clear
     * empties their reference too.
     */
    @WorkerThread
    public synchronized static ArrayList<HotelGeo> parseGeoList(Context context) {
        if (hotelGeos != null && hotelGeos.size() > 0) {
            LogUtils.d("use hotel geo data from memory");
        } else {
            hotelGeos = new ArrayList<>();

            LogUtils.d("will parse hotel geo data from xml");
            HotelGeo hotelGeo = null;
            List<Districts> districts = null;
            List<CommericalLocations> commericals = null;
            List<LandmarkLocations> landmarks = null;
            InputStream inputStream = null;

            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser xmlPullParser = factory.newPullParser();
                inputStream = context.getAssets().open("hotel_geo.xml");
                xmlPullParser.setInput(inputStream, "utf-8");
                // Events are walked with next() until END_DOCUMENT; nodeName is only used in tag
                // events, where the parser supplies it.
                int eventType = xmlPullParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String nodeName = xmlPullParser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        // Each HotelGeo start tag makes a new object with empty lists, so a
                        // HotelGeo without some group element still returns an empty list for it
                        // rather than null.
                        case XmlPullParser.START_TAG:
                            if (nodeName.equalsIgnoreCase("HotelGeo")) {
                                hotelGeo = new HotelGeo();
                                hotelGeo.setCountry(xmlPullParser.getAttributeValue(null, "Country"));
                                hotelGeo.setProvinceName(xmlPullParser.getAttributeValue(null, "ProvinceName"));
                                hotelGeo.setProvinceId(xmlPullParser.getAttributeValue(null, "ProvinceId"));
                                hotelGeo.setCityName(xmlPullParser.getAttributeValue(null, "CityName"));
                                hotelGeo.setCityCode(xmlPullParser.getAttributeValue(null, "CityCode"));
                                hotelGeo.setDistrictses(new ArrayList<Districts>());
                                hotelGeo.setCommericalLocationses(new ArrayList<CommericalLocations>());
                                hotelGeo.setLandmarkLocationses(new ArrayList<LandmarkLocations>());
                            }
                            // A group start tag opens its list, and the list stays open until the
                            // matching end tag hands it to the current HotelGeo.
                            if (nodeName.equalsIgnoreCase("Districts")) {
                                districts = new ArrayList<>();
                            } else if (nodeName.equalsIgnoreCase("CommericalLocations")) {
                                commericals = new ArrayList<>();
                            } else if (nodeName.equalsIgnoreCase("LandmarkLocations")) {
                                landmarks = new ArrayList<>();
                            }
                            // A Location goes into whichever group list is currently open
                            if (nodeName.equalsIgnoreCase("Location")) {
                                String id = xmlPullParser.getAttributeValue(null, "Id");
                                String name = xmlPullParser.getAttributeValue(null, "Name");
                                // Each open list gets its own entry object, and a Location tag
                                // seen while no list is open is dropped.
                                if (districts != null)
                                    districts.add(new Districts(id, name));
                                if (commericals != null)
                                    commericals.add(new CommericalLocations(id, name));
                                if (landmarks != null)
                                    landmarks.add(new LandmarkLocations(id, name));
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            // End tags seen while no HotelGeo is being built are skipped.
                            if (hotelGeo == null) {
                                break;
                            }
                            // The finished HotelGeo is stored and then released; the group
                            // branches below never match this tag name, so the now-null hotelGeo
                            // is not used.
                            if (nodeName.equalsIgnoreCase("HotelGeo")) {
                                hotelGeos.add(hotelGeo);
                                hotelGeo = null;
                            }
                            if (nodeName.equalsIgnoreCase("Districts")) {
                                if (districts != null) {
                                    hotelGeo.setDistrictses(districts);
                                    districts = null;
                                }
                            } else if (nodeName.equalsIgnoreCase("CommericalLocations")) {
                                if (commericals != null) {
                                    hotelGeo.setCommericalLocationses(commericals);
                                    commericals = null;
                                }
                            } else if (nodeName.equalsIgnoreCase("LandmarkLocations")) {
                                if (landmarks != null) {
                                    hotelGeo.setLandmarkLocationses(landmarks);
                                    landmarks = null;
                                }
                            }
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
            } catch (XmlPullParserException e) {
                LogUtils.w(e);
            } catch (IOException e) {
                LogUtils.w(e);
            } finally {
                closeQuietly(inputStream);
            }
        }
        return hotelGeos;
    }

    @WorkerThread
    synchronized public static HotelGeo parseGeoByCity(Context context, String cityName) {
        // An empty name or the literal text "null" never triggers parsing; it returns the current
        // city as it stands, which may be null.
        if (TextUtils.isEmpty(cityName) || cityName.equals("null")) {
            return hotelGeoByCity;
        } else if (hotelGeoByCity != null && (cityName.startsWith(hotelGeoByCity.getCityName()) || hotelGeoByCity.getCityName().startsWith(cityName))) {
            LogUtils.d("use geo data from memory: cityName=" + cityName
                    + ", geoCityName=" + hotelGeoByCity.getCityName());
            return hotelGeoByCity;
        } else {
            LogUtils.d("will parse geo data from xml: cityName=" + cityName);
            // This local shadows the static field and is the same shared list that parseGeoList
            // returns.
            ArrayList<HotelGeo> hotelGeos = parseGeoList(context);
            // Returning here leaves hotelGeoByCity as it was, unlike the no-match case below.
            if (hotelGeos == null || hotelGeos.size() == 0) {
                return null;
            }
            // First match wins. With no match, null is returned, not the city looked up before.
            hotelGeoByCity = null;
            // The same two-way prefix test is used, so the file's order decides between cities
            // whose names prefix each other.
            for (HotelGeo hotelGeo : hotelGeos) {
                if (cityName.startsWith(hotelGeo.getCityName()) || hotelGeo.getCityName().startsWith(cityName)) {
                    hotelGeoByCity = hotelGeo;
                    break;
                }
            }
            return hotelGeoByCity;
        }
    }

    /**
     * Uses the same caching as parseGeoList, but errors are thrown to the caller. hotelBrands is
     * replaced with an empty list before the asset is opened, so if opening fails the cache stays
     * empty and the next call tries again; a failure while parsing leaves the brands read so far
     * cached.
     */
    @WorkerThread
    private synchronized static ArrayList<HotelBrand> parseHotelBrandList(Context context) throws XmlPullParserException, IOException {
        if (hotelBrands != null && hotelBrands.size() > 0) {
            LogUtils.d("use hotel brand data from memory");
        } else {
            hotelBrands = new ArrayList<>();

            LogUtils.d("will parse hotel brand data from xml");
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            InputStream inputStream = context.getAssets().open("hotel_brand.xml");
            try {
                xmlPullParser.setInput(inputStream, "utf-8");
                int eventType = xmlPullParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String nodeName = xmlPullParser.getName();
                    switch (eventType) {
                        // Only HotelBrand start tags are read, each becoming one entry with its
                        // BrandId, ShortName and Letters attributes.
                        case XmlPullParser.START_TAG:
                            if (nodeName.equalsIgnoreCase("HotelBrand")) {
                                HotelBrand hotelBrand = new HotelBrand();
                                hotelBrand.setId(xmlPullParser.getAttributeValue(null, "BrandId"));
                                hotelBrand.setName(xmlPullParser.getAttributeValue(null, "ShortName"));
                                hotelBrand.setLetters(xmlPullParser.getAttributeValue(null, "Letters"));
                                hotelBrands.add(hotelBrand);
                            }
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
            } finally {
                closeQuietly(inputStream);
            }
        }
        return hotelBrands;
    }

    @UiThread
    public static void obtainHotelGeoAsync(final Context context, final String cityName, final Callback<HotelGeo> callback) {
        // doInBackground runs off the UI thread and may wait on the class lock; onPostExecute
        // delivers on the UI thread, passing null when no city matched or the geo list is empty.
        new AsyncTask<Void, Void, HotelGeo>() {
            @Override
            protected HotelGeo doInBackground(Void... params) {
                return GeoUtils.parseGeoByCity(context, cityName);
            }

            @Override
            protected void onPostExecute(HotelGeo hotelGeo) {
                callback.onDataObtain(hotelGeo);
            }
        }.execute();
    }

    @UiThread
    public static void obtainHotelBrandAsync(final Context context, final Callback<ArrayList<HotelBrand>> callback) {
        new AsyncTask<Void, Void, ArrayList<HotelBrand>>() {
            @Override
            protected ArrayList<HotelBrand> doInBackground(Void... params) {
                // Errors are printed and null is delivered to the callback, so callers must handle
                // a null list.
                try {
                    return parseHotelBrandList(context);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(ArrayList<HotelBrand> hotelBrands) {
                callback.onDataObtain(hotelBrands);
            }
        }.execute();
    }

    /**
     * Never parses. Null until parseGeoByCity has matched a city since the last clear, and again
     * after a lookup that matched none.
     */
    synchronized public static HotelGeo getHotelGeoByDefaultCity() {
        if (hotelGeoByCity == null) {
            LogUtils.d("hotelGeoByCity is null");
        }
        return hotelGeoByCity;
    }

    /**
     * Returns the shared list without parsing; it is empty until a brand parse has run and again
     * after clearHotelDataFromMemory.
     */
    synchronized public static ArrayList<HotelBrand> getHotelBrands() {
        if (hotelBrands == null) {
            LogUtils.d("hotelBrands is null");
        }
        return hotelBrands;
    }

    public static void initHotelDataToMemory(final Context context) {
        LogUtils.d("init hotel data to memory");

        // Parses geo data, then brands, on a thread from a cached pool created for this call.
        // Callers that arrive meanwhile wait on the class lock, and a brand error only skips the
        // brands because geo errors are handled inside parseGeoList.
        Executors.newCachedThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    parseGeoList(context);
                    parseHotelBrandList(context);
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The lists are cleared in place, so lists handed to callers earlier become empty as well; the
     * next parse call sees size 0 and reads the asset again.
     */
    public synchronized static void clearHotelDataFromMemory() {
        LogUtils.d("clear hotel data from memory");

        hotelGeoByCity = null;
        if (hotelGeos != null)
            hotelGeos.clear();
        if (hotelBrands != null)
            hotelBrands.clear();
    }

    /**
     * Ignores a null stream, which parseGeoList passes when opening the asset failed, and logs a
     * close failure instead of throwing it.
     */
    private static void closeQuietly(InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            LogUtils.w(e);
        }
    }
}
