/*
 * Holds a response made of a result code, a step number and an optional byte payload, and moves it
 * to and from the JCE tagged binary format. writeTo emits the fields under tags 0, 1 and 2, and
 * readFrom reads those same tags back, so the two must be changed together if a field is added or
 * renumbered. The static byte-array cache is shared by every instance and is filled on the first
 * readFrom call.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class InstallAppletRsp
    extends JceStruct
    implements Cloneable
{

    public InstallAppletRsp()
    {
        iRet = 0;
        eInstallAppletStep = 0;
        vData = null;
    }

    /**
     * Fields are first reset to the no-argument defaults and then overwritten with the arguments;
     * the array is stored by reference, not copied.
     */
    public InstallAppletRsp(int i, int j, byte data[])
    {
        iRet = 0;
        eInstallAppletStep = 0;
        vData = null;
        iRet = i;
        eInstallAppletStep = j;
        vData = data;
    }

    public String className()
    {
        return "TRom.InstallAppletRsp";
    }

    /**
     * The class implements Cloneable, so the catch is not expected to run; if it did and
     * assertions were disabled, null would be returned.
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
        jcedisplayer.display(eInstallAppletStep, "eInstallAppletStep");
        jcedisplayer.display(vData, "vData");
    }

    /**
     * Writes values only, without the names that display adds; the flag passed is true for every
     * field except the last.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(iRet, true);
        jcedisplayer.displaySimple(eInstallAppletStep, true);
        jcedisplayer.displaySimple(vData, false);
    }

    /**
     * Returns false for null; otherwise it compares iRet, then the step, then vData, and stops at
     * the first mismatch.
     */
    public boolean equals(Object obj)
    {
        boolean flag;
        if(obj == null)
        {
            flag = false;
        } else
        {
            InstallAppletRsp installapplletrsp = (InstallAppletRsp)obj;
            flag = JceUtil.equals(iRet, installapplletrsp.iRet) && JceUtil.equals(eInstallAppletStep, installapplletrsp.eInstallAppletStep) && JceUtil.equals(vData, installapplletrsp.vData);
        }
        return flag;
    }

    public String fullClassName()
    {
        return "TRom.InstallAppletRsp";
    }

    public int getEInstallAppletStep()
    {
        return eInstallAppletStep;
    }

    public int getIRet()
    {
        return iRet;
    }

    public byte[] getVData()
    {
        return vData;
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
     * Each numeric read passes the field's current value along with its tag, and false marks the
     * tag as not required.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        iRet = jceinputstream.read(iRet, 0, false);
        eInstallAppletStep = jceinputstream.read(eInstallAppletStep, 1, false);
        // The one-element array is created once and then shared by all instances; it is the
        // byte-array argument handed to the read for tag 2.
        if(cache_vData == null)
        {
            cache_vData = (new byte[1]);
            byte data[] = cache_vData;
            data[0] = 0;
        }
        vData = jceinputstream.read(cache_vData, 2, false);
    }

    public void setEInstallAppletStep(int i)
    {
        eInstallAppletStep = i;
    }

    public void setIRet(int i)
    {
        iRet = i;
    }

    public void setVData(byte data[])
    {
        vData = data;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(iRet, 0);
        jceoutputstream.write(eInstallAppletStep, 1);
        // A null payload is skipped, so tag 2 is absent: for example iRet 0, step 3 and vData null
        // write only tags 0 and 1.
        if(vData != null)
            jceoutputstream.write(vData, 2);
    }

    public int iRet;
    public int eInstallAppletStep;
    public byte vData[];
    static int cache_eInstallAppletStep;
    static byte cache_vData[];
}
