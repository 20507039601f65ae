/*
 * Describes a device by brand name, machine type and an attached card info struct, and converts it
 * to and from the Jce tagged stream under tags 0, 1 and 2. readFrom decodes each tag as optional,
 * and writeTo emits only the fields that are not null, so the encoded form of a partly filled
 * object simply lacks those tags. clone delegates to super.clone, display and displaySimple format
 * the fields for logs, and equals compares all three fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TSMDeviceInfo extends JceStruct implements Cloneable
{
    /**
     * 终端品牌名
     */
    public String sBrandName = "";

    /**
     * 终端型号名
     */
    public String sMachineType = "";

    /**
     * Tag 2; null by default and then omitted from the output.
     */
    public CardBaseInfo stCardBaseInfo = null;

    public TSMDeviceInfo()
    {
    }

    public TSMDeviceInfo(String sBrandName, String sMachineType, CardBaseInfo stCardBaseInfo)
    {
        this.sBrandName = sBrandName;
        this.sMachineType = sMachineType;
        this.stCardBaseInfo = stCardBaseInfo;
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

    /**
     * Since the class implements Cloneable, the catch branch is not expected to run; if it did,
     * the method would return null, or fail the assert when assertions are enabled.
     */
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

    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        TSMDeviceInfo t = (TSMDeviceInfo) o;
        return (JceUtil.equals(this.sBrandName, t.sBrandName)
                && JceUtil.equals(this.sMachineType, t.sMachineType)
                && JceUtil.equals(this.stCardBaseInfo, t.stCardBaseInfo)
        );
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.sBrandName, "sBrandName");
        _ds.display(this.sMachineType, "sMachineType");
        _ds.display(this.stCardBaseInfo, "stCardBaseInfo");
    }

    /**
     * Passes true for every field but the last.
     */
    public void displaySimple(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.sBrandName, true);
        _ds.displaySimple(this.sMachineType, true);
        _ds.displaySimple(this.stCardBaseInfo, false);
    }

    public String getSBrandName()
    {
        return sBrandName;
    }

    public void setSBrandName(String sBrandName)
    {
        this.sBrandName = sBrandName;
    }

    public String getSMachineType()
    {
        return sMachineType;
    }

    public void setSMachineType(String sMachineType)
    {
        this.sMachineType = sMachineType;
    }

    public CardBaseInfo getStCardBaseInfo()
    {
        return stCardBaseInfo;
    }

    public void setStCardBaseInfo(CardBaseInfo stCardBaseInfo)
    {
        this.stCardBaseInfo = stCardBaseInfo;
    }

    /**
     * Created lazily on the first readFrom and shared by all instances, it only tells the stream
     * what struct type tag 2 holds.
     */
    static CardBaseInfo cache_stCardBaseInfo;

    public void readFrom(JceInputStream _is)
    {
        // Strings are read before the struct so the tags come in the same ascending order writeTo
        // uses.
        this.sBrandName = _is.readString(0, false);
        this.sMachineType = _is.readString(1, false);
        if (null == cache_stCardBaseInfo)
        {
            cache_stCardBaseInfo = new CardBaseInfo();
        }
        this.stCardBaseInfo = (CardBaseInfo) _is.read(cache_stCardBaseInfo, 2, false);
    }

    public void writeTo(JceOutputStream _os)
    {
        if (null != this.sBrandName)
        {
            _os.write(this.sBrandName, 0);
        }
        if (null != this.sMachineType)
        {
            _os.write(this.sMachineType, 1);
        }
        if (null != this.stCardBaseInfo)
        {
            _os.write(this.stCardBaseInfo, 2);
        }
    }

}
