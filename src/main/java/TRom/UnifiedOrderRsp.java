/*
 * Carries an integer result code and an order response parameter struct, and converts them to and
 * from the Jce tagged stream under tags 0 and 1. readFrom and writeTo use the same tags in the
 * same order; the nested struct is optional both ways, while iRet is always written.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UnifiedOrderRsp extends JceStruct implements Cloneable
{
    public int iRet = 0;

    /**
     * Tag 1; null until set, and writeTo then leaves the tag out.
     */
    public OrderRspParam stOrderRspParam = null;

    public UnifiedOrderRsp()
    {
    }

    public UnifiedOrderRsp(int iRet, OrderRspParam stOrderRspParam)
    {
        this.iRet = iRet;
        this.stOrderRspParam = stOrderRspParam;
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
     * super.clone makes the copy; the catch branch is not expected to run for a Cloneable class,
     * and would return null if it did.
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
        UnifiedOrderRsp t = (UnifiedOrderRsp) o;
        return (JceUtil.equals(this.iRet, t.iRet)
                && JceUtil.equals(this.stOrderRspParam, t.stOrderRspParam)
        );
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.stOrderRspParam, "stOrderRspParam");
    }

    public void displaySimple(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.iRet, true);
        _ds.displaySimple(this.stOrderRspParam, false);
    }

    public int getIRet()
    {
        return iRet;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public OrderRspParam getStOrderRspParam()
    {
        return stOrderRspParam;
    }

    public void setStOrderRspParam(OrderRspParam stOrderRspParam)
    {
        this.stOrderRspParam = stOrderRspParam;
    }

    /**
     * Built on the first readFrom and shared by every instance as the decode sample for tag 1.
     */
    static OrderRspParam cache_stOrderRspParam;

    public void readFrom(JceInputStream _is)
    {
        // Passing the current iRet as the fallback keeps 0 on a new object when tag 0 is missing.
        this.iRet = _is.read(iRet, 0, false);
        if (null == cache_stOrderRspParam)
        {
            cache_stOrderRspParam = new OrderRspParam();
        }
        this.stOrderRspParam = (OrderRspParam) _is.read(cache_stOrderRspParam, 1, false);
    }

    public void writeTo(JceOutputStream _os)
    {
        // Written unconditionally, so even a 0 result code appears in the output.
        _os.write(this.iRet, 0);
        if (null != this.stOrderRspParam)
        {
            _os.write(this.stOrderRspParam, 1);
        }
    }

}
