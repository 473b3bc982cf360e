package com.zensario.mobile.weifan.module.airticket.order;

import com.zensario.mobile.weifan.response.basic.JavaBean;

import java.util.List;

/**
 * One air order of air/order/order-list; it is also handed to the detail and refund screens as the
 * "data" extra. status: -2 refunded, -1 cancelled, 0 unpaid, 1 issuing, 2 issued, 3 done. date is
 * "yyyy-MM-dd"; from and to are city codes; name lists the passengers.
 */
public class JPOrderListBean extends JavaBean {

    private String id;
    private String status;
    private String form_floor;
    private String to_floor;
    private String companyName;
    private String seatName;
    private String realprice;
    private String depTime;
    private String arriTime;
    private String date;
    private String from;
    private String to;
    private String flightNo;
    private String username;
    private String mobile;
    private List<NameBean> name;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getForm_floor() {
        return form_floor;
    }

    public String getTo_floor() {
        return to_floor;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getSeatName() {
        return seatName;
    }

    public String getRealprice() {
        return realprice;
    }

    public String getDepTime() {
        return depTime;
    }

    public String getArriTime() {
        return arriTime;
    }

    public String getDate() {
        return date;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public List<NameBean> getName() {
        return name;
    }

    /**
     * One passenger's ticket. status "6" is refunding and "10" refunded; orderNos is the ticket
     * number sent back for a refund.
     */
    public static class NameBean extends JavaBean {

        private String name;
        private String card;
        private String status;
        private String orderNos;

        public String getName() {
            return name;
        }

        public String getCard() {
            return card;
        }

        public String getStatus() {
            return status;
        }

        public String getOrderNos() {
            return orderNos;
        }
    }
}
