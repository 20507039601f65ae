/*
 * Stand-in for the host app's framework (com.tencent.tws.framework.common): a handler of the
 * messages that the watch sends, registered by command id with MsgDispatcher.
 */
package com.tencent.tws.framework.common;

public interface CommandHandler {
    /** Handles one message from the watch; true when it was taken. */
    boolean doCommand(TwsMsg msg, Device device);
}
