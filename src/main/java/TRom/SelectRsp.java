/*
 * Holds a response with an int result code iRet at JCE tag 0 and a string APDU at tag 1. writeTo
 * always writes iRet but writes APDU only when it is non-null. readFrom reads both tags back as
 * optional, in the same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SelectRsp extends JceStruct implements Cloneable
{

    /**
     * With defaults of 0 and the empty string, a fresh response writes both tags.
     */
    public SelectRsp()
    {
        iRet = 0;
        APDU = "";
    }

    /**
     * A null apdu argument replaces the empty default and makes writeTo omit tag 1.
     */
    public SelectRsp(int ret, String apdu)
    {
        iRet = 0;
        APDU = "";
        iRet = ret;
        APDU = apdu;
    }

    public String className()
    {
        return "TRom.SelectRsp";
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(iRet, "iRet");
        jcedisplayer.display(APDU, "APDU");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(iRet, true);
        jcedisplayer.displaySimple(APDU, false);
    }

    /**
     * Two responses are equal only when both iRet and APDU match through JceUtil.equals.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        SelectRsp selectrsp = (SelectRsp)obj;
        return JceUtil.equals(iRet, selectrsp.iRet) && JceUtil.equals(APDU, selectrsp.APDU);
    }

    public String fullClassName()
    {
        return "TRom.SelectRsp";
    }

    public String getAPDU()
    {
        return APDU;
    }

    public int getIRet()
    {
        return iRet;
    }

    public int hashCode()
    {
        int hash = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return hash;
    }

    /**
     * The current iRet is the fallback when tag 0 is missing from the stream.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        iRet = jceinputstream.read(iRet, 0, false);
        APDU = jceinputstream.readString(1, false);
    }

    public void setAPDU(String apdu)
    {
        APDU = apdu;
    }

    public void setIRet(int ret)
    {
        iRet = ret;
    }

    /**
     * iRet has no null check, so tag 0 is always present. A response with APDU null writes tag 0
     * alone.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(iRet, 0);
        if(APDU != null)
            jceoutputstream.write(APDU, 1);
    }

    public int iRet;
    public String APDU;
}
