/*
 * Holds the latest message for each of five kinds in one DataBean, with one field per kind. All
 * five field types extend MsgBean without adding members, so each carries exactly body, createtime
 * and read; the separate types only keep the kinds apart by declared type. Any of the five may be
 * null when its kind is absent or was never set.
 */
package com.zensario.mobile.weifan.response.message;

/**
 * 消息中心各类最新消息（member/push 的 data），read 为 "0" 表示未读
 */
public class MessageListBean {
    public static class DataBean {
        /**
         * Field names keep their underscores as they stand, and the accessor names follow the same
         * spelling.
         */
        private SystemMsgBean system_msg;
        private CreditMsgBean credit_msg;
        private DynamicMsgBean dynamic_msg;
        private LogisticsMsgBean logistics_msg;
        private StoreMsgBean store_msg;

        public SystemMsgBean getSystem_msg() {
            return system_msg;
        }

        public void setSystem_msg(SystemMsgBean system_msg) {
            this.system_msg = system_msg;
        }

        public CreditMsgBean getCredit_msg() {
            return credit_msg;
        }

        public void setCredit_msg(CreditMsgBean credit_msg) {
            this.credit_msg = credit_msg;
        }

        public DynamicMsgBean getDynamic_msg() {
            return dynamic_msg;
        }

        public void setDynamic_msg(DynamicMsgBean dynamic_msg) {
            this.dynamic_msg = dynamic_msg;
        }

        public LogisticsMsgBean getLogistics_msg() {
            return logistics_msg;
        }

        public void setLogistics_msg(LogisticsMsgBean logistics_msg) {
            this.logistics_msg = logistics_msg;
        }

        public StoreMsgBean getStore_msg() {
            return store_msg;
        }

        public void setStore_msg(StoreMsgBean store_msg) {
            this.store_msg = store_msg;
        }

        /** One kind's latest message. */
        public static class MsgBean {
            private String body;
            private String createtime;
            /**
             * Text, not a boolean, so testing for the unread case means comparing strings. A null
             * read matches no value, and calling a method on it throws.
             */
            private String read;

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

            public String getRead() {
                return read;
            }

            public void setRead(String read) {
                this.read = read;
            }
        }

        /**
         * An empty subclass. Another kind is added in the same way: an empty subclass plus a field
         * and an accessor pair in DataBean.
         */
        public static class SystemMsgBean extends MsgBean {
        }

        public static class CreditMsgBean extends MsgBean {
        }

        public static class DynamicMsgBean extends MsgBean {
        }

        public static class LogisticsMsgBean extends MsgBean {
        }

        public static class StoreMsgBean extends MsgBean {
        }
    }
}
