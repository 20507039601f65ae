/*
 * Holds three string fields under JCE tags 0, 1 and 2 and serializes them. writeTo emits each
 * non-null string in tag order, and readFrom reads the same tags back as optional fields. equals
 * and both display methods visit the fields in that same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BusCardBaseInfo extends JceStruct
    implements Cloneable
{

    public BusCardBaseInfo()
    {
        sCardNum = "";
        sIssuerName = "";
        sInstanceAId = "";
    }

    /**
     * The defaults are overwritten immediately, so the three arguments are stored as given. A null
     * argument stays null, and its tag is later omitted by writeTo.
     */
    public BusCardBaseInfo(String cardNum, String issuerName, String instanceAId)
    {
        sCardNum = "";
        sIssuerName = "";
        sInstanceAId = "";
        sCardNum = cardNum;
        sIssuerName = issuerName;
        sInstanceAId = instanceAId;
    }

    public String className()
    {
        return "TRom.BusCardBaseInfo";
    }

    /**
     * Delegates to super.clone(). Because the class implements Cloneable the catch is not expected
     * to run; if it did, null would be returned once the assert is skipped.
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
        jcedisplayer.display(sCardNum, "sCardNum");
        jcedisplayer.display(sIssuerName, "sIssuerName");
        jcedisplayer.display(sInstanceAId, "sInstanceAId");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(sCardNum, true);
        jcedisplayer.displaySimple(sIssuerName, true);
        jcedisplayer.displaySimple(sInstanceAId, false);
    }

    /**
     * A null argument returns false. Otherwise the result is true only when sCardNum, sIssuerName
     * and sInstanceAId all match. They are checked in that order, and the later comparisons are
     * skipped after the first mismatch.
     */
    public boolean equals(Object obj)
    {
        boolean result = false;
        if(obj == null)
            return result;
        BusCardBaseInfo buscardbaseinfo = (BusCardBaseInfo)obj;
        result = false;
        if(JceUtil.equals(sCardNum, buscardbaseinfo.sCardNum))
        {
            boolean sameIssuer = JceUtil.equals(sIssuerName, buscardbaseinfo.sIssuerName);
            result = false;
            if(sameIssuer)
                result = JceUtil.equals(sInstanceAId, buscardbaseinfo.sInstanceAId);
        }
        return result;
    }

    public String fullClassName()
    {
        return "TRom.BusCardBaseInfo";
    }

    public String getSCardNum()
    {
        return sCardNum;
    }

    public String getSInstanceAId()
    {
        return sInstanceAId;
    }

    public String getSIssuerName()
    {
        return sIssuerName;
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
     * All three tags are read as optional, and each readString result replaces the field
     * regardless of its current value.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        sCardNum = jceinputstream.readString(0, false);
        sIssuerName = jceinputstream.readString(1, false);
        sInstanceAId = jceinputstream.readString(2, false);
    }

    public void setSCardNum(String sCardNum)
    {
        this.sCardNum = sCardNum;
    }

    public void setSInstanceAId(String sInstanceAId)
    {
        this.sInstanceAId = sInstanceAId;
    }

    public void setSIssuerName(String sIssuerName)
    {
        this.sIssuerName = sIssuerName;
    }

    /**
     * A null string is not written, so its tag is missing from the output. The tag numbers must
     * match those read in readFrom.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(sCardNum != null)
            jceoutputstream.write(sCardNum, 0);
        if(sIssuerName != null)
            jceoutputstream.write(sIssuerName, 1);
        if(sInstanceAId != null)
            jceoutputstream.write(sInstanceAId, 2);
    }

    public String sCardNum;
    public String sIssuerName;
    public String sInstanceAId;
}
