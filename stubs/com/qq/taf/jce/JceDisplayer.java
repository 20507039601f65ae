/*
 * Part of the com.qq.taf.jce stand-in: prints struct fields for logs, one "name: value" line a
 * field in display, and values joined by '|' in displaySimple.
 */
package com.qq.taf.jce;

import java.util.Collection;

public class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private JceDisplayer field(Object value, String name) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (name != null) {
            sb.append(name).append(": ");
        }
        if (value instanceof JceStruct) {
            sb.append("{\n");
            ((JceStruct) value).display(sb, level + 1);
            sb.append("}");
        } else {
            sb.append(text(value));
        }
        sb.append('\n');
        return this;
    }

    private JceDisplayer simple(Object value, boolean sep) {
        if (value instanceof JceStruct) {
            sb.append('{');
            ((JceStruct) value).displaySimple(sb, level + 1);
            sb.append('}');
        } else {
            sb.append(text(value));
        }
        if (sep) {
            sb.append('|');
        }
        return this;
    }

    private static String text(Object value) {
        if (value instanceof byte[]) {
            StringBuilder hex = new StringBuilder();
            for (byte b : (byte[]) value) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        }
        if (value instanceof Collection) {
            StringBuilder items = new StringBuilder("[");
            for (Object item : (Collection<?>) value) {
                if (items.length() > 1) {
                    items.append(", ");
                }
                items.append(item instanceof JceStruct ? JceStruct.toDisplaySimpleString((JceStruct) item) : text(item));
            }
            return items.append(']').toString();
        }
        return String.valueOf(value);
    }

    public JceDisplayer display(boolean v, String name) {
        return field(v, name);
    }

    public JceDisplayer display(byte v, String name) {
        return field(v, name);
    }

    public JceDisplayer display(int v, String name) {
        return field(v, name);
    }

    public JceDisplayer display(long v, String name) {
        return field(v, name);
    }

    public JceDisplayer display(String v, String name) {
        return field(v, name);
    }

    public JceDisplayer display(byte[] v, String name) {
        return field(v, name);
    }

    public JceDisplayer display(JceStruct v, String name) {
        return field(v, name);
    }

    public <T> JceDisplayer display(Collection<T> v, String name) {
        return field(v, name);
    }

    public JceDisplayer displaySimple(boolean v, boolean sep) {
        return simple(v, sep);
    }

    public JceDisplayer displaySimple(byte v, boolean sep) {
        return simple(v, sep);
    }

    public JceDisplayer displaySimple(int v, boolean sep) {
        return simple(v, sep);
    }

    public JceDisplayer displaySimple(long v, boolean sep) {
        return simple(v, sep);
    }

    public JceDisplayer displaySimple(String v, boolean sep) {
        return simple(v, sep);
    }

    public JceDisplayer displaySimple(byte[] v, boolean sep) {
        return simple(v, sep);
    }

    public JceDisplayer displaySimple(JceStruct v, boolean sep) {
        return simple(v, sep);
    }

    public <T> JceDisplayer displaySimple(Collection<T> v, boolean sep) {
        return simple(v, sep);
    }
}
