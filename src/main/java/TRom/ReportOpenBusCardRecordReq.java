/*
 * Carries one report that a bus card was opened through payment. It holds device, user-auth,
 * secure-element and card structs plus an order number and a result string, all moved in the Jce
 * tagged format. writeTo emits each non-null field under tags 0 through 5. readFrom decodes the
 * same tags in the same order, using class-wide cached instances as templates for the four nested
 * structs. display and displaySimple render the fields in that tag order, and equals compares all
 * six.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 支付开通卡上报的结构请求体
 */
public final class ReportOpenBusCardRecordReq extends JceStruct implements Cloneable {
    //设备基本信息
    public DeviceBaseInfo stDeviceBaseInfo = null;
    //用户鉴权信息
    public WatchPayUserAuthInfo stUserAuthInfo = null;
    //SE基本信息
    public SEBaseInfo stSEBaseInfo = null;
    //公交卡基本信息
    public BusCardBaseInfo stBusCardBaseInfo = null;
    //订单号
    public String sOrderNum = "";
    //结果
    public String sResult = "";

    /**
     * Leaves the four nested structs null and both strings empty, so a fresh instance passed to
     * writeTo emits only tags 4 and 5.
     */
    public ReportOpenBusCardRecordReq() {
    }

    /**
     * Stores each argument as given; a null here later makes writeTo leave out that field's tag.
     */
    public ReportOpenBusCardRecordReq(DeviceBaseInfo stDeviceBaseInfo, WatchPayUserAuthInfo stUserAuthInfo, SEBaseInfo stSEBaseInfo, BusCardBaseInfo stBusCardBaseInfo, String sOrderNum, String sResult) {
        this.stDeviceBaseInfo = stDeviceBaseInfo;
        this.stUserAuthInfo = stUserAuthInfo;
        this.stSEBaseInfo = stSEBaseInfo;
        this.stBusCardBaseInfo = stBusCardBaseInfo;
        this.sOrderNum = sOrderNum;
        this.sResult = sResult;
    }

    public String className() {
        return "TRom.ReportOpenBusCardRecordReq";
    }

    @Override
    public Object clone() {
        // If super.clone threw, o would stay null and null would be returned; the assert only
        // fires when assertions are enabled.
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
        // Writes one labeled entry per field, following the tag order used on the wire.
        JceDisplayer dis = new JceDisplayer(sb, indentLevel);
        dis.display(this.stDeviceBaseInfo, "stDeviceBaseInfo");
        dis.display(this.stUserAuthInfo, "stUserAuthInfo");
        dis.display(this.stSEBaseInfo, "stSEBaseInfo");
        dis.display(this.stBusCardBaseInfo, "stBusCardBaseInfo");
        dis.display(this.sOrderNum, "sOrderNum");
        dis.display(this.sResult, "sResult");
    }

    @Override
    public void displaySimple(StringBuilder sb, int indentLevel) {
        JceDisplayer dis = new JceDisplayer(sb, indentLevel);
        // The boolean asks for a separator after the value; only the last field passes false, so
        // the line ends without a trailing separator.
        dis.displaySimple(this.stDeviceBaseInfo, true);
        dis.displaySimple(this.stUserAuthInfo, true);
        dis.displaySimple(this.stSEBaseInfo, true);
        dis.displaySimple(this.stBusCardBaseInfo, true);
        dis.displaySimple(this.sOrderNum, true);
        dis.displaySimple(this.sResult, false);
    }

    @Override
    public boolean equals(Object o) {
        // Null yields false; a non-null argument is cast to this class and its six fields are
        // compared with JceUtil.equals in tag order, stopping at the first mismatch.
        if (null == o) {
            return false;
        }
        ReportOpenBusCardRecordReq o2 = (ReportOpenBusCardRecordReq) o;
        return JceUtil.equals(this.stDeviceBaseInfo, o2.stDeviceBaseInfo)
                && JceUtil.equals(this.stUserAuthInfo, o2.stUserAuthInfo)
                && JceUtil.equals(this.stSEBaseInfo, o2.stSEBaseInfo)
                && JceUtil.equals(this.stBusCardBaseInfo, o2.stBusCardBaseInfo)
                && JceUtil.equals(this.sOrderNum, o2.sOrderNum)
                && JceUtil.equals(this.sResult, o2.sResult);
    }

    /**
     * Returns the same text as className.
     */
    public String fullClassName() {
        return "TRom.ReportOpenBusCardRecordReq";
    }

    @Override
    public int hashCode() {
        // Each call throws and catches an exception only to print its stack trace, then returns 0,
        // so all instances share one hash value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // The static template is created on the first decode and reused afterwards; the same lazy
        // pattern repeats for tags 1, 2 and 3.
        if (cache_stDeviceBaseInfo == null) {
            cache_stDeviceBaseInfo = new DeviceBaseInfo();
        }
        // The false argument marks tag 0 optional, so a stream without it does not fail the
        // decode.
        this.stDeviceBaseInfo = (DeviceBaseInfo) _os.read(cache_stDeviceBaseInfo, 0, false);
        if (cache_stUserAuthInfo == null) {
            cache_stUserAuthInfo = new WatchPayUserAuthInfo();
        }
        this.stUserAuthInfo = (WatchPayUserAuthInfo) _os.read(cache_stUserAuthInfo, 1, false);
        if (cache_stSEBaseInfo == null) {
            cache_stSEBaseInfo = new SEBaseInfo();
        }
        this.stSEBaseInfo = (SEBaseInfo) _os.read(cache_stSEBaseInfo, 2, false);
        if (cache_stBusCardBaseInfo == null) {
            cache_stBusCardBaseInfo = new BusCardBaseInfo();
        }
        this.stBusCardBaseInfo = (BusCardBaseInfo) _os.read(cache_stBusCardBaseInfo, 3, false);
        // Tags 4 and 5 must match writeTo; renumbering only one side would swap or lose the order
        // number and result.
        this.sOrderNum = _os.readString(4, false);
        this.sResult = _os.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null fields are skipped, leaving their tag absent: with only sOrderNum set to "A1", the
        // output holds tags 4 and 5 (sResult defaults to "" and is not null) but none of 0 to 3.
        if (null != this.stDeviceBaseInfo) {
            _os.write(this.stDeviceBaseInfo, 0);
        }
        if (null != this.stUserAuthInfo) {
            _os.write(this.stUserAuthInfo, 1);
        }
        if (null != this.stSEBaseInfo) {
            _os.write(this.stSEBaseInfo, 2);
        }
        if (null != this.stBusCardBaseInfo) {
            _os.write(this.stBusCardBaseInfo, 3);
        }
        if (null != this.sOrderNum) {
            _os.write(this.sOrderNum, 4);
        }
        if (null != this.sResult) {
            _os.write(this.sResult, 5);
        }
    }

    /**
     * These four templates are shared by every instance of the class, not held per object, and are
     * filled only by readFrom.
     */
    static DeviceBaseInfo cache_stDeviceBaseInfo;
    static WatchPayUserAuthInfo cache_stUserAuthInfo;
    static SEBaseInfo cache_stSEBaseInfo;
    static BusCardBaseInfo cache_stBusCardBaseInfo;

    public DeviceBaseInfo getStDeviceBaseInfo() {
        return this.stDeviceBaseInfo;
    }

    /**
     * Accepts null, which the next writeTo treats as an absent tag 0.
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

    public BusCardBaseInfo getStBusCardBaseInfo() {
        return this.stBusCardBaseInfo;
    }

    public void setStBusCardBaseInfo(BusCardBaseInfo stBusCardBaseInfo) {
        this.stBusCardBaseInfo = stBusCardBaseInfo;
    }

    public String getSOrderNum() {
        return this.sOrderNum;
    }

    /**
     * A null order number drops tag 4 from the next writeTo, while "" is still written.
     */
    public void setSOrderNum(String sOrderNum) {
        this.sOrderNum = sOrderNum;
    }

    public String getSResult() {
        return this.sResult;
    }

    /**
     * A null result drops tag 5 from the next writeTo.
     */
    public void setSResult(String sResult) {
        this.sResult = sResult;
    }
}
