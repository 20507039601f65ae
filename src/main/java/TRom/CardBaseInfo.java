/*
 * Wraps the single string sCPLC as a one-field JCE struct under tag 0. writeTo emits it when it is
 * non-null, readFrom reads it back as optional, and equals compares only that string.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CardBaseInfo extends JceStruct
    implements Cloneable
{

    public CardBaseInfo()
    {
        sCPLC = "";
    }

    /**
     * The default "" is overwritten at once, so the argument is stored as given, null included.
     */
    public CardBaseInfo(String cplc)
    {
        sCPLC = "";
        sCPLC = cplc;
    }

    public String className()
    {
        return "TRom.CardBaseInfo";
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

    public void display(StringBuilder stringbuilder, int i)
    {
        (new JceDisplayer(stringbuilder, i)).display(sCPLC, "sCPLC");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        (new JceDisplayer(stringbuilder, i)).displaySimple(sCPLC, false);
    }

    /**
     * A null argument returns false. Otherwise, equality is exactly the result of comparing the
     * two sCPLC values.
     */
    public boolean equals(Object obj)
    {
        boolean result = false;
        if(obj == null)
        {
            return result;
        } else
        {
            CardBaseInfo cardbaseinfo = (CardBaseInfo)obj;
            result = JceUtil.equals(sCPLC, cardbaseinfo.sCPLC);
            return result;
        }
    }

    public String fullClassName()
    {
        return "TRom.CardBaseInfo";
    }

    public String getSCPLC()
    {
        return sCPLC;
    }

    public int hashCode()
    {
		try{
			throw new Exception("Need define key first!");
		}
		catch(Exception exception)
		{
		exception.printStackTrace();
		}
        return 0;
    }

    /**
     * Tag 0 is optional, and whatever readString returns replaces sCPLC.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        sCPLC = jceinputstream.readString(0, false);
    }

    public void setSCPLC(String sCPLC)
    {
        this.sCPLC = sCPLC;
    }

    /**
     * When sCPLC is null nothing is written, so the struct encodes with no fields at all.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(sCPLC != null)
            jceoutputstream.write(sCPLC, 0);
    }

    public String sCPLC;
}
