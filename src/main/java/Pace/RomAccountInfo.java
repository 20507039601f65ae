/*
 * Holds one account's credentials and identifiers as a tagged record that converts between an
 * object and a JCE byte stream. writeTo puts each field under a fixed numeric tag from 0 to 8, and
 * readFrom reads the same tags back, so both methods must keep the same tag numbers and types for
 * a round trip to work. readFrom reads every field as optional. display and displaySimple render
 * the same nine fields, in tag order, as text.
 */
package Pace;

import TRom.RomTokenType;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountInfo extends JceStruct implements Cloneable {

    public String className() {
        return "Pace.RomAccountInfo";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
         
            assert(false);
        }
        return o;
    }

    /**
     * Writes each field on its own labelled entry, in tag order, into the caller's builder; l is
     * handed to JceDisplayer as the indent level.
     */
    public void display(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.display(this.sAccount, "sAccount");
        _jd.display(this.sAccountToken, "sAccountToken");
        _jd.display(this.eRomAccountType, "eRomAccountType");
        _jd.display(this.eRomTokenType, "eRomTokenType");
        _jd.display(this.iTokenAppId, "iTokenAppId");
        _jd.display(this.sUnionId, "sUnionId");
        _jd.display(this.iDAId, "iDAId");
        _jd.display(this.sPLAccount, "sPLAccount");
        _jd.display(this.sPLAccountToken, "sPLAccountToken");
    }

    /**
     * Writes only the values, in tag order; every field but the last passes true so a separator
     * follows it, and sPLAccountToken passes false so the output ends without a trailing
     * separator.
     */
    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.displaySimple(this.sAccount, true);
        _jd.displaySimple(this.sAccountToken, true);
        _jd.displaySimple(this.eRomAccountType, true);
        _jd.displaySimple(this.eRomTokenType, true);
        _jd.displaySimple(this.iTokenAppId, true);
        _jd.displaySimple(this.sUnionId, true);
        _jd.displaySimple(this.iDAId, true);
        _jd.displaySimple(this.sPLAccount, true);
        _jd.displaySimple(this.sPLAccountToken, false);
    }

    /**
     * Two records are equal only when all nine fields match under JceUtil.equals, compared in tag
     * order; a null argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            RomAccountInfo e = (RomAccountInfo)o;
            ret = (
                    JceUtil.equals(this.sAccount, e.sAccount) &&
                            JceUtil.equals(this.sAccountToken, e.sAccountToken) &&
                            JceUtil.equals(this.eRomAccountType, e.eRomAccountType) &&
                            JceUtil.equals(this.eRomTokenType, e.eRomTokenType) &&
                            JceUtil.equals(this.iTokenAppId, e.iTokenAppId) &&
                            JceUtil.equals(this.sUnionId, e.sUnionId) &&
                            JceUtil.equals(this.iDAId, e.iDAId) &&
                            JceUtil.equals(this.sPLAccount, e.sPLAccount) &&
                            JceUtil.equals(this.sPLAccountToken, e.sPLAccountToken)
            );
        }
        return ret;
    }

    public String fullClassName() {
        return "Pace.RomAccountInfo";
    }

    public int getERomAccountType() {
        return eRomAccountType;
    }

    public int getERomTokenType() {
        return eRomTokenType;
    }

    public int getIDAId() {
        return iDAId;
    }

    public int getITokenAppId() {
        return iTokenAppId;
    }

    public String getSAccount() {
        return sAccount;
    }

    public String getSAccountToken() {
        return sAccountToken;
    }

    public String getSPLAccount() {
        return sPLAccount;
    }

    public String getSPLAccountToken() {
        return sPLAccountToken;
    }

    public String getSUnionId() {
        return sUnionId;
    }

    @Override
    public int hashCode() {
        int ret = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Fills the fields from the stream by tag, each read as optional; tags must match those used
     * in writeTo, or values land in the wrong field.
     */
    public void readFrom(JceInputStream _is) {
        this.sAccount = _is.readString(0, false);
        this.sAccountToken = _is.readString(1, false);
        // The current field value is passed in as the fallback, so when tag 2 is missing from the
        // stream the field keeps its value, such as the default 0.
        this.eRomAccountType = _is.read(eRomAccountType, 2, false);
        this.eRomTokenType = _is.read(eRomTokenType, 3, false);
        this.iTokenAppId = _is.read(iTokenAppId, 4, false);
        this.sUnionId = _is.readString(5, false);
        this.iDAId = _is.read(iDAId, 6, false);
        this.sPLAccount = _is.readString(7, false);
        this.sPLAccountToken = _is.readString(8, false);
    }

    public void setERomAccountType(int eRomAccountType) {
        this.eRomAccountType = eRomAccountType;
    }

    public void setERomTokenType(int eRomTokenType) {
        this.eRomTokenType = eRomTokenType;
    }

    public void setIDAId(int iDAId) {
        this.iDAId = iDAId;
    }

    public void setITokenAppId(int iTokenAppId) {
        this.iTokenAppId = iTokenAppId;
    }

    public void setSAccount(String sAccount) {
        this.sAccount = sAccount;
    }

    public void setSAccountToken(String sAccountToken) {
        this.sAccountToken = sAccountToken;
    }

    public void setSPLAccount(String sPLAccount) {
        this.sPLAccount = sPLAccount;
    }

    public void setSPLAccountToken(String sPLAccountToken) {
        this.sPLAccountToken = sPLAccountToken;
    }

    public void setSUnionId(String sUnionId) {
        this.sUnionId = sUnionId;
    }

    /**
     * String fields are written only when non-null, so a record with sUnionId set to null emits
     * tags 0 to 4 and 6 to 8, and a later readFrom finds no tag 5.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.sAccount) {
            _os.write(this.sAccount, 0);
        }
        if (null != this.sAccountToken) {
            _os.write(this.sAccountToken, 1);
        }
        // Int fields are always written, so even the default 0 or -1 values reach the stream under
        // their tags.
        _os.write(this.eRomAccountType, 2);
        _os.write(this.eRomTokenType, 3);
        _os.write(this.iTokenAppId, 4);
        if (null != this.sUnionId) {
            _os.write(this.sUnionId, 5);
        }
        _os.write(this.iDAId, 6);
        if (null != this.sPLAccount) {
            _os.write(this.sPLAccount, 7);
        }
        if (null != this.sPLAccountToken) {
            _os.write(this.sPLAccountToken, 8);
        }
    }

    public RomAccountInfo() {

    }

    /**
     * Sets all nine fields at once, in the same order as their tags, so argument position matches
     * tag number.
     */
    public RomAccountInfo(String sAccount, String sAccountToken, int eRomAccountType, int eRomTokenType, int iTokenAppId, String sUnionId, int iDAId, String sPLAccount, String sPLAccountToken) {
        this.sAccount = sAccount;
        this.sAccountToken = sAccountToken;
        this.eRomAccountType = eRomAccountType;
        this.eRomTokenType = eRomTokenType;
        this.iTokenAppId = iTokenAppId;
        this.sUnionId = sUnionId;
        this.iDAId = iDAId;
        this.sPLAccount = sPLAccount;
        this.sPLAccountToken = sPLAccountToken;
    }

    static int cache_eRomAccountType;
    static int cache_eRomTokenType;

    public String sAccount = "";
    public String sAccountToken = "";
    public int eRomAccountType = 0;
    /**
     * Starts as the int value of RomTokenType.A2_TOKEN, so a record that never sets a token type
     * still writes that value under tag 3.
     */
    public int eRomTokenType = RomTokenType.A2_TOKEN.getValue();
    public int iTokenAppId = 0;
    public String sUnionId = "";
    /**
     * Starts at -1 rather than 0; writeTo always writes it, so a reader sees -1 under tag 6 unless
     * a setter or the constructor changed it.
     */
    public int iDAId = -1;
    public String sPLAccount = "";
    public String sPLAccountToken = "";

}
