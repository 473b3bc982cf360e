/*
 * Stand-in for the OpenIM SDK message (YWMessage): a text message, its author and its time.
 */
package com.alibaba.mobileim.conversation;

public class YWMessage {

    private final String authorUserId;
    private final String content;
    private final long time;

    YWMessage(String authorUserId, String content) {
        this.authorUserId = authorUserId;
        this.content = content;
        this.time = System.currentTimeMillis();
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

}
