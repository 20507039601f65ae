/*
 * A Jce-serializable pair of long values written under tag 0 and tag 1. PayConfig decodes a list
 * of these using a template instance of this class.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PayRechargeAmount extends JceStruct implements Cloneable {

    /**
     * Both fields default to 0. writeTo always emits them, so a default instance still produces
     * tags 0 and 1.
     */
    public long iTotalFee = 0L;
    public long iActivityAmount = 0L;

    public PayRechargeAmount() {
    }

    /**
     * Stores both values as given, with no range checks. Negative values are accepted.
     */
    public PayRechargeAmount(long iTotalFee, long iActivityAmount) {
        this.iTotalFee = iTotalFee;
        this.iActivityAmount = iActivityAmount;
    }

    public String className() {
        return "TRom.PayRechargeAmount";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // should never happen
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.iTotalFee, "iTotalFee");
        _os.display(this.iActivityAmount, "iActivityAmount");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        // The first value is marked true and the last false, matching the order used by display.
        _os.displaySimple(this.iTotalFee, true);
        _os.displaySimple(this.iActivityAmount, false);

    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        PayRechargeAmount t = (PayRechargeAmount) o;
        // Both longs must match. The second comparison is skipped if the first differs.
        return (JceUtil.equals(this.iTotalFee, t.iTotalFee))
                && (JceUtil.equals(this.iActivityAmount, t.iActivityAmount));
    }

    public String fullClassName() {
        return "TRom.PayRechargeAmount";
    }

    public long getIActivityAmount() {
        return iActivityAmount;
    }

    public long getITotalFee() {
        return iTotalFee;
    }

    @Override
    public int hashCode() {
        // Always returns 0 after printing a stack trace, so every instance shares one hash value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes the current value as the fallback. An instance made by the no-argument
        // constructor keeps 0 when a tag is absent.
        this.iTotalFee = _is.read(this.iTotalFee, 0, false);

        this.iActivityAmount = _is.read(this.iActivityAmount, 1, false);

    }

    public void setIActivityAmount(long iActivityAmount) {
        this.iActivityAmount = iActivityAmount;
    }

    public void setITotalFee(long iTotalFee) {
        this.iTotalFee = iTotalFee;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // There is no null check because both fields are primitive longs, so both tags are written
        // on every call.
        _os.write(this.iTotalFee, 0);
        _os.write(this.iActivityAmount, 1);
    }
}
