/*
 * Stand-in for the host app's framework: a watch that the phone is linked with.
 */
package com.tencent.tws.framework.common;

public class Device {
}
