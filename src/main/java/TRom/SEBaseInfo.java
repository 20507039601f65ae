/*
 * Wraps the single string sCPLC as a JCE struct. writeTo puts it at tag 0 when it is non-null,
 * readFrom reads tag 0 back as optional, and the display methods print it for logs.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SEBaseInfo extends JceStruct implements Cloneable
{

    public SEBaseInfo()
    {
        sCPLC = "";
    }

    /**
     * The argument overwrites the empty-string default, so passing null leaves sCPLC null and
     * writeTo then writes nothing.
     */
    public SEBaseInfo(String cplc)
    {
        sCPLC = "";
        sCPLC = cplc;
    }

    public String className()
    {
        return "TRom.SEBaseInfo";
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
        jcedisplayer.display(sCPLC, "sCPLC");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(sCPLC, false);
    }

    /**
     * Two instances are equal only when sCPLC matches through JceUtil.equals.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        SEBaseInfo sebaseinfo = (SEBaseInfo)obj;
        return JceUtil.equals(sCPLC, sebaseinfo.sCPLC);
    }

    public String fullClassName()
    {
        return "TRom.SEBaseInfo";
    }

    public String getSCPLC()
    {
        return sCPLC;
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
     * Tag 0 must stay in step with writeTo, and the false flag makes it optional on read.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        sCPLC = jceinputstream.readString(0, false);
    }

    public void setSCPLC(String cplc)
    {
        sCPLC = cplc;
    }

    /**
     * When sCPLC is null, this method adds nothing to the output stream.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(sCPLC != null)
            jceoutputstream.write(sCPLC, 0);
    }

    public String sCPLC;
}
