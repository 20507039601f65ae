/*
 * Stand-in for the host app's framework: one message from the watch, its command id and its
 * bytes, the content starting at startPosOfContent.
 */
package com.tencent.tws.framework.common;

public class TwsMsg {
    private final int cmd;
    private final byte[] msgByte;
    private final int startPosOfContent;

    public TwsMsg(int cmd, byte[] msgByte, int startPosOfContent) {
        this.cmd = cmd;
        this.msgByte = msgByte;
        this.startPosOfContent = startPosOfContent;
    }

    public int cmd() {
        return cmd;
    }

    public byte[] msgByte() {
        return msgByte;
    }

    public int startPosOfContent() {
        return startPosOfContent;
    }
}
