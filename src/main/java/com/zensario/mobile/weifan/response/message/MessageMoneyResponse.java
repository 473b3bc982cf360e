package com.zensario.mobile.weifan.response.message;

/**
 * 资产与订单消息
 */
public class MessageMoneyResponse {
    public static class DataBean {
        public static class DataListBean {
            private String type;
            private String body;
            private String createtime;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }
        }
    }
}
