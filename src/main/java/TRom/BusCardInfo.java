/*
 * Pairs a nested BusCardBaseInfo (tag 0) with a balance string (tag 1) as a JCE struct. writeTo
 * writes both in tag order and skips either one when it is null. readFrom decodes the nested
 * struct through a static prototype that is created once and shared by all instances, then reads
 * the string.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BusCardInfo extends JceStruct
    implements Cloneable
{

    public BusCardInfo()
    {
        stBusCardBaseInfo = null;
        sCardBalance = "";
    }

    /**
     * Both arguments are stored as given after the defaults are set. The nested struct is kept by
     * reference, so changes to it through another holder show up here too.
     */
    public BusCardInfo(BusCardBaseInfo buscardbaseinfo, String cardBalance)
    {
        stBusCardBaseInfo = null;
        sCardBalance = "";
        stBusCardBaseInfo = buscardbaseinfo;
        sCardBalance = cardBalance;
    }

    public String className()
    {
        return "TRom.BusCardInfo";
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
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(stBusCardBaseInfo, "stBusCardBaseInfo");
        jcedisplayer.display(sCardBalance, "sCardBalance");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(stBusCardBaseInfo, true);
        jcedisplayer.displaySimple(sCardBalance, false);
    }

    /**
     * A null argument returns false. The balance is compared only after the base info matches, and
     * both must match. The balance is a string, so "1.0" and "1.00" count as different.
     */
    public boolean equals(Object obj)
    {
        boolean result = false;
        if(obj == null)
            return result;
        BusCardInfo buscardinfo = (BusCardInfo)obj;
        result = false;
        if(JceUtil.equals(stBusCardBaseInfo, buscardinfo.stBusCardBaseInfo))
            result = JceUtil.equals(sCardBalance, buscardinfo.sCardBalance);
        return result;
    }

    public String fullClassName()
    {
        return "TRom.BusCardInfo";
    }

    public String getSCardBalance()
    {
        return sCardBalance;
    }

    public BusCardBaseInfo getStBusCardBaseInfo()
    {
        return stBusCardBaseInfo;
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

    public void readFrom(JceInputStream jceinputstream)
    {
        // The prototype is created on the first readFrom of any instance and reused afterwards. It
        // gives the stream the struct type to decode tag 0 as.
        if(cache_stBusCardBaseInfo == null)
            cache_stBusCardBaseInfo = new BusCardBaseInfo();
        stBusCardBaseInfo = (BusCardBaseInfo)jceinputstream.read(cache_stBusCardBaseInfo, 0, false);
        sCardBalance = jceinputstream.readString(1, false);
    }

    public void setSCardBalance(String sCardBalance)
    {
        this.sCardBalance = sCardBalance;
    }

    public void setStBusCardBaseInfo(BusCardBaseInfo buscardbaseinfo)
    {
        stBusCardBaseInfo = buscardbaseinfo;
    }

    /**
     * The tags must stay in step with readFrom. A null base info or a null balance simply leaves
     * its tag out of the encoding.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(stBusCardBaseInfo != null)
            jceoutputstream.write(stBusCardBaseInfo, 0);
        if(sCardBalance != null)
            jceoutputstream.write(sCardBalance, 1);
    }

    public BusCardBaseInfo stBusCardBaseInfo;
    public String sCardBalance;
    static BusCardBaseInfo cache_stBusCardBaseInfo;
}
