/*
 * Holds the five fields of a pay-result request and turns them into, and back from, the JCE tagged
 * binary form. writeTo and readFrom must use the same tag numbers: the three nested structs use
 * tags 0 to 2, ePayType uses tag 3 and sTradeNo uses tag 4. The nested structs and the string are
 * written only when they are non-null, while ePayType is always written. Every tag is read as
 * optional, so the sender may leave any of them out. display and displaySimple render the same
 * fields in the same order for logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetPayResultReq extends JceStruct implements Cloneable {

    static int cache_ePayType;

    /**
     * These static instances are shared by every GetPayResultReq. readFrom creates each one on its
     * first call and then reuses it, and it only serves as the template that tells the stream
     * which struct type to decode for its tag.
     */
    static DeviceBaseInfo cache_stDeviceBaseInfo;

    static SEBaseInfo cache_stSEBaseInfo;

    static WatchPayUserAuthInfo cache_stUserAuthInfo;

    public DeviceBaseInfo stDeviceBaseInfo = null;

    public WatchPayUserAuthInfo stUserAuthInfo = null;

    public SEBaseInfo stSEBaseInfo = null;

    /**
     * ePayType is always written, so a value of 0 still goes out as tag 3 and is never treated as
     * absent.
     */
    public int ePayType = 0;

    /**
     * sTradeNo defaults to "" rather than null, so a request built with the no-argument
     * constructor still writes tag 4.
     */
    public String sTradeNo = "";

    public GetPayResultReq() {
    }

    public GetPayResultReq(DeviceBaseInfo stDeviceBaseInfo, WatchPayUserAuthInfo stUserAuthInfo, SEBaseInfo stSEBaseInfo, int ePayType, String sTradeNo) {
        this.stDeviceBaseInfo = stDeviceBaseInfo;
        this.stUserAuthInfo = stUserAuthInfo;
        this.stSEBaseInfo = stSEBaseInfo;
        this.ePayType = ePayType;
        this.sTradeNo = sTradeNo;
    }

    public String className() {
        return "TRom.GetPayResultReq";
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.stDeviceBaseInfo, "stDeviceBaseInfo");
        jceDisplayer.display(this.stUserAuthInfo, "stUserAuthInfo");
        jceDisplayer.display(this.stSEBaseInfo, "stSEBaseInfo");
        jceDisplayer.display(this.ePayType, "ePayType");
        jceDisplayer.display(this.sTradeNo, "sTradeNo");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // The trailing flag is true for every field but the last, which keeps separators only
        // between values.
        jceDisplayer.displaySimple(this.stDeviceBaseInfo, true);
        jceDisplayer.displaySimple(this.stUserAuthInfo, true);
        jceDisplayer.displaySimple(this.stSEBaseInfo, true);
        jceDisplayer.displaySimple(this.ePayType, true);
        jceDisplayer.displaySimple(this.sTradeNo, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetPayResultReq t = (GetPayResultReq) o;
        // Fields are compared one by one, in tag order, with JceUtil.equals, so nested structs are
        // compared by their own equals.
        return JceUtil.equals(this.stDeviceBaseInfo, t.stDeviceBaseInfo) && JceUtil.equals(this.stUserAuthInfo, t.stUserAuthInfo) && JceUtil.equals(this.stSEBaseInfo, t.stSEBaseInfo) && JceUtil.equals(this.ePayType, t.ePayType) && JceUtil.equals(this.sTradeNo, t.sTradeNo);
    }

    public String fullClassName() {
        return "TRom.GetPayResultReq";
    }

    public int getEPayType() {
        return this.ePayType;
    }

    public String getSTradeNo() {
        return this.sTradeNo;
    }

    public DeviceBaseInfo getStDeviceBaseInfo() {
        return this.stDeviceBaseInfo;
    }

    public SEBaseInfo getStSEBaseInfo() {
        return this.stSEBaseInfo;
    }

    public WatchPayUserAuthInfo getStUserAuthInfo() {
        return this.stUserAuthInfo;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The template is created once, on first use, and kept for later reads, which avoids a new
        // allocation on each decode.
        if (cache_stDeviceBaseInfo == null) {
            cache_stDeviceBaseInfo = new DeviceBaseInfo();
        }
        this.stDeviceBaseInfo = (DeviceBaseInfo) jceInputStream.read(cache_stDeviceBaseInfo, 0, false);
        if (cache_stUserAuthInfo == null) {
            cache_stUserAuthInfo = new WatchPayUserAuthInfo();
        }
        this.stUserAuthInfo = (WatchPayUserAuthInfo) jceInputStream.read(cache_stUserAuthInfo, 1, false);
        if (cache_stSEBaseInfo == null) {
            cache_stSEBaseInfo = new SEBaseInfo();
        }
        this.stSEBaseInfo = (SEBaseInfo) jceInputStream.read(cache_stSEBaseInfo, 2, false);
        // The current ePayType is passed in as the fallback, so it is the value kept when tag 3 is
        // missing from the stream.
        this.ePayType = jceInputStream.read(this.ePayType, 3, false);
        this.sTradeNo = jceInputStream.readString(4, false);
    }

    public void setEPayType(int ePayType) {
        this.ePayType = ePayType;
    }

    public void setSTradeNo(String sTradeNo) {
        this.sTradeNo = sTradeNo;
    }

    public void setStDeviceBaseInfo(DeviceBaseInfo deviceBaseInfo) {
        this.stDeviceBaseInfo = deviceBaseInfo;
    }

    public void setStSEBaseInfo(SEBaseInfo seBaseInfo) {
        this.stSEBaseInfo = seBaseInfo;
    }

    public void setStUserAuthInfo(WatchPayUserAuthInfo watchPayUserAuthInfo) {
        this.stUserAuthInfo = watchPayUserAuthInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null nested struct is skipped, so tag 0 is simply absent from the output.
        if (this.stDeviceBaseInfo != null) {
            jceOutputStream.write(this.stDeviceBaseInfo, 0);
        }
        if (this.stUserAuthInfo != null) {
            jceOutputStream.write(this.stUserAuthInfo, 1);
        }
        if (this.stSEBaseInfo != null) {
            jceOutputStream.write(this.stSEBaseInfo, 2);
        }
        // Example: new GetPayResultReq() with no setters called writes only tag 3 as 0 and tag 4
        // as "", because all three structs are still null.
        jceOutputStream.write(this.ePayType, 3);
        if (this.sTradeNo != null) {
            jceOutputStream.write(this.sTradeNo, 4);
        }
    }
}
