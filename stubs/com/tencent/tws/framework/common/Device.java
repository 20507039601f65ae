/*
 * Stand-in for the host app's framework: a watch that the phone is linked with. The link is
 * the watch's own handler of the messages that the phone sends it.
 */
package com.tencent.tws.framework.common;

public class Device {
    private final CommandHandler link;

    public Device() {
        this(null);
    }

    public Device(CommandHandler link) {
        this.link = link;
    }

    CommandHandler link() {
        return link;
    }
}
