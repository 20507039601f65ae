/*
 * Part of the com.qq.taf.jce stand-in: reads struct fields written by JceOutputStream. A field
 * is found by its tag; fields of other tags are skipped, and a field that is absent gives back
 * the default that the caller passed (null for strings, structs and lists).
 */
package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class JceInputStream {
    private final ByteBuffer buf;
    private int headType;

    public JceInputStream(byte[] bytes) {
        buf = ByteBuffer.wrap(bytes);
    }

    /** Reads one head; returns its tag and leaves its type in headType. */
    private int readHead() {
        int b = buf.get() & 0xFF;
        headType = b & 0x0F;
        int tag = b >> 4;
        return tag == 15 ? buf.get() & 0xFF : tag;
    }

    private boolean skipToTag(int tag) {
        while (buf.hasRemaining()) {
            int start = buf.position();
            int found = readHead();
            if (headType == JceType.STRUCT_END || found > tag) {
                buf.position(start);
                return false;
            }
            if (found == tag) {
                return true;
            }
            skipField(headType);
        }
        return false;
    }

    private void skipToStructEnd() {
        while (true) {
            readHead();
            if (headType == JceType.STRUCT_END) {
                return;
            }
            skipField(headType);
        }
    }

    private void skipField(int type) {
        switch (type) {
            case JceType.ZERO:
                break;
            case JceType.BYTE:
            case JceType.SHORT:
            case JceType.INT:
            case JceType.LONG:
                readNumber(type);
                break;
            case JceType.STRING1:
                skip(buf.get() & 0xFF);
                break;
            case JceType.STRING4:
                skip(buf.getInt());
                break;
            case JceType.LIST:
                for (int n = read(0, 0, true); n > 0; n--) {
                    readHead();
                    skipField(headType);
                }
                break;
            case JceType.SIMPLE_LIST:
                readHead();
                skip(read(0, 0, true));
                break;
            case JceType.STRUCT_BEGIN:
                skipToStructEnd();
                break;
            // Float, double and map heads land here and throw, unlike the library's stream, which
            // skips fields of those types.
            default:
                throw new JceDecodeException("unknown type " + type);
        }
    }

    private void skip(int n) {
        buf.position(buf.position() + n);
    }

    private long readNumber(int type) {
        switch (type) {
            case JceType.ZERO:
                return 0;
            case JceType.BYTE:
                return buf.get();
            case JceType.SHORT:
                return buf.getShort();
            case JceType.INT:
                return buf.getInt();
            case JceType.LONG:
                return buf.getLong();
            default:
                throw new JceDecodeException("type " + type + " is no number");
        }
    }

    private boolean find(int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            return true;
        }
        if (isRequire) {
            throw new JceDecodeException("required tag " + tag + " not found");
        }
        return false;
    }

    public boolean read(boolean v, int tag, boolean isRequire) {
        return read(v ? 1L : 0L, tag, isRequire) != 0;
    }

    public byte read(byte v, int tag, boolean isRequire) {
        return (byte) read((long) v, tag, isRequire);
    }

    public int read(int v, int tag, boolean isRequire) {
        return (int) read((long) v, tag, isRequire);
    }

    public long read(long v, int tag, boolean isRequire) {
        return find(tag, isRequire) ? readNumber(headType) : v;
    }

    public String readString(int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        int len;
        if (headType == JceType.STRING1) {
            len = buf.get() & 0xFF;
        } else if (headType == JceType.STRING4) {
            len = buf.getInt();
        } else {
            throw new JceDecodeException("tag " + tag + " is no string");
        }
        byte[] bytes = new byte[len];
        buf.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public byte[] read(byte[] v, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return v;
        }
        // Only the SIMPLE_LIST form is read here, and a byte array written as a LIST of bytes
        // throws, while the library's stream reads both forms.
        if (headType != JceType.SIMPLE_LIST) {
            throw new JceDecodeException("tag " + tag + " is no byte array");
        }
        readHead();
        byte[] bytes = new byte[read(0, 0, true)];
        buf.get(bytes);
        return bytes;
    }

    /** Reads a struct of the same class as the prototype into a new instance. */
    public JceStruct read(JceStruct proto, int tag, boolean isRequire) {
        if (!find(tag, isRequire)) {
            return null;
        }
        if (headType != JceType.STRUCT_BEGIN) {
            throw new JceDecodeException("tag " + tag + " is no struct");
        }
        JceStruct struct;
        try {
            struct = proto.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JceDecodeException("cannot create " + proto.getClass().getName());
        }
        struct.readFrom(this);
        skipToStructEnd();
        return struct;
    }

    /** Reads a list whose element type is that of the prototype list's single element. */
    public <T> Object read(T proto, int tag, boolean isRequire) {
        // Only list prototypes are read, with any element that is not a struct read as a string,
        // while the library's generic read also handles boxed numbers, maps and arrays.
        if (!(proto instanceof List)) {
            throw new JceDecodeException("cannot read " + proto);
        }
        if (!find(tag, isRequire)) {
            return null;
        }
        if (headType != JceType.LIST) {
            throw new JceDecodeException("tag " + tag + " is no list");
        }
        Object element = ((List<?>) proto).get(0);
        int size = read(0, 0, true);
        ArrayList<Object> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            if (element instanceof JceStruct) {
                list.add(read((JceStruct) element, 0, true));
            } else {
                list.add(readString(0, true));
            }
        }
        return list;
    }
}
