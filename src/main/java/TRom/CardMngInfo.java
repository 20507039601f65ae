/*
 * Combines a nested CardBaseInfo (tag 0), the AID string (tag 1) and two int codes,
 * eCardLifeStatus and eMngLevel (tags 2 and 3), in a JCE struct. writeTo and readFrom walk the
 * tags in the same ascending order. The nested struct is decoded through a static CardBaseInfo
 * prototype that is made on the first read and shared by all instances. equals compares the four
 * fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CardMngInfo extends JceStruct
    implements Cloneable
{

    public CardMngInfo()
    {
        stCardBaseInfo = null;
        AID = "";
        eCardLifeStatus = 0;
        eMngLevel = 0;
    }

    /**
     * All four arguments are stored as given once the defaults are set. The nested struct is kept
     * by reference.
     */
    public CardMngInfo(CardBaseInfo cardbaseinfo, String aid, int cardLifeStatus, int mngLevel)
    {
        stCardBaseInfo = null;
        AID = "";
        eCardLifeStatus = 0;
        eMngLevel = 0;
        stCardBaseInfo = cardbaseinfo;
        AID = aid;
        eCardLifeStatus = cardLifeStatus;
        eMngLevel = mngLevel;
    }

    public String className()
    {
        return "TRom.CardMngInfo";
    }

    /**
     * Delegates to super.clone(). Because the class implements Cloneable the catch is not expected
     * to run; if it did, null would be returned with assertions off.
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
        jcedisplayer.display(stCardBaseInfo, "stCardBaseInfo");
        jcedisplayer.display(AID, "AID");
        jcedisplayer.display(eCardLifeStatus, "eCardLifeStatus");
        jcedisplayer.display(eMngLevel, "eMngLevel");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(stCardBaseInfo, true);
        jcedisplayer.displaySimple(AID, true);
        jcedisplayer.displaySimple(eCardLifeStatus, true);
        jcedisplayer.displaySimple(eMngLevel, false);
    }

    /**
     * A null argument gives false. result is reset to false before each nested test, so it becomes
     * true only when eMngLevel, the last field, also matches. Example: objects that differ only in
     * eCardLifeStatus (1 vs 2) stop at the third comparison and return false.
     */
    public boolean equals(Object obj)
    {
        boolean result;
        if(obj == null)
        {
            result = false;
        } else
        {
            CardMngInfo cardmnginfo = (CardMngInfo)obj;
            boolean sameBaseInfo = JceUtil.equals(stCardBaseInfo, cardmnginfo.stCardBaseInfo);
            result = false;
            if(sameBaseInfo)
            {
                boolean sameAid = JceUtil.equals(AID, cardmnginfo.AID);
                result = false;
                if(sameAid)
                {
                    boolean sameLifeStatus = JceUtil.equals(eCardLifeStatus, cardmnginfo.eCardLifeStatus);
                    result = false;
                    if(sameLifeStatus)
                        result = JceUtil.equals(eMngLevel, cardmnginfo.eMngLevel);
                }
            }
        }
        return result;
    }

    public String fullClassName()
    {
        return "TRom.CardMngInfo";
    }

    public String getAID()
    {
        return AID;
    }

    public int getECardLifeStatus()
    {
        return eCardLifeStatus;
    }

    public int getEMngLevel()
    {
        return eMngLevel;
    }

    public CardBaseInfo getStCardBaseInfo()
    {
        return stCardBaseInfo;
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
        // The prototype is built only when it is still null and is then shared by every later
        // readFrom. It tells the stream to decode tag 0 as a CardBaseInfo.
        if(cache_stCardBaseInfo == null)
            cache_stCardBaseInfo = new CardBaseInfo();
        stCardBaseInfo = (CardBaseInfo)jceinputstream.read(cache_stCardBaseInfo, 0, false);
        AID = jceinputstream.readString(1, false);
        // The current int values are the defaults for absent tags 2 and 3, so a missing tag leaves
        // the field unchanged (0 on a fresh object).
        eCardLifeStatus = jceinputstream.read(eCardLifeStatus, 2, false);
        eMngLevel = jceinputstream.read(eMngLevel, 3, false);
    }

    /**
     * Stores the string as given. A null AID makes writeTo leave tag 1 out.
     */
    public void setAID(String aid)
    {
        AID = aid;
    }

    public void setECardLifeStatus(int eCardLifeStatus)
    {
        this.eCardLifeStatus = eCardLifeStatus;
    }

    public void setEMngLevel(int eMngLevel)
    {
        this.eMngLevel = eMngLevel;
    }

    public void setStCardBaseInfo(CardBaseInfo cardbaseinfo)
    {
        stCardBaseInfo = cardbaseinfo;
    }

    /**
     * The tags must match readFrom. The nested struct and AID are skipped when null, while both
     * ints are always written, even when 0.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(stCardBaseInfo != null)
            jceoutputstream.write(stCardBaseInfo, 0);
        if(AID != null)
            jceoutputstream.write(AID, 1);
        jceoutputstream.write(eCardLifeStatus, 2);
        jceoutputstream.write(eMngLevel, 3);
    }

    public CardBaseInfo stCardBaseInfo;
    public String AID;
    public int eCardLifeStatus;
    public int eMngLevel;
    static int cache_eCardLifeStatus;
    static int cache_eMngLevel;
    static CardBaseInfo cache_stCardBaseInfo;
}
