/*
 * Holds an issuer id and an issuer name, and moves both strings to and from JCE tags 0 and 1. Each
 * string is written only when it is non-null, and readFrom reads both tags back with readString.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class IssuerInfo
    extends JceStruct
    implements Cloneable
{

    public IssuerInfo()
    {
        sIssuerId = "";
        sIssuerName = "";
    }

    /**
     * Fields are reset to empty strings and then replaced by the arguments, so a null argument
     * ends up stored as null.
     */
    public IssuerInfo(String s, String issuerName)
    {
        sIssuerId = "";
        sIssuerName = "";
        sIssuerId = s;
        sIssuerName = issuerName;
    }

    public String className()
    {
        return "TRom.IssuerInfo";
    }

    /**
     * Since the class implements Cloneable the catch is not expected to run; if it did with
     * assertions disabled, null would be returned.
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
        jcedisplayer.display(sIssuerId, "sIssuerId");
        jcedisplayer.display(sIssuerName, "sIssuerName");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(sIssuerId, true);
        jcedisplayer.displaySimple(sIssuerName, false);
    }

    /**
     * Null gives false; otherwise the id is compared first and the name only if the ids match.
     */
    public boolean equals(Object obj)
    {
        boolean flag;
        if(obj == null)
        {
            flag = false;
        } else
        {
            IssuerInfo issuerinfo = (IssuerInfo)obj;
            flag = JceUtil.equals(sIssuerId, issuerinfo.sIssuerId) && JceUtil.equals(sIssuerName, issuerinfo.sIssuerName);
        }
        return flag;
    }

    public String fullClassName()
    {
        return "TRom.IssuerInfo";
    }

    public String getSIssuerId()
    {
        return sIssuerId;
    }

    public String getSIssuerName()
    {
        return sIssuerName;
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

    public void readFrom(JceInputStream jceinputstream)
    {
        // Both tags are read as not required.
        sIssuerId = jceinputstream.readString(0, false);
        sIssuerName = jceinputstream.readString(1, false);
    }

    public void setSIssuerId(String s)
    {
        sIssuerId = s;
    }

    public void setSIssuerName(String s)
    {
        sIssuerName = s;
    }

    /**
     * With both fields null nothing is written at all; with only the name set, the output holds
     * tag 1 alone.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(sIssuerId != null)
            jceoutputstream.write(sIssuerId, 0);
        if(sIssuerName != null)
            jceoutputstream.write(sIssuerName, 1);
    }

    public String sIssuerId;
    public String sIssuerName;
}
