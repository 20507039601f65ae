/*
 * Serializable struct with no state. writeTo and readFrom touch nothing on the stream, clone gives
 * a shallow copy, and every instance equals every other.
 */
package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * User that a request acts for, carried as an empty struct: no code sets or reads a field of it.
 */
public final class UserAuthInfo extends JceStruct implements Cloneable {
    public UserAuthInfo() {
    }

    public String className() {
        return "TRom.UserAuthInfo";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public boolean equals(Object o) {
        // With no fields to compare, the type alone decides equality, and the constant hashCode
        // agrees with that.
        return o instanceof UserAuthInfo;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public void readFrom(JceInputStream is) {
    }

    @Override
    public void writeTo(JceOutputStream os) {
    }
}
