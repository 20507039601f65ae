/*
 * Part of the com.qq.taf.jce stand-in: the field types of the tagged binary encoding. Each field
 * starts with a head byte (tag << 4 | type); a tag of 15 or more takes a second byte.
 */
package com.qq.taf.jce;

final class JceType {
    static final int BYTE = 0;
    static final int SHORT = 1;
    static final int INT = 2;
    static final int LONG = 3;
    static final int STRING1 = 6;
    static final int STRING4 = 7;
    static final int LIST = 9;
    static final int STRUCT_BEGIN = 10;
    static final int STRUCT_END = 11;
    static final int ZERO = 12;
    static final int SIMPLE_LIST = 13;

    private JceType() {
    }
}
