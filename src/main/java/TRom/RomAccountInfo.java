/*
 * Holds one account record of five strings and four ints that JCE code writes under tags 0 to 8
 * and reads back under the same tags. writeTo and readFrom must keep each tag number and field
 * type matched, because the tag, not the order of fields, links a written value to its field.
 * String fields left null are skipped on write, while the int fields are always written. display
 * and displaySimple render the same nine fields in tag order for logs.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountInfo extends JceStruct implements Cloneable
{
    static int cache_eRomAccountType;
    static int cache_eRomTokenType;

    /**
     * The defaults let a fresh record write every tag from 0 to 8, because every string starts
     * empty rather than null. iDAId starts at -1 rather than 0, and the token type starts at the
     * value of RomTokenType.A2_TOKEN.
     */
    public RomAccountInfo()
    {
        sAccount = "";
        sAccountToken = "";
        eRomAccountType = 0;
        eRomTokenType = RomTokenType.A2_TOKEN.getValue();
        iTokenAppId = 0;
        sUnionId = "";
        iDAId = -1;
        sPLAccount = "";
        sPLAccountToken = "";
    }

    /**
     * Each argument replaces the default set just above it, so a null string argument stays null
     * and writeTo later omits that tag. The ints are taken as given, with no range check.
     */
    public RomAccountInfo(String account, String accountToken, int accountType, int tokenType, int tokenAppId, 
            String unionId, int daId, String plAccount, String plAccountToken)
    {
        sAccount = "";
        sAccountToken = "";
        eRomAccountType = 0;
        eRomTokenType = RomTokenType.A2_TOKEN.getValue();
        iTokenAppId = 0;
        sUnionId = "";
        iDAId = -1;
        sPLAccount = "";
        sPLAccountToken = "";
        sAccount = account;
        sAccountToken = accountToken;
        eRomAccountType = accountType;
        eRomTokenType = tokenType;
        iTokenAppId = tokenAppId;
        sUnionId = unionId;
        iDAId = daId;
        sPLAccount = plAccount;
        sPLAccountToken = plAccountToken;
    }

    public String className()
    {
        return "TRom.RomAccountInfo";
    }

    /**
     * Copies through super.clone. If cloning is refused, the assert fires when assertions are
     * enabled; otherwise null is returned.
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

    /**
     * Writes each field with its name at the given indent level, in tag order 0 to 8.
     */
    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(sAccount, "sAccount");
        jcedisplayer.display(sAccountToken, "sAccountToken");
        jcedisplayer.display(eRomAccountType, "eRomAccountType");
        jcedisplayer.display(eRomTokenType, "eRomTokenType");
        jcedisplayer.display(iTokenAppId, "iTokenAppId");
        jcedisplayer.display(sUnionId, "sUnionId");
        jcedisplayer.display(iDAId, "iDAId");
        jcedisplayer.display(sPLAccount, "sPLAccount");
        jcedisplayer.display(sPLAccountToken, "sPLAccountToken");
    }

    /**
     * Prints values only, in the same order. Every call but the last passes true, so the flag is
     * off only for sPLAccountToken.
     */
    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(sAccount, true);
        jcedisplayer.displaySimple(sAccountToken, true);
        jcedisplayer.displaySimple(eRomAccountType, true);
        jcedisplayer.displaySimple(eRomTokenType, true);
        jcedisplayer.displaySimple(iTokenAppId, true);
        jcedisplayer.displaySimple(sUnionId, true);
        jcedisplayer.displaySimple(iDAId, true);
        jcedisplayer.displaySimple(sPLAccount, true);
        jcedisplayer.displaySimple(sPLAccountToken, false);
    }

    /**
     * Two records are equal only when all nine fields match pairwise through JceUtil.equals,
     * strings and ints alike.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        RomAccountInfo romaccountinfo = (RomAccountInfo)obj;
        return JceUtil.equals(sAccount, romaccountinfo.sAccount) && JceUtil.equals(sAccountToken, romaccountinfo.sAccountToken) && JceUtil.equals(eRomAccountType, romaccountinfo.eRomAccountType) && JceUtil.equals(eRomTokenType, romaccountinfo.eRomTokenType) && JceUtil.equals(iTokenAppId, romaccountinfo.iTokenAppId) && JceUtil.equals(sUnionId, romaccountinfo.sUnionId) && JceUtil.equals(iDAId, romaccountinfo.iDAId) && JceUtil.equals(sPLAccount, romaccountinfo.sPLAccount) && JceUtil.equals(sPLAccountToken, romaccountinfo.sPLAccountToken);
    }

    public String fullClassName()
    {
        return "TRom.RomAccountInfo";
    }

    public int getERomAccountType()
    {
        return eRomAccountType;
    }

    public int getERomTokenType()
    {
        return eRomTokenType;
    }

    public int getIDAId()
    {
        return iDAId;
    }

    public int getITokenAppId()
    {
        return iTokenAppId;
    }

    public String getSAccount()
    {
        return sAccount;
    }

    public String getSAccountToken()
    {
        return sAccountToken;
    }

    public String getSPLAccount()
    {
        return sPLAccount;
    }

    public String getSPLAccountToken()
    {
        return sPLAccountToken;
    }

    public String getSUnionId()
    {
        return sUnionId;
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
     * Reads tags 0 to 8 as optional. For each int field, the current value is passed in as the
     * fallback for a tag the stream lacks. For example, reading a stream that has no tag 6 into a
     * default-built record leaves iDAId at -1.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        sAccount = jceinputstream.readString(0, false);
        sAccountToken = jceinputstream.readString(1, false);
        eRomAccountType = jceinputstream.read(eRomAccountType, 2, false);
        eRomTokenType = jceinputstream.read(eRomTokenType, 3, false);
        iTokenAppId = jceinputstream.read(iTokenAppId, 4, false);
        sUnionId = jceinputstream.readString(5, false);
        iDAId = jceinputstream.read(iDAId, 6, false);
        sPLAccount = jceinputstream.readString(7, false);
        sPLAccountToken = jceinputstream.readString(8, false);
    }

    public void setERomAccountType(int accountType)
    {
        eRomAccountType = accountType;
    }

    public void setERomTokenType(int tokenType)
    {
        eRomTokenType = tokenType;
    }

    public void setIDAId(int daId)
    {
        iDAId = daId;
    }

    public void setITokenAppId(int tokenAppId)
    {
        iTokenAppId = tokenAppId;
    }

    public void setSAccount(String account)
    {
        sAccount = account;
    }

    public void setSAccountToken(String accountToken)
    {
        sAccountToken = accountToken;
    }

    public void setSPLAccount(String plAccount)
    {
        sPLAccount = plAccount;
    }

    public void setSPLAccountToken(String plAccountToken)
    {
        sPLAccountToken = plAccountToken;
    }

    public void setSUnionId(String unionId)
    {
        sUnionId = unionId;
    }

    /**
     * The tags here must match readFrom: 0, 1, 5, 7 and 8 for strings, and 2, 3, 4 and 6 for ints.
     * A string is written only when non-null, so a record with sUnionId null sends tags 0 to 4 and
     * 6 to 8, and no tag 5. The ints have no such check and are always sent, including the -1
     * default of iDAId.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(sAccount != null)
            jceoutputstream.write(sAccount, 0);
        if(sAccountToken != null)
            jceoutputstream.write(sAccountToken, 1);
        jceoutputstream.write(eRomAccountType, 2);
        jceoutputstream.write(eRomTokenType, 3);
        jceoutputstream.write(iTokenAppId, 4);
        if(sUnionId != null)
            jceoutputstream.write(sUnionId, 5);
        jceoutputstream.write(iDAId, 6);
        if(sPLAccount != null)
            jceoutputstream.write(sPLAccount, 7);
        if(sPLAccountToken != null)
            jceoutputstream.write(sPLAccountToken, 8);
    }

    /**
     * The getters, setters and stream methods all share these public fields. The setters store any
     * value, null included, without checks.
     */
    public String sAccount;
    public String sAccountToken;
    public int eRomAccountType;
    public int eRomTokenType;
    public int iTokenAppId;
    public String sUnionId;
    public int iDAId;
    public String sPLAccount;
    public String sPLAccountToken;
}
