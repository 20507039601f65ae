/*
 * Holds one status entry as a JCE struct under tags 0 to 3: the string AID, two ints status and
 * replacePwd, and the byte flag. writeTo and readFrom must agree on each tag and each field's
 * type. AID is skipped on write when null, while the three numeric fields are always written.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SSDStatus extends JceStruct implements Cloneable
{
    static int cache_status;

    /**
     * With these defaults writeTo emits every tag, because AID is empty rather than null and the
     * numbers are zero.
     */
    public SSDStatus()
    {
        AID = "";
        status = 0;
        replacePwd = 0;
        flag = 0;
    }

    /**
     * The arguments replace the defaults as given, and a null aid leaves tag 0 out on write.
     * flagValue is a byte, so a caller holding an int must cast it, which keeps only the low 8
     * bits: 300 becomes 44.
     */
    public SSDStatus(String aid, int statusCode, int replacePassword, byte flagValue)
    {
        AID = "";
        status = 0;
        replacePwd = 0;
        flag = 0;
        AID = aid;
        status = statusCode;
        replacePwd = replacePassword;
        flag = flagValue;
    }

    public String className()
    {
        return "TRom.SSDStatus";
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
        jcedisplayer.display(AID, "AID");
        jcedisplayer.display(status, "status");
        jcedisplayer.display(replacePwd, "replacePwd");
        jcedisplayer.display(flag, "flag");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(AID, true);
        jcedisplayer.displaySimple(status, true);
        jcedisplayer.displaySimple(replacePwd, true);
        jcedisplayer.displaySimple(flag, false);
    }

    /**
     * Two entries are equal only when all four fields match pairwise through JceUtil.equals.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            SSDStatus ssdstatus = (SSDStatus)obj;
            return JceUtil.equals(AID, ssdstatus.AID) && JceUtil.equals(status, ssdstatus.status) && JceUtil.equals(replacePwd, ssdstatus.replacePwd) && JceUtil.equals(flag, ssdstatus.flag);
        }
    }

    public String fullClassName()
    {
        return "TRom.SSDStatus";
    }

    public String getAID()
    {
        return AID;
    }

    public byte getFlag()
    {
        return flag;
    }

    public int getReplacePwd()
    {
        return replacePwd;
    }

    public int getStatus()
    {
        return status;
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
     * Reads tags 0 to 3 as optional. For each numeric field, the current value is the fallback
     * when its tag is missing, so a stream without tag 3 leaves flag at its prior value. flag uses
     * the byte overload, matching the byte that writeTo puts at tag 3.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        AID = jceinputstream.readString(0, false);
        status = jceinputstream.read(status, 1, false);
        replacePwd = jceinputstream.read(replacePwd, 2, false);
        flag = jceinputstream.read(flag, 3, false);
    }

    public void setAID(String aid)
    {
        AID = aid;
    }

    public void setFlag(byte flagValue)
    {
        flag = flagValue;
    }

    public void setReplacePwd(int replacePassword)
    {
        replacePwd = replacePassword;
    }

    public void setStatus(int statusCode)
    {
        status = statusCode;
    }

    /**
     * The write order and tags mirror readFrom, and flag goes out through the byte overload.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(AID != null)
            jceoutputstream.write(AID, 0);
        jceoutputstream.write(status, 1);
        jceoutputstream.write(replacePwd, 2);
        jceoutputstream.write(flag, 3);
    }

    public String AID;
    public int status;
    public int replacePwd;
    public byte flag;
}
