/*
 * Holds one bank card record as a JCE struct with six tagged fields, and converts it to and from
 * the JCE wire format. writeTo emits tags 0 to 5 in order and skips null references. readFrom
 * reads the same tags back, using static prototype objects that are built on the first read and
 * then shared by every instance. equals compares all six fields in tag order, and display and
 * displaySimple render them for logs.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BankCardInfo extends JceStruct
    implements Cloneable
{

    public BankCardInfo()
    {
        sCardPan = "";
        stIssuerInfo = null;
        sCardPicUrl = "";
        eBankCardStatus = 0;
        sUserTerms = "";
        vCardFlag = null;
    }

    /**
     * Every field is first reset to the no-argument default and then overwritten, so each argument
     * ends up stored exactly as given, null included. The issuer object and the list are kept by
     * reference.
     */
    public BankCardInfo(String cardPan, IssuerInfo issuerinfo, String cardPicUrl, int bankCardStatus, String userTerms, ArrayList<BankCardFlag> cardFlags)
    {
        sCardPan = "";
        stIssuerInfo = null;
        sCardPicUrl = "";
        eBankCardStatus = 0;
        sUserTerms = "";
        vCardFlag = null;
        sCardPan = cardPan;
        stIssuerInfo = issuerinfo;
        sCardPicUrl = cardPicUrl;
        eBankCardStatus = bankCardStatus;
        sUserTerms = userTerms;
        vCardFlag = cardFlags;
    }

    public String className()
    {
        return "TRom.BankCardInfo";
    }

    /**
     * Delegates to super.clone(). The class implements Cloneable, so the checked exception is not
     * expected. If it were thrown, the assert only fires with assertions enabled; otherwise obj
     * stays null and null is returned.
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
        jcedisplayer.display(sCardPan, "sCardPan");
        jcedisplayer.display(stIssuerInfo, "stIssuerInfo");
        jcedisplayer.display(sCardPicUrl, "sCardPicUrl");
        jcedisplayer.display(eBankCardStatus, "eBankCardStatus");
        jcedisplayer.display(sUserTerms, "sUserTerms");
        jcedisplayer.display(vCardFlag, "vCardFlag");
    }

    /**
     * Writes the values without field names. Each call but the last passes true to ask for a
     * separator after its value, so the output does not end with one.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(sCardPan, true);
        jcedisplayer.displaySimple(stIssuerInfo, true);
        jcedisplayer.displaySimple(sCardPicUrl, true);
        jcedisplayer.displaySimple(eBankCardStatus, true);
        jcedisplayer.displaySimple(sUserTerms, true);
        jcedisplayer.displaySimple(vCardFlag, false);
    }

    /**
     * A null argument returns false before the cast. Otherwise fields are compared in tag order,
     * and the first mismatch leaves result false. Only when the first five match does the
     * vCardFlag comparison decide the result.
     */
    public boolean equals(Object obj)
    {
        boolean result = false;
        if(obj == null)
            return result;
        BankCardInfo bankcardinfo = (BankCardInfo)obj;
        result = false;
        if(JceUtil.equals(sCardPan, bankcardinfo.sCardPan))
        {
            boolean sameIssuer = JceUtil.equals(stIssuerInfo, bankcardinfo.stIssuerInfo);
            if(sameIssuer)
            {
                boolean samePicUrl = JceUtil.equals(sCardPicUrl, bankcardinfo.sCardPicUrl);
                if(samePicUrl)
                {
                    boolean sameStatus = JceUtil.equals(eBankCardStatus, bankcardinfo.eBankCardStatus);
                    if(sameStatus)
                    {
                        boolean sameTerms = JceUtil.equals(sUserTerms, bankcardinfo.sUserTerms);
                        if(sameTerms)
                            result = JceUtil.equals(vCardFlag, bankcardinfo.vCardFlag);
                    }
                }
            }
        }
        return result;
    }

    public String fullClassName()
    {
        return "TRom.BankCardInfo";
    }

    public int getEBankCardStatus()
    {
        return eBankCardStatus;
    }

    public String getSCardPan()
    {
        return sCardPan;
    }

    public String getSCardPicUrl()
    {
        return sCardPicUrl;
    }

    public String getSUserTerms()
    {
        return sUserTerms;
    }

    public IssuerInfo getStIssuerInfo()
    {
        return stIssuerInfo;
    }

    public ArrayList<BankCardFlag> getVCardFlag()
    {
        return vCardFlag;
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
        // Each read names the tag it expects and passes false, marking the field as optional so
        // that an absent tag does not fail the read.
        sCardPan = jceinputstream.readString(0, false);
        // The static prototype is created only on the first call and is reused by every later
        // readFrom on any instance. It tells the stream which struct type to decode tag 1 as.
        if(cache_stIssuerInfo == null)
            cache_stIssuerInfo = new IssuerInfo();
        stIssuerInfo = (IssuerInfo)jceinputstream.read(cache_stIssuerInfo, 1, false);
        sCardPicUrl = jceinputstream.readString(2, false);
        // The current eBankCardStatus is passed in as the default for an absent tag 3, so a
        // missing tag leaves the field as it was (0 on a fresh object).
        eBankCardStatus = jceinputstream.read(eBankCardStatus, 3, false);
        sUserTerms = jceinputstream.readString(4, false);
        // The prototype list holds one BankCardFlag, which gives the stream an element of the
        // right type for decoding each entry of the tag 5 list. It is built once and shared, like
        // the issuer prototype.
        if(cache_vCardFlag == null)
        {
            cache_vCardFlag = new ArrayList<>();
            BankCardFlag bankcardflag = new BankCardFlag();
            cache_vCardFlag.add(bankcardflag);
        }
        vCardFlag = (ArrayList)jceinputstream.read(cache_vCardFlag, 5, false);
    }

    public void setEBankCardStatus(int eBankCardStatus)
    {
        this.eBankCardStatus = eBankCardStatus;
    }

    public void setSCardPan(String sCardPan)
    {
        this.sCardPan = sCardPan;
    }

    public void setSCardPicUrl(String sCardPicUrl)
    {
        this.sCardPicUrl = sCardPicUrl;
    }

    public void setSUserTerms(String sUserTerms)
    {
        this.sUserTerms = sUserTerms;
    }

    public void setStIssuerInfo(IssuerInfo issuerinfo)
    {
        stIssuerInfo = issuerinfo;
    }

    /**
     * Stores the caller's list reference itself. Later changes to that list show through the
     * getter and in what writeTo emits.
     */
    public void setVCardFlag(ArrayList<BankCardFlag> cardFlags)
    {
        vCardFlag = cardFlags;
    }

    /**
     * The tags here must stay identical to those in readFrom, or a peer would map values onto the
     * wrong fields. Null strings, a null issuer and a null list are skipped, so their tags are
     * absent. eBankCardStatus is an int and is always written, even when 0.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(sCardPan != null)
            jceoutputstream.write(sCardPan, 0);
        if(stIssuerInfo != null)
            jceoutputstream.write(stIssuerInfo, 1);
        if(sCardPicUrl != null)
            jceoutputstream.write(sCardPicUrl, 2);
        jceoutputstream.write(eBankCardStatus, 3);
        if(sUserTerms != null)
            jceoutputstream.write(sUserTerms, 4);
        if(vCardFlag != null)
            jceoutputstream.write(vCardFlag, 5);
    }

    public String sCardPan;
    public IssuerInfo stIssuerInfo;
    public String sCardPicUrl;
    public int eBankCardStatus;
    public String sUserTerms;
    public ArrayList<BankCardFlag> vCardFlag;
    static int cache_eBankCardStatus;
    static IssuerInfo cache_stIssuerInfo;
    static ArrayList<BankCardFlag> cache_vCardFlag;
}
