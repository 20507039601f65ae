/*
 * Part of the com.qq.taf.jce stand-in: writes struct fields in the tagged binary encoding.
 * Numbers take the smallest type that holds them, zero takes no body at all.
 */
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

public class JceOutputStream {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    void writeHead(int type, int tag) {
        if (tag < 15) {
            out.write((tag << 4) | type);
        } else {
            out.write(0xF0 | type);
            out.write(tag);
        }
    }

    private void writeBody(long v, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) {
            out.write((int) (v >>> (8 * i)));
        }
    }

    public void write(boolean v, int tag) {
        write((byte) (v ? 1 : 0), tag);
    }

    public void write(byte v, int tag) {
        write((long) v, tag);
    }

    public void write(int v, int tag) {
        write((long) v, tag);
    }

    public void write(long v, int tag) {
        if (v == 0) {
            writeHead(JceType.ZERO, tag);
        } else if (v >= Byte.MIN_VALUE && v <= Byte.MAX_VALUE) {
            writeHead(JceType.BYTE, tag);
            writeBody(v, 1);
        } else if (v >= Short.MIN_VALUE && v <= Short.MAX_VALUE) {
            writeHead(JceType.SHORT, tag);
            writeBody(v, 2);
        } else if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
            writeHead(JceType.INT, tag);
            writeBody(v, 4);
        } else {
            writeHead(JceType.LONG, tag);
            writeBody(v, 8);
        }
    }

    public void write(String v, int tag) {
        byte[] bytes = v.getBytes(StandardCharsets.UTF_8);
        if (bytes.length <= 255) {
            writeHead(JceType.STRING1, tag);
            out.write(bytes.length);
        } else {
            writeHead(JceType.STRING4, tag);
            writeBody(bytes.length, 4);
        }
        out.write(bytes, 0, bytes.length);
    }

    public void write(byte[] v, int tag) {
        writeHead(JceType.SIMPLE_LIST, tag);
        writeHead(JceType.BYTE, 0);
        write(v.length, 0);
        out.write(v, 0, v.length);
    }

    public void write(JceStruct v, int tag) {
        writeHead(JceType.STRUCT_BEGIN, tag);
        v.writeTo(this);
        writeHead(JceType.STRUCT_END, 0);
    }

    public <T> void write(Collection<T> v, int tag) {
        writeHead(JceType.LIST, tag);
        write(v.size(), 0);
        for (T item : v) {
            writeObject(item, 0);
        }
    }

    /**
     * Collections may hold only strings and structs here, and any other element throws, while the
     * library's stream also writes numbers, maps and nested lists as elements.
     */
    private void writeObject(Object v, int tag) {
        if (v instanceof String) {
            write((String) v, tag);
        } else if (v instanceof JceStruct) {
            write((JceStruct) v, tag);
        } else {
            throw new IllegalArgumentException("cannot write " + v);
        }
    }
}
