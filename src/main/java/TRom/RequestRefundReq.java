/*
 * Carries a refund application: device, user-auth and secure-element structs followed by a
 * merchant order number, an order number and a timestamp string. The fields map to Jce tags 0
 * through 5. writeTo skips any null field, and readFrom reads the same tags back as optional. The
 * three nested structs are decoded through static template instances shared across the class.
 * display, displaySimple and equals walk the fields in that same tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 申请退款结构体请求
 */
public final class RequestRefundReq extends JceStruct implements Cloneable {
    //设备基本信息
    public DeviceBaseInfo stDeviceBaseInfo = null;
    //用户鉴权信息
    public WatchPayUserAuthInfo stUserAuthInfo = null;
    //SE基本信息
    public SEBaseInfo stSEBaseInfo = null;
    //商户订单号
    public String sOutTradeNo = "";
    //订单号
    public String sTradeNo = "";
    //时间戳
    public String sTimestamp = "";

    /**
     * Nested structs start null and the three strings start empty, so only tags 3, 4 and 5 would
     * be written from a fresh instance.
     */
    public RequestRefundReq() {
    }

    /**
     * Keeps each argument as passed; null arguments become omitted tags on write.
     */
    public RequestRefundReq(DeviceBaseInfo stDeviceBaseInfo, WatchPayUserAuthInfo stUserAuthInfo, SEBaseInfo stSEBaseInfo, String sOutTradeNo, String sTradeNo, String sTimestamp) {
        this.stDeviceBaseInfo = stDeviceBaseInfo;
        this.stUserAuthInfo = stUserAuthInfo;
        this.stSEBaseInfo = stSEBaseInfo;
        this.sOutTradeNo = sOutTradeNo;
        this.sTradeNo = sTradeNo;
        this.sTimestamp = sTimestamp;
    }

    public String className() {
        return "TRom.RequestRefundReq";
    }

    @Override
    public Object clone() {
        // With super.clone failing, o would remain null and be returned as null.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int indentLevel) {
        JceDisplayer dis = new JceDisplayer(sb, indentLevel);
        dis.display(this.stDeviceBaseInfo, "stDeviceBaseInfo");
        dis.display(this.stUserAuthInfo, "stUserAuthInfo");
        dis.display(this.stSEBaseInfo, "stSEBaseInfo");
        dis.display(this.sOutTradeNo, "sOutTradeNo");
        dis.display(this.sTradeNo, "sTradeNo");
        dis.display(this.sTimestamp, "sTimestamp");
    }

    @Override
    public void displaySimple(StringBuilder sb, int indentLevel) {
        JceDisplayer dis = new JceDisplayer(sb, indentLevel);
        // Every value but the last is followed by a separator; sTimestamp passes false so the
        // output does not end with one.
        dis.displaySimple(this.stDeviceBaseInfo, true);
        dis.displaySimple(this.stUserAuthInfo, true);
        dis.displaySimple(this.stSEBaseInfo, true);
        dis.displaySimple(this.sOutTradeNo, true);
        dis.displaySimple(this.sTradeNo, true);
        dis.displaySimple(this.sTimestamp, false);
    }

    @Override
    public boolean equals(Object o) {
        // Null gives false; otherwise the argument is cast and all six fields must match via
        // JceUtil.equals.
        if (null == o) {
            return false;
        }
        RequestRefundReq o2 = (RequestRefundReq) o;
        return JceUtil.equals(this.stDeviceBaseInfo, o2.stDeviceBaseInfo)
                && JceUtil.equals(this.stUserAuthInfo, o2.stUserAuthInfo)
                && JceUtil.equals(this.stSEBaseInfo, o2.stSEBaseInfo)
                && JceUtil.equals(this.sOutTradeNo, o2.sOutTradeNo)
                && JceUtil.equals(this.sTradeNo, o2.sTradeNo)
                && JceUtil.equals(this.sTimestamp, o2.sTimestamp);
    }

    /**
     * Identical to className.
     */
    public String fullClassName() {
        return "TRom.RequestRefundReq";
    }

    @Override
    public int hashCode() {
        // The exception exists only to print a stack trace; 0 is returned every time, so every
        // instance hashes alike.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // Each template is built on the first readFrom and then reused as the type given to read,
        // here and for tags 1 and 2.
        if (cache_stDeviceBaseInfo == null) {
            cache_stDeviceBaseInfo = new DeviceBaseInfo();
        }
        // Optional read: a stream without tag 0 is still accepted.
        this.stDeviceBaseInfo = (DeviceBaseInfo) _os.read(cache_stDeviceBaseInfo, 0, false);
        if (cache_stUserAuthInfo == null) {
            cache_stUserAuthInfo = new WatchPayUserAuthInfo();
        }
        this.stUserAuthInfo = (WatchPayUserAuthInfo) _os.read(cache_stUserAuthInfo, 1, false);
        if (cache_stSEBaseInfo == null) {
            cache_stSEBaseInfo = new SEBaseInfo();
        }
        this.stSEBaseInfo = (SEBaseInfo) _os.read(cache_stSEBaseInfo, 2, false);
        // String tags 3, 4 and 5 must stay aligned with writeTo; swapping numbers on one side
        // would, for example, put the merchant order number into sTradeNo.
        this.sOutTradeNo = _os.readString(3, false);
        this.sTradeNo = _os.readString(4, false);
        this.sTimestamp = _os.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null fields leave their tag out: a request with only sTimestamp set still writes tags 3
        // and 4 as well, because their defaults are "" rather than null.
        if (null != this.stDeviceBaseInfo) {
            _os.write(this.stDeviceBaseInfo, 0);
        }
        if (null != this.stUserAuthInfo) {
            _os.write(this.stUserAuthInfo, 1);
        }
        if (null != this.stSEBaseInfo) {
            _os.write(this.stSEBaseInfo, 2);
        }
        if (null != this.sOutTradeNo) {
            _os.write(this.sOutTradeNo, 3);
        }
        if (null != this.sTradeNo) {
            _os.write(this.sTradeNo, 4);
        }
        if (null != this.sTimestamp) {
            _os.write(this.sTimestamp, 5);
        }
    }

    /**
     * Class-wide templates shared by all instances; only readFrom creates them.
     */
    static DeviceBaseInfo cache_stDeviceBaseInfo;
    static WatchPayUserAuthInfo cache_stUserAuthInfo;
    static SEBaseInfo cache_stSEBaseInfo;

    public DeviceBaseInfo getStDeviceBaseInfo() {
        return this.stDeviceBaseInfo;
    }

    /**
     * Null is accepted and results in tag 0 being omitted on the next write.
     */
    public void setStDeviceBaseInfo(DeviceBaseInfo stDeviceBaseInfo) {
        this.stDeviceBaseInfo = stDeviceBaseInfo;
    }

    public WatchPayUserAuthInfo getStUserAuthInfo() {
        return this.stUserAuthInfo;
    }

    public void setStUserAuthInfo(WatchPayUserAuthInfo stUserAuthInfo) {
        this.stUserAuthInfo = stUserAuthInfo;
    }

    public SEBaseInfo getStSEBaseInfo() {
        return this.stSEBaseInfo;
    }

    public void setStSEBaseInfo(SEBaseInfo stSEBaseInfo) {
        this.stSEBaseInfo = stSEBaseInfo;
    }

    public String getSOutTradeNo() {
        return this.sOutTradeNo;
    }

    /**
     * Setting null omits tag 3 on write; "" is still sent.
     */
    public void setSOutTradeNo(String sOutTradeNo) {
        this.sOutTradeNo = sOutTradeNo;
    }

    public String getSTradeNo() {
        return this.sTradeNo;
    }

    public void setSTradeNo(String sTradeNo) {
        this.sTradeNo = sTradeNo;
    }

    public String getSTimestamp() {
        return this.sTimestamp;
    }

    /**
     * Setting null omits tag 5 from the next writeTo.
     */
    public void setSTimestamp(String sTimestamp) {
        this.sTimestamp = sTimestamp;
    }
}
