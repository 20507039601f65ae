/*
 * Carries the result code of an OTP verification as a Jce struct with a single int field at tag 0,
 * written by writeTo and read back by readFrom.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/*
//OTP验证应答包
*/
public final class PayBankVerifyOtpRsp extends JceStruct
        implements Cloneable {
    /**
     * Result code, serialized at tag 0; it is 0 until set by the constructor, the setter or
     * readFrom.
     */
    public int iRet = 0;

    public PayBankVerifyOtpRsp() {
    }

    public PayBankVerifyOtpRsp(int iRet) {
        this.iRet = iRet;
    }

    public String className() {
        return "TRom.PayBankVerifyOtpRsp";
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.iRet, "iRet");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        // false because iRet is the only field, so no separator is appended after it.
        jd.displaySimple(this.iRet, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PayBankVerifyOtpRsp t = (PayBankVerifyOtpRsp) o;
        return JceUtil.equals(this.iRet, t.iRet);
    }

    public String fullClassName() {
        return "TRom.PayBankVerifyOtpRsp";
    }

    public int getIRet() {
        return this.iRet;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * The current iRet is passed as the fallback, so when the optional tag 0 is missing the field
     * keeps its value instead of the read failing.
     */
    public void readFrom(JceInputStream _is) {
        this.iRet = _is.read(this.iRet, 0, false);
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    /**
     * Being a primitive, iRet is always written, unlike the nullable reference fields of the
     * request types.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
    }
}
