/*
 * A Jce-serializable container of three nested structs and one string, carried under tags 0 to 3.
 * writeTo omits any null member. readFrom decodes the three nested structs using three static
 * template instances declared at the bottom of the class, which every instance shares and which
 * are created lazily on first use.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PayReqHead extends JceStruct implements Cloneable {

    /**
     * Null by default. Until it is set, writeTo leaves tag 0 out of the output.
     */
    public SEBaseInfo stSEBaseInfo = null;

    public DeviceBaseInfo stDeviceBaseInfo = null;

    public WatchPayUserAuthInfo stUserAuthInfo = null;

    public String sPayVersion = "";

    public PayReqHead() {
    }

    /**
     * All four values are stored by reference, and nulls are accepted. The nested objects are
     * shared with the caller, not copied.
     */
    public PayReqHead(SEBaseInfo stSEBaseInfo, DeviceBaseInfo stDeviceBaseInfo, WatchPayUserAuthInfo stUserAuthInfo, String sPayVersion) {
        this.stSEBaseInfo = stSEBaseInfo;
        this.stDeviceBaseInfo = stDeviceBaseInfo;
        this.stUserAuthInfo = stUserAuthInfo;
        this.sPayVersion = sPayVersion;
    }

    public String className() {
        return "TRom.PayReqHead";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // should never happen
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.stSEBaseInfo, "stSEBaseInfo");
        _os.display(this.stDeviceBaseInfo, "stDeviceBaseInfo");
        _os.display(this.stUserAuthInfo, "stUserAuthInfo");
        _os.display(this.sPayVersion, "sPayVersion");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        // The three nested structs are rendered first and sPayVersion last, the only field flagged
        // false.
        _os.displaySimple(this.stSEBaseInfo, true);
        _os.displaySimple(this.stDeviceBaseInfo, true);
        _os.displaySimple(this.stUserAuthInfo, true);
        _os.displaySimple(this.sPayVersion, false);

    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        PayReqHead t = (PayReqHead) o;
        // Equality is decided through JceUtil.equals on each of the four fields in tag order, so
        // nested structs are compared by that call.
        return (JceUtil.equals(this.stSEBaseInfo, t.stSEBaseInfo))
                && (JceUtil.equals(this.stDeviceBaseInfo, t.stDeviceBaseInfo))
                && (JceUtil.equals(this.stUserAuthInfo, t.stUserAuthInfo))
                && (JceUtil.equals(this.sPayVersion, t.sPayVersion));
    }

    public String fullClassName() {
        return "TRom.PayReqHead";
    }

    public String getSPayVersion() {
        return sPayVersion;
    }

    public DeviceBaseInfo getStDeviceBaseInfo() {
        return stDeviceBaseInfo;
    }

    public SEBaseInfo getStSEBaseInfo() {
        return stSEBaseInfo;
    }

    public WatchPayUserAuthInfo getStUserAuthInfo() {
        return stUserAuthInfo;
    }

    @Override
    public int hashCode() {
        // Every call prints a stack trace and returns 0, so the hash value is the same for all
        // instances.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each template is created on the first readFrom call that needs it and then reused by
        // every instance. It only tells the stream which struct type to decode at that tag.
        if (null == cache_stSEBaseInfo) {
            cache_stSEBaseInfo = new SEBaseInfo();
        }
        // The decoded value is cast from Object to the field's type. The read order from tag 0 to
        // 3 matches writeTo.
        this.stSEBaseInfo = (SEBaseInfo) _is.read(cache_stSEBaseInfo, 0, false);
        if (null == cache_stDeviceBaseInfo) {
            cache_stDeviceBaseInfo = new DeviceBaseInfo();
        }
        this.stDeviceBaseInfo = (DeviceBaseInfo) _is.read(cache_stDeviceBaseInfo, 1, false);
        if (null == cache_stUserAuthInfo) {
            cache_stUserAuthInfo = new WatchPayUserAuthInfo();
        }
        this.stUserAuthInfo = (WatchPayUserAuthInfo) _is.read(cache_stUserAuthInfo, 2, false);

        // Tag 3 is read last, and required=false means input without it is still decoded.
        this.sPayVersion = _is.readString(3, false);

    }

    public void setSPayVersion(String sPayVersion) {
        this.sPayVersion = sPayVersion;
    }

    public void setStDeviceBaseInfo(DeviceBaseInfo stDeviceBaseInfo) {
        this.stDeviceBaseInfo = stDeviceBaseInfo;
    }

    public void setStSEBaseInfo(SEBaseInfo stSEBaseInfo) {
        this.stSEBaseInfo = stSEBaseInfo;
    }

    public void setStUserAuthInfo(WatchPayUserAuthInfo stUserAuthInfo) {
        this.stUserAuthInfo = stUserAuthInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each reference field is written only when non-null. A receiver therefore cannot tell a
        // null member from one that was never sent.
        if (this.stSEBaseInfo != null) {
            _os.write(this.stSEBaseInfo, 0);
        }
        if (this.stDeviceBaseInfo != null) {
            _os.write(this.stDeviceBaseInfo, 1);
        }
        if (this.stUserAuthInfo != null) {
            _os.write(this.stUserAuthInfo, 2);
        }
        if (this.sPayVersion != null) {
            _os.write(this.sPayVersion, 3);
        }
    }
    /**
     * These sit after the methods but are static fields, so they exist before any readFrom runs
     * and start as null.
     */
    static SEBaseInfo cache_stSEBaseInfo;
    static DeviceBaseInfo cache_stDeviceBaseInfo;
    static WatchPayUserAuthInfo cache_stUserAuthInfo;
}
