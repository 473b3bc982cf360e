/*
 * Describes one rate plan of a room. It holds ids that tie it to a hotel and a room type, price
 * figures, a sale window, stay limits, booking flags, and a per-night breakdown in NightlyRates.
 * Prices, times and ids are strings with no parsing or validation here. MinAmount, MinDays and
 * MaxDays are ints that default to 0, and the three flags are booleans that default to false.
 * RoomsBean holds these objects in its RatePlans list.
 */
package com.zensario.mobile.weifan.module.hotel.detail.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

import java.util.List;

public class RatePlansBean extends JavaBean {

    /**
     * GiftIds, ValueAddIds, PrepayRuleIds and BookingRuleIds have plural names but are each one
     * string. Nothing in this class splits them into separate ids.
     */
    private String GiftIds;
    private String ValueAddIds;
    private String PrepayRuleIds;
    private String BookingRuleIds;
    private String Coupon;
    private String CurrencyCode;
    /**
     * ShowPrice, AverageRate and TotalRate are strings. Comparing them as text gives the wrong
     * order: "90" sorts after "100". Parse them before comparing or summing.
     */
    private String ShowPrice;
    private String AverageRate;
    private String TotalRate;
    /**
     * EndTime is declared before StartTime. The two are never compared here, so nothing keeps
     * StartTime before EndTime.
     */
    private String EndTime;
    private String StartTime;
    /**
     * All three flags default to false when the source sets no value.
     */
    private boolean IsLastMinuteSale;
    private boolean InstantConfirmation;
    /**
     * Held as a string, not a count, so it must be parsed before any arithmetic.
     */
    private String CurrentAlloment;
    private String CustomerType;
    private boolean Status;
    private String RoomTypeId;
    private String HotelCode;
    private String RatePlanId;
    private String RatePlanName;
    /**
     * These three ints default to 0. No check keeps MinDays at or below MaxDays, so an unset plan
     * reports 0 for both.
     */
    private int MinAmount;
    private int MinDays;
    private int MaxDays;
    private String PaymentType;
    /**
     * One NightlyRatesBean per entry. The list is null until set.
     */
    private List<NightlyRatesBean> NightlyRates;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(String CustomerType) {
        this.CustomerType = CustomerType;
    }

    public String getCurrentAlloment() {
        return CurrentAlloment;
    }

    public void setCurrentAlloment(String CurrentAlloment) {
        this.CurrentAlloment = CurrentAlloment;
    }

    public boolean isInstantConfirmation() {
        return InstantConfirmation;
    }

    public void setInstantConfirmation(boolean InstantConfirmation) {
        this.InstantConfirmation = InstantConfirmation;
    }

    /**
     * The getter name repeats the prefix: is plus the field name IsLastMinuteSale.
     */
    public boolean isIsLastMinuteSale() {
        return IsLastMinuteSale;
    }

    public void setIsLastMinuteSale(boolean IsLastMinuteSale) {
        this.IsLastMinuteSale = IsLastMinuteSale;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getTotalRate() {
        return TotalRate;
    }

    public void setTotalRate(String TotalRate) {
        this.TotalRate = TotalRate;
    }

    public String getAverageRate() {
        return AverageRate;
    }

    public void setAverageRate(String AverageRate) {
        this.AverageRate = AverageRate;
    }

    public String getShowPrice() {
        return ShowPrice;
    }

    /**
     * The parameter differs from the field ShowPrice only in case, so the plain assignment still
     * reaches the field without this.
     */
    public void setShowPrice(String showPrice) {
        ShowPrice = showPrice;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String CurrencyCode) {
        this.CurrencyCode = CurrencyCode;
    }

    public String getCoupon() {
        return Coupon;
    }

    public void setCoupon(String Coupon) {
        this.Coupon = Coupon;
    }

    public String getBookingRuleIds() {
        return BookingRuleIds;
    }

    public void setBookingRuleIds(String BookingRuleIds) {
        this.BookingRuleIds = BookingRuleIds;
    }

    public String getPrepayRuleIds() {
        return PrepayRuleIds;
    }

    public void setPrepayRuleIds(String PrepayRuleIds) {
        this.PrepayRuleIds = PrepayRuleIds;
    }

    public String getValueAddIds() {
        return ValueAddIds;
    }

    public void setValueAddIds(String ValueAddIds) {
        this.ValueAddIds = ValueAddIds;
    }

    public String getGiftIds() {
        return GiftIds;
    }

    public void setGiftIds(String GiftIds) {
        this.GiftIds = GiftIds;
    }

    public String getRoomTypeId() {
        return RoomTypeId;
    }

    public void setRoomTypeId(String RoomTypeId) {
        this.RoomTypeId = RoomTypeId;
    }

    public String getHotelCode() {
        return HotelCode;
    }

    public void setHotelCode(String HotelCode) {
        this.HotelCode = HotelCode;
    }

    public String getRatePlanId() {
        return RatePlanId;
    }

    public void setRatePlanId(String RatePlanId) {
        this.RatePlanId = RatePlanId;
    }

    public String getRatePlanName() {
        return RatePlanName;
    }

    public void setRatePlanName(String RatePlanName) {
        this.RatePlanName = RatePlanName;
    }

    public int getMinAmount() {
        return MinAmount;
    }

    public void setMinAmount(int MinAmount) {
        this.MinAmount = MinAmount;
    }

    public int getMinDays() {
        return MinDays;
    }

    public void setMinDays(int MinDays) {
        this.MinDays = MinDays;
    }

    public int getMaxDays() {
        return MaxDays;
    }

    public void setMaxDays(int MaxDays) {
        this.MaxDays = MaxDays;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String PaymentType) {
        this.PaymentType = PaymentType;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean's list.
     */
    public List<NightlyRatesBean> getNightlyRates() {
        return NightlyRates;
    }

    public void setNightlyRates(List<NightlyRatesBean> NightlyRates) {
        this.NightlyRates = NightlyRates;
    }
}
