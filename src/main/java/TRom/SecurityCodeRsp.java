/*
 * Holds a response with one int result code, iRet, as a JCE struct at tag 0. writeTo always writes
 * it, readFrom reads it back as optional, and the display methods print it for logs.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SecurityCodeRsp extends JceStruct implements Cloneable
{

    /**
     * iRet starts at 0, so a default response writes 0 at tag 0.
     */
    public SecurityCodeRsp()
    {
        iRet = 0;
    }

    public SecurityCodeRsp(int ret)
    {
        iRet = 0;
        iRet = ret;
    }

    public String className()
    {
        return "TRom.SecurityCodeRsp";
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
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(iRet, false);
    }

    /**
     * Two responses are equal only when iRet matches through JceUtil.equals.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        SecurityCodeRsp securitycodersp = (SecurityCodeRsp)obj;
        return JceUtil.equals(iRet, securitycodersp.iRet);
    }

    public String fullClassName()
    {
        return "TRom.SecurityCodeRsp";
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
     * The current iRet is the fallback when tag 0 is absent, so a fresh response read from a
     * stream without that tag keeps 0.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        iRet = jceinputstream.read(iRet, 0, false);
    }

    public void setIRet(int ret)
    {
        iRet = ret;
    }

    /**
     * An int needs no null check, so every write includes tag 0.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(iRet, 0);
    }

    public int iRet;
}
