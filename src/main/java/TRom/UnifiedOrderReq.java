/*
 * Bundles four nested structs (device base info, user auth info, SE base info and order request
 * parameters) into one request and converts it to and from the Jce tagged stream. Each struct
 * takes a tag from 0 to 3 in field order; writeTo writes only non-null structs and readFrom reads
 * all four tags as optional, in the same ascending order. The static caches are shared by every
 * instance and exist only to give readFrom a sample of each nested type. display, displaySimple,
 * equals and clone walk the same four fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UnifiedOrderReq extends JceStruct implements Cloneable
{
    /**
     * Tag 0; like the other three struct fields it starts null and stays out of the output until
     * set.
     */
    public DeviceBaseInfo stDeviceBaseInfo = null;

    public WatchPayUserAuthInfo stUserAuthInfo = null;

    public SEBaseInfo stSEBaseInfo = null;

    public OrderReqParam stOrderReqParam = null;

    public UnifiedOrderReq()
    {
    }

    /**
     * Stores the four references as passed; no copies are made and null arguments are accepted.
     */
    public UnifiedOrderReq(DeviceBaseInfo stDeviceBaseInfo, WatchPayUserAuthInfo stUserAuthInfo, SEBaseInfo stSEBaseInfo, OrderReqParam stOrderReqParam)
    {
        this.stDeviceBaseInfo = stDeviceBaseInfo;
        this.stUserAuthInfo = stUserAuthInfo;
        this.stSEBaseInfo = stSEBaseInfo;
        this.stOrderReqParam = stOrderReqParam;
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    /**
     * Returns true only when all four nested structs compare equal through JceUtil.equals, checked
     * in field order and stopping at the first mismatch; null gives false.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        UnifiedOrderReq t = (UnifiedOrderReq) o;
        return (JceUtil.equals(this.stDeviceBaseInfo, t.stDeviceBaseInfo)
                && JceUtil.equals(this.stUserAuthInfo, t.stUserAuthInfo)
                && JceUtil.equals(this.stSEBaseInfo, t.stSEBaseInfo)
                && JceUtil.equals(this.stOrderReqParam, t.stOrderReqParam)
        );
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.stDeviceBaseInfo, "stDeviceBaseInfo");
        _ds.display(this.stUserAuthInfo, "stUserAuthInfo");
        _ds.display(this.stSEBaseInfo, "stSEBaseInfo");
        _ds.display(this.stOrderReqParam, "stOrderReqParam");
    }

    /**
     * true follows each field except stOrderReqParam, the last one.
     */
    public void displaySimple(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.stDeviceBaseInfo, true);
        _ds.displaySimple(this.stUserAuthInfo, true);
        _ds.displaySimple(this.stSEBaseInfo, true);
        _ds.displaySimple(this.stOrderReqParam, false);
    }

    public DeviceBaseInfo getStDeviceBaseInfo()
    {
        return stDeviceBaseInfo;
    }

    public void setStDeviceBaseInfo(DeviceBaseInfo stDeviceBaseInfo)
    {
        this.stDeviceBaseInfo = stDeviceBaseInfo;
    }

    public WatchPayUserAuthInfo getStUserAuthInfo()
    {
        return stUserAuthInfo;
    }

    public void setStUserAuthInfo(WatchPayUserAuthInfo stUserAuthInfo)
    {
        this.stUserAuthInfo = stUserAuthInfo;
    }

    public SEBaseInfo getStSEBaseInfo()
    {
        return stSEBaseInfo;
    }

    public void setStSEBaseInfo(SEBaseInfo stSEBaseInfo)
    {
        this.stSEBaseInfo = stSEBaseInfo;
    }

    public OrderReqParam getStOrderReqParam()
    {
        return stOrderReqParam;
    }

    public void setStOrderReqParam(OrderReqParam stOrderReqParam)
    {
        this.stOrderReqParam = stOrderReqParam;
    }

    /**
     * Each cache is null until the first readFrom, then reused for every later decode.
     */
    static DeviceBaseInfo cache_stDeviceBaseInfo;
    static WatchPayUserAuthInfo cache_stUserAuthInfo;
    static SEBaseInfo cache_stSEBaseInfo;
    static OrderReqParam cache_stOrderReqParam;

    /**
     * Reads tags 0 to 3 in ascending order to match writeTo; each cache is created just before the
     * read that needs it.
     */
    public void readFrom(JceInputStream _is)
    {
        if (null == cache_stDeviceBaseInfo)
        {
            cache_stDeviceBaseInfo = new DeviceBaseInfo();
        }
        this.stDeviceBaseInfo = (DeviceBaseInfo) _is.read(cache_stDeviceBaseInfo, 0, false);
        if (null == cache_stUserAuthInfo)
        {
            cache_stUserAuthInfo = new WatchPayUserAuthInfo();
        }
        this.stUserAuthInfo = (WatchPayUserAuthInfo) _is.read(cache_stUserAuthInfo, 1, false);
        if (null == cache_stSEBaseInfo)
        {
            cache_stSEBaseInfo = new SEBaseInfo();
        }
        this.stSEBaseInfo = (SEBaseInfo) _is.read(cache_stSEBaseInfo, 2, false);
        if (null == cache_stOrderReqParam)
        {
            cache_stOrderReqParam = new OrderReqParam();
        }
        // Because every tag is optional, a stream whose sender left out some structs still decodes
        // without error.
        this.stOrderReqParam = (OrderReqParam) _is.read(cache_stOrderReqParam, 3, false);
    }

    public void writeTo(JceOutputStream _os)
    {
        // For example, an object with only stDeviceBaseInfo and stOrderReqParam set writes tags 0
        // and 3 and nothing else.
        if (null != this.stDeviceBaseInfo)
        {
            _os.write(this.stDeviceBaseInfo, 0);
        }
        if (null != this.stUserAuthInfo)
        {
            _os.write(this.stUserAuthInfo, 1);
        }
        if (null != this.stSEBaseInfo)
        {
            _os.write(this.stSEBaseInfo, 2);
        }
        if (null != this.stOrderReqParam)
        {
            _os.write(this.stOrderReqParam, 3);
        }
    }

}
