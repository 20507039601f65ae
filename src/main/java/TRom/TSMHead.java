/*
 * Pairs a device info struct with a card info struct as a header, and converts the pair to and
 * from the Jce tagged stream under tags 0 and 1. It is the type held in
 * SetAppletStatusReq.stTSMHead, so its encoding is nested inside that request. readFrom fills both
 * fields from optional tags and writeTo writes whichever are not null.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TSMHead extends JceStruct implements Cloneable
{
    public DeviceBaseInfo stDeviceBase = null;

    public CardBaseInfo stCardBase = null;

    public TSMHead()
    {
    }

    public TSMHead(DeviceBaseInfo stDeviceBase, CardBaseInfo stCardBase)
    {
        this.stDeviceBase = stDeviceBase;
        this.stCardBase = stCardBase;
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
     * Compares both nested structs with JceUtil.equals; a null argument returns false.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        TSMHead t = (TSMHead) o;
        return (JceUtil.equals(this.stDeviceBase, t.stDeviceBase)
                && JceUtil.equals(this.stCardBase, t.stCardBase)
        );
    }

    /**
     * Prints each nested struct under its field name, at the indent level given.
     */
    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.stDeviceBase, "stDeviceBase");
        _ds.display(this.stCardBase, "stCardBase");
    }

    public void displaySimple(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.stDeviceBase, true);
        _ds.displaySimple(this.stCardBase, false);
    }

    public DeviceBaseInfo getStDeviceBase()
    {
        return stDeviceBase;
    }

    public void setStDeviceBase(DeviceBaseInfo stDeviceBase)
    {
        this.stDeviceBase = stDeviceBase;
    }

    public CardBaseInfo getStCardBase()
    {
        return stCardBase;
    }

    public void setStCardBase(CardBaseInfo stCardBase)
    {
        this.stCardBase = stCardBase;
    }

    /**
     * Both caches start null, are created on the first readFrom and are shared by all TSMHead
     * instances; each serves as the type sample for its tag.
     */
    static DeviceBaseInfo cache_stDeviceBase;
    static CardBaseInfo cache_stCardBase;

    public void readFrom(JceInputStream _is)
    {
        if (null == cache_stDeviceBase)
        {
            cache_stDeviceBase = new DeviceBaseInfo();
        }
        // false marks tag 0 optional, so a stream lacking the device part does not raise an error,
        // and reading goes on to tag 1.
        this.stDeviceBase = (DeviceBaseInfo) _is.read(cache_stDeviceBase, 0, false);
        if (null == cache_stCardBase)
        {
            cache_stCardBase = new CardBaseInfo();
        }
        this.stCardBase = (CardBaseInfo) _is.read(cache_stCardBase, 1, false);
    }

    public void writeTo(JceOutputStream _os)
    {
        // Null parts are left out; a header with only stCardBase set encodes just tag 1.
        if (null != this.stDeviceBase)
        {
            _os.write(this.stDeviceBase, 0);
        }
        if (null != this.stCardBase)
        {
            _os.write(this.stCardBase, 1);
        }
    }

}
