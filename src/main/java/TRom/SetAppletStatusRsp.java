/*
 * Carries a reply made of an integer result code and an APDU string, and converts it to and from
 * the Jce tagged stream under tags 0 and 1. writeTo and readFrom must use the same tags in the
 * same order; the other methods print, compare and copy the two fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetAppletStatusRsp extends JceStruct implements Cloneable
{
    /**
     * 返回值
     */
    public int iRet = 0;

    /**
     * Sent under tag 1 and skipped by writeTo when null.
     */
    public String APDU = "";

    public SetAppletStatusRsp()
    {
    }

    public SetAppletStatusRsp(int iRet, String APDU)
    {
        this.iRet = iRet;
        this.APDU = APDU;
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
     * Two replies match when both iRet and APDU compare equal through JceUtil.equals; a null
     * argument gives false.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        SetAppletStatusRsp t = (SetAppletStatusRsp) o;
        return (JceUtil.equals(this.iRet, t.iRet)
                && JceUtil.equals(this.APDU, t.APDU)
        );
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.APDU, "APDU");
    }

    public void displaySimple(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.iRet, true);
        _ds.displaySimple(this.APDU, false);
    }

    public int getIRet()
    {
        return iRet;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public String getAPDU()
    {
        return APDU;
    }

    public void setAPDU(String APDU)
    {
        this.APDU = APDU;
    }


    public void readFrom(JceInputStream _is)
    {
        // iRet's current value is the fallback if tag 0 is absent, so a fresh object keeps 0.
        this.iRet = _is.read(iRet, 0, false);
        this.APDU = _is.readString(1, false);
    }

    public void writeTo(JceOutputStream _os)
    {
        // iRet is a primitive and is always written, even at its default of 0.
        _os.write(this.iRet, 0);
        if (null != this.APDU)
        {
            _os.write(this.APDU, 1);
        }
    }

}
