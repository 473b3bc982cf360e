// Stand-in for the Getui push SDK class com.igexin.sdk.message.GTTransmitMessage.
package com.igexin.sdk.message;

/**
 * A transmitted (pass-through) push message: the raw payload bytes sent by the backend.
 */
public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
