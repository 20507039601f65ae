/*
 * A Jce-serializable record holding seventeen public fields: strings, long amounts and flags, and
 * a list of PayRechargeAmount entries. writeTo emits each field under a fixed numeric tag from 0
 * to 16 and skips null references. readFrom reads the same tags back in the same ascending order,
 * so a tag number changed on one side must change on the other, and in any peer that decodes this
 * struct. display and displaySimple print the same fields in that same order. A static list shared
 * by every instance supplies the element type when the list field is decoded.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PayConfig extends JceStruct implements Cloneable {

    /**
     * Template only, never a data holder: it is created on the first readFrom call with a single
     * default PayRechargeAmount and then reused by every later readFrom on any instance. writeTo,
     * display and equals do not touch it.
     */
    static ArrayList<PayRechargeAmount> cache_vPayRechargeAmountList;

    /**
     * Defaults are empty strings, zero longs and a null list. Because writeTo skips null
     * references, a default-constructed object writes every tag except 8.
     */
    public String sInstanceAId = "";
    public String sCardId = "";
    public long iActivityFlag = 0L;
    public long icardSwitchStatus = 0L;
    public long iChargeAmount = 0L;
    public String sChargeDesc = "";
    public long iActivityAmount = 0L;
    public String sActivityDesc = "";
    /**
     * Stays null until it is set, passed to the constructor, or filled by readFrom. Null here
     * means tag 8 is left out of the output.
     */
    public ArrayList<PayRechargeAmount> vPayRechargeAmountList = null;
    public String sIssuerName = "";
    public String sCardFaceURL = "";
    public String sCardICONURL = "";
    public long iMaxRechargeAmount = 0L;
    public long iRechargeActivityFlag = 0L;
    public String sActivityStart = "";
    public String sActivityEnd = "";
    public String sReChargeDesc = "";

    public PayConfig() {
    }

    /**
     * Each argument is stored as given, with no checks. Null strings or a null list are accepted,
     * and writeTo later omits their tags.
     */
    public PayConfig(String sInstanceAId,
                     String sCardId,
                     long iActivityFlag,
                     long icardSwitchStatus,
                     long iChargeAmount,
                     String sChargeDesc,
                     long iActivityAmount,
                     String sActivityDesc,
                     ArrayList<PayRechargeAmount> vPayRechargeAmountList,
                     String sIssuerName,
                     String sCardFaceURL,
                     String sCardICONURL,
                     long iMaxRechargeAmount,
                     long iRechargeActivityFlag,
                     String sActivityStart,
                     String sActivityEnd,
                     String sReChargeDesc) {
        this.sInstanceAId = sInstanceAId;
        this.sCardId = sCardId;
        this.iActivityFlag = iActivityFlag;
        this.icardSwitchStatus = icardSwitchStatus;
        this.iChargeAmount = iChargeAmount;
        this.sChargeDesc = sChargeDesc;
        this.iActivityAmount = iActivityAmount;
        this.sActivityDesc = sActivityDesc;
        // The caller's list is kept by reference, so later changes the caller makes to that list
        // show up in this object and in what it serializes.
        this.vPayRechargeAmountList = vPayRechargeAmountList;
        this.sIssuerName = sIssuerName;
        this.sCardFaceURL = sCardFaceURL;
        this.sCardICONURL = sCardICONURL;
        this.iMaxRechargeAmount = iMaxRechargeAmount;
        this.iRechargeActivityFlag = iRechargeActivityFlag;
        this.sActivityStart = sActivityStart;
        this.sActivityEnd = sActivityEnd;
        this.sReChargeDesc = sReChargeDesc;
    }

    /**
     * Returns the same literal as fullClassName. Both carry the package prefix.
     */
    public String className() {
        return "TRom.PayConfig";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // The class implements Cloneable, so this call is not expected to throw. If it did,
            // the method would return null, and the assert below only fires when assertions are
            // enabled.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // should never happen
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Writes one labelled entry per field into sb at the given nesting level, in tag order, so
        // the output lines up with the wire layout.
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.sInstanceAId, "sInstanceAId");
        _os.display(this.sCardId, "sCardId");
        _os.display(this.iActivityFlag, "iActivityFlag");
        _os.display(this.icardSwitchStatus, "icardSwitchStatus");
        _os.display(this.iChargeAmount, "iChargeAmount");
        _os.display(this.sChargeDesc, "sChargeDesc");
        _os.display(this.iActivityAmount, "iActivityAmount");
        _os.display(this.sActivityDesc, "sActivityDesc");
        _os.display(this.vPayRechargeAmountList, "vPayRechargeAmountList");
        _os.display(this.sIssuerName, "sIssuerName");
        _os.display(this.sCardFaceURL, "sCardFaceURL");
        _os.display(this.sCardICONURL, "sCardICONURL");
        _os.display(this.iMaxRechargeAmount, "iMaxRechargeAmount");
        _os.display(this.iRechargeActivityFlag, "iRechargeActivityFlag");
        _os.display(this.sActivityStart, "sActivityStart");
        _os.display(this.sActivityEnd, "sActivityEnd");
        _os.display(this.sReChargeDesc, "sReChargeDesc");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        // The trailing flag is true for every field except sReChargeDesc, the last one, which gets
        // false.
        _os.displaySimple(this.sInstanceAId, true);
        _os.displaySimple(this.sCardId, true);
        _os.displaySimple(this.iActivityFlag, true);
        _os.displaySimple(this.icardSwitchStatus, true);
        _os.displaySimple(this.iChargeAmount, true);
        _os.displaySimple(this.sChargeDesc, true);
        _os.displaySimple(this.iActivityAmount, true);
        _os.displaySimple(this.sActivityDesc, true);
        _os.displaySimple(this.vPayRechargeAmountList, true);
        _os.displaySimple(this.sIssuerName, true);
        _os.displaySimple(this.sCardFaceURL, true);
        _os.displaySimple(this.sCardICONURL, true);
        _os.displaySimple(this.iMaxRechargeAmount, true);
        _os.displaySimple(this.iRechargeActivityFlag, true);
        _os.displaySimple(this.sActivityStart, true);
        _os.displaySimple(this.sActivityEnd, true);
        _os.displaySimple(this.sReChargeDesc, false);

    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        PayConfig t = (PayConfig) o;
        // Every field is compared through JceUtil.equals in tag order, and the && chain stops at
        // the first mismatch. All seventeen must match for a result of true.
        return (JceUtil.equals(this.sInstanceAId, t.sInstanceAId))
                && (JceUtil.equals(this.sCardId, t.sCardId))
                && (JceUtil.equals(this.iActivityFlag, t.iActivityFlag))
                && (JceUtil.equals(this.icardSwitchStatus, t.icardSwitchStatus))
                && (JceUtil.equals(this.iChargeAmount, t.iChargeAmount))
                && (JceUtil.equals(this.sChargeDesc, t.sChargeDesc))
                && (JceUtil.equals(this.iActivityAmount, t.iActivityAmount))
                && (JceUtil.equals(this.sActivityDesc, t.sActivityDesc))
                && (JceUtil.equals(this.vPayRechargeAmountList, t.vPayRechargeAmountList))
                && (JceUtil.equals(this.sIssuerName, t.sIssuerName))
                && (JceUtil.equals(this.sCardFaceURL, t.sCardFaceURL))
                && (JceUtil.equals(this.sCardICONURL, t.sCardICONURL))
                && (JceUtil.equals(this.iMaxRechargeAmount, t.iMaxRechargeAmount))
                && (JceUtil.equals(this.iRechargeActivityFlag, t.iRechargeActivityFlag))
                && (JceUtil.equals(this.sActivityStart, t.sActivityStart))
                && (JceUtil.equals(this.sActivityEnd, t.sActivityEnd))
                && (JceUtil.equals(this.sReChargeDesc, t.sReChargeDesc));
    }

    public String fullClassName() {
        return "TRom.PayConfig";
    }

    /**
     * The getters and setters below read and write the public fields directly and add no checks or
     * copying.
     */
    public long getIActivityAmount() {
        return iActivityAmount;
    }

    public long getIActivityFlag() {
        return iActivityFlag;
    }

    public long getIChargeAmount() {
        return iChargeAmount;
    }

    public long getIMaxRechargeAmount() {
        return iMaxRechargeAmount;
    }

    public long getIRechargeActivityFlag() {
        return iRechargeActivityFlag;
    }

    public long getIcardSwitchStatus() {
        return icardSwitchStatus;
    }

    public String getSActivityDesc() {
        return sActivityDesc;
    }

    public String getSActivityEnd() {
        return sActivityEnd;
    }

    public String getSActivityStart() {
        return sActivityStart;
    }

    public String getSCardFaceURL() {
        return sCardFaceURL;
    }

    public String getSCardICONURL() {
        return sCardICONURL;
    }

    public String getSCardId() {
        return sCardId;
    }

    public String getSChargeDesc() {
        return sChargeDesc;
    }

    public String getSInstanceAId() {
        return sInstanceAId;
    }

    public String getSIssuerName() {
        return sIssuerName;
    }

    public String getSReChargeDesc() {
        return sReChargeDesc;
    }

    public ArrayList<PayRechargeAmount> getVPayRechargeAmountList() {
        return vPayRechargeAmountList;
    }

    @Override
    public int hashCode() {
        try {
            // Each call builds an exception only to print its stack trace, then returns 0. Every
            // instance therefore has the same hash value whatever its fields hold.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Fields are read in ascending tag order from 0 to 16, mirroring writeTo. Every read
        // passes required=false, so a tag missing from the input does not by itself stop decoding.
        this.sInstanceAId = _is.readString(0, false);

        this.sCardId = _is.readString(1, false);

        // The field's current value is passed as the fallback. For example, on a freshly
        // constructed object with no tag 2 in the input, iActivityFlag stays 0.
        this.iActivityFlag = _is.read(this.iActivityFlag, 2, false);

        this.icardSwitchStatus = _is.read(this.icardSwitchStatus, 3, false);

        this.iChargeAmount = _is.read(this.iChargeAmount, 4, false);

        this.sChargeDesc = _is.readString(5, false);

        this.iActivityAmount = _is.read(this.iActivityAmount, 6, false);

        this.sActivityDesc = _is.readString(7, false);

        // Built only once, on the first call. The check-then-assign runs without locking on a
        // static shared by all instances.
        if (null == cache_vPayRechargeAmountList) {
            // template element tells the stream which type the list holds
            cache_vPayRechargeAmountList = new ArrayList<PayRechargeAmount>();
            PayRechargeAmount amount = new PayRechargeAmount();
            cache_vPayRechargeAmountList.add(amount);
        }
        // The stream's result comes back as Object and is cast to the list type without a runtime
        // check of its elements.
        this.vPayRechargeAmountList = (ArrayList<PayRechargeAmount>) _is.read(cache_vPayRechargeAmountList, 8, false);

        this.sIssuerName = _is.readString(9, false);

        this.sCardFaceURL = _is.readString(10, false);

        this.sCardICONURL = _is.readString(11, false);

        // Tags 12 and 13 are long fields like tags 2 to 4, and they also fall back to their
        // current values.
        this.iMaxRechargeAmount = _is.read(this.iMaxRechargeAmount, 12, false);

        this.iRechargeActivityFlag = _is.read(this.iRechargeActivityFlag, 13, false);

        this.sActivityStart = _is.readString(14, false);

        this.sActivityEnd = _is.readString(15, false);

        // Tag 16 is the highest tag, so a peer that writes more tags than this has them left
        // unread here.
        this.sReChargeDesc = _is.readString(16, false);

    }

    public void setIActivityAmount(long iActivityAmount) {
        this.iActivityAmount = iActivityAmount;
    }

    public void setIActivityFlag(long iActivityFlag) {
        this.iActivityFlag = iActivityFlag;
    }

    public void setIChargeAmount(long iChargeAmount) {
        this.iChargeAmount = iChargeAmount;
    }

    public void setIMaxRechargeAmount(long iMaxRechargeAmount) {
        this.iMaxRechargeAmount = iMaxRechargeAmount;
    }

    public void setIRechargeActivityFlag(long iRechargeActivityFlag) {
        this.iRechargeActivityFlag = iRechargeActivityFlag;
    }

    public void setIcardSwitchStatus(long icardSwitchStatus) {
        this.icardSwitchStatus = icardSwitchStatus;
    }

    public void setSActivityDesc(String sActivityDesc) {
        this.sActivityDesc = sActivityDesc;
    }

    public void setSActivityEnd(String sActivityEnd) {
        this.sActivityEnd = sActivityEnd;
    }

    public void setSActivityStart(String sActivityStart) {
        this.sActivityStart = sActivityStart;
    }

    public void setSCardFaceURL(String sCardFaceURL) {
        this.sCardFaceURL = sCardFaceURL;
    }

    public void setSCardICONURL(String sCardICONURL) {
        this.sCardICONURL = sCardICONURL;
    }

    public void setSCardId(String sCardId) {
        this.sCardId = sCardId;
    }

    public void setSChargeDesc(String sChargeDesc) {
        this.sChargeDesc = sChargeDesc;
    }

    public void setSInstanceAId(String sInstanceAId) {
        this.sInstanceAId = sInstanceAId;
    }

    public void setSIssuerName(String sIssuerName) {
        this.sIssuerName = sIssuerName;
    }

    public void setSReChargeDesc(String sReChargeDesc) {
        this.sReChargeDesc = sReChargeDesc;
    }

    public void setVPayRechargeAmountList(ArrayList<PayRechargeAmount> vPayRechargeAmountList) {
        this.vPayRechargeAmountList = vPayRechargeAmountList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Strings and the list are written only when non-null. A peer reading this output sees
        // those tags as absent rather than empty.
        if (this.sInstanceAId != null) {
            _os.write(this.sInstanceAId, 0);
        }
        if (this.sCardId != null) {
            _os.write(this.sCardId, 1);
        }
        // Long fields are always written, even when 0, so tags 2, 3, 4, 6, 12 and 13 are always
        // present in the output.
        _os.write(this.iActivityFlag, 2);
        _os.write(this.icardSwitchStatus, 3);
        _os.write(this.iChargeAmount, 4);
        if (this.sChargeDesc != null) {
            _os.write(this.sChargeDesc, 5);
        }
        _os.write(this.iActivityAmount, 6);
        if (this.sActivityDesc != null) {
            _os.write(this.sActivityDesc, 7);
        }
        if (this.vPayRechargeAmountList != null) {
            // When the list is non-null it is written even if it is empty. Only a null list drops
            // tag 8.
            _os.write(this.vPayRechargeAmountList, 8);
        }
        if (this.sIssuerName != null) {
            _os.write(this.sIssuerName, 9);
        }
        if (this.sCardFaceURL != null) {
            _os.write(this.sCardFaceURL, 10);
        }
        if (this.sCardICONURL != null) {
            _os.write(this.sCardICONURL, 11);
        }
        _os.write(this.iMaxRechargeAmount, 12);
        _os.write(this.iRechargeActivityFlag, 13);
        if (this.sActivityStart != null) {
            _os.write(this.sActivityStart, 14);
        }
        if (this.sActivityEnd != null) {
            _os.write(this.sActivityEnd, 15);
        }
        if (this.sReChargeDesc != null) {
            _os.write(this.sReChargeDesc, 16);
        }
    }
}
