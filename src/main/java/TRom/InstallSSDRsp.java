/*
 * Holds a response made of a result code, an APDU string and a step number, and moves it to and
 * from JCE tags 0, 1 and 2. writeTo always writes both ints and writes the string only when it is
 * non-null, and readFrom reads the same three tags back. The tag numbers used in the two methods
 * must match.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class InstallSSDRsp
    extends JceStruct
    implements Cloneable
{

    public InstallSSDRsp()
    {
        iRet = 0;
        APDU = "";
        eInstallSSDStep = 0;
    }

    /**
     * The fields get their defaults first and are then overwritten, so passing null for the string
     * stores null, not an empty string.
     */
    public InstallSSDRsp(int i, String s, int j)
    {
        iRet = 0;
        APDU = "";
        eInstallSSDStep = 0;
        iRet = i;
        APDU = s;
        eInstallSSDStep = j;
    }

    public String className()
    {
        return "TRom.InstallSSDRsp";
    }

    /**
     * The catch should not run because the class implements Cloneable; with assertions off it
     * would leave the result null.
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
        jcedisplayer.display(APDU, "APDU");
        jcedisplayer.display(eInstallSSDStep, "eInstallSSDStep");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(iRet, true);
        jcedisplayer.displaySimple(APDU, true);
        jcedisplayer.displaySimple(eInstallSSDStep, false);
    }

    /**
     * Null yields false; otherwise iRet, APDU and the step are compared in order, and the first
     * difference ends the check.
     */
    public boolean equals(Object obj)
    {
        boolean flag;
        if(obj == null)
        {
            flag = false;
        } else
        {
            InstallSSDRsp installssdrsp = (InstallSSDRsp)obj;
            flag = JceUtil.equals(iRet, installssdrsp.iRet) && JceUtil.equals(APDU, installssdrsp.APDU) && JceUtil.equals(eInstallSSDStep, installssdrsp.eInstallSSDStep);
        }
        return flag;
    }

    public String fullClassName()
    {
        return "TRom.InstallSSDRsp";
    }

    public String getAPDU()
    {
        return APDU;
    }

    public int getEInstallSSDStep()
    {
        return eInstallSSDStep;
    }

    public int getIRet()
    {
        return iRet;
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
     * Both ints pass their current value together with the tag, and false marks each tag as not
     * required.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        iRet = jceinputstream.read(iRet, 0, false);
        APDU = jceinputstream.readString(1, false);
        eInstallSSDStep = jceinputstream.read(eInstallSSDStep, 2, false);
    }

    public void setAPDU(String s)
    {
        APDU = s;
    }

    public void setEInstallSSDStep(int i)
    {
        eInstallSSDStep = i;
    }

    public void setIRet(int i)
    {
        iRet = i;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(iRet, 0);
        // A null APDU is left out, so iRet 1, APDU null and step 2 write only tags 0 and 2.
        if(APDU != null)
            jceoutputstream.write(APDU, 1);
        jceoutputstream.write(eInstallSSDStep, 2);
    }

    public int iRet;
    public String APDU;
    public int eInstallSSDStep;
    static int cache_eInstallSSDStep;
}
