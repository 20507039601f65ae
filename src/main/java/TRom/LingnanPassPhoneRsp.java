/*
 * Holds a response with a result code and a phone number string, and moves it to and from JCE tags
 * 0 and 1. The int is always written, and the string only when it is non-null; readFrom reads the
 * same two tags back.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LingnanPassPhoneRsp
    extends JceStruct
    implements Cloneable
{

    public LingnanPassPhoneRsp()
    {
        iRet = 0;
        sPhoneNum = "";
    }

    /**
     * Defaults are set first and then overwritten, so a null number argument is stored as null.
     */
    public LingnanPassPhoneRsp(int i, String s)
    {
        iRet = 0;
        sPhoneNum = "";
        iRet = i;
        sPhoneNum = s;
    }

    public String className()
    {
        return "TRom.LingnanPassPhoneRsp";
    }

    /**
     * The catch is not expected to run because the class implements Cloneable; with assertions off
     * it would make clone return null.
     */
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

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(iRet, "iRet");
        jcedisplayer.display(sPhoneNum, "sPhoneNum");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(iRet, true);
        jcedisplayer.displaySimple(sPhoneNum, false);
    }

    /**
     * Null returns false; otherwise iRet is compared before sPhoneNum, and the check stops at the
     * first difference.
     */
    public boolean equals(Object obj)
    {
        boolean flag;
        if(obj == null)
        {
            flag = false;
        } else
        {
            LingnanPassPhoneRsp lingnanpassphonersp = (LingnanPassPhoneRsp)obj;
            flag = JceUtil.equals(iRet, lingnanpassphonersp.iRet) && JceUtil.equals(sPhoneNum, lingnanpassphonersp.sPhoneNum);
        }
        return flag;
    }

    public String fullClassName()
    {
        return "TRom.LingnanPassPhoneRsp";
    }

    public int getIRet()
    {
        return iRet;
    }

    public String getSPhoneNum()
    {
        return sPhoneNum;
    }

    public int hashCode()
    {
        int i;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        i = 0;
        return i;
    }

    /**
     * The int read passes the current iRet together with the tag; false marks both tags as not
     * required.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        iRet = jceinputstream.read(iRet, 0, false);
        sPhoneNum = jceinputstream.readString(1, false);
    }

    public void setIRet(int i)
    {
        iRet = i;
    }

    public void setSPhoneNum(String s)
    {
        sPhoneNum = s;
    }

    /**
     * For example iRet 0 and a null number write only tag 0.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(iRet, 0);
        if(sPhoneNum != null)
            jceoutputstream.write(sPhoneNum, 1);
    }

    public int iRet;
    public String sPhoneNum;
}
