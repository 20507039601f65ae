/*
 * Part of the com.qq.taf.jce stand-in: thrown when bytes do not follow the encoding.
 */
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String message) {
        super(message);
    }
}
