package com.zensario.mobile.weifan.module.airticket.list;

import com.zensario.mobile.weifan.response.basic.JavaBean;

import java.util.List;

/**
 * One flight of the air/index/lines answer, with its seats under airSeats.airSeat. Prices and taxes
 * are kept as strings; the order form parses them. collection holds the favourite id, empty when
 * the flight is not a favourite.
 */
public class JPAirlineBean extends JavaBean {

    private String depTime;
    private String arriTime;
    private String flightCompanyName;
    private String flightCompanyCode;
    private String flightNo;
    private String planeType;
    private String basePrice;
    private String orgCityName;
    private String dstCityName;
    private String orgCity;
    private String dstCity;
    private String collection;
    private String adultAirportTax;
    private String adultFuelTax;
    private AirSeatsBean airSeats;

    public String getDepTime() {
        return depTime;
    }

    public String getArriTime() {
        return arriTime;
    }

    public String getFlightCompanyName() {
        return flightCompanyName;
    }

    public String getFlightCompanyCode() {
        return flightCompanyCode;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getPlaneType() {
        return planeType;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public String getOrgCityName() {
        return orgCityName;
    }

    public String getDstCityName() {
        return dstCityName;
    }

    public String getOrgCity() {
        return orgCity;
    }

    public String getDstCity() {
        return dstCity;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getAdultAirportTax() {
        return adultAirportTax;
    }

    public String getAdultFuelTax() {
        return adultFuelTax;
    }

    public AirSeatsBean getAirSeats() {
        return airSeats;
    }

    /**
     * The seat container of a flight.
     */
    public static class AirSeatsBean extends JavaBean {

        private List<JPAirseatBean> airSeat;

        public List<JPAirseatBean> getAirSeat() {
            return airSeat;
        }
    }
}
