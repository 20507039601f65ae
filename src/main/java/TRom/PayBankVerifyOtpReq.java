/*
 * Carries a one-time-password verification request for a bank card in the Jce wire format: a
 * request head, issuer details, the card number and the OTP. writeTo and readFrom must agree on
 * tags 0 to 3, with one tag per field in declaration order. Fields left null are not written, and
 * the reader treats their tags as missing. The two static caches are shared by every instance and
 * only give readFrom a template of each nested type to decode.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/*
//OTP验证请求包
*/
public final class PayBankVerifyOtpReq extends JceStruct
        implements Cloneable {
    /**
     * Created lazily on the first readFrom and then reused by every instance as the decoding
     * template for tag 0; the next field plays the same role for tag 1.
     */
    static PayReqHead cache_stPayReqHead;
    static IssuerInfo cache_stIssuerInfo;

    public PayReqHead stPayReqHead = null;

    public IssuerInfo stIssuerInfo = null;

    public String sCardPan = "";

    public String sOtp = "";

    public PayBankVerifyOtpReq() {
    }

    public PayBankVerifyOtpReq(PayReqHead stPayReqHead, IssuerInfo stIssuerInfo, String sCardPan, String sOtp) {
        this.stPayReqHead = stPayReqHead;
        this.stIssuerInfo = stIssuerInfo;
        this.sCardPan = sCardPan;
        this.sOtp = sOtp;
    }

    public String className() {
        return "TRom.PayBankVerifyOtpReq";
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

    /**
     * Writes each field with its name, in tag order, into sb at the given indent level for
     * readable debug output.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.stPayReqHead, "stPayReqHead");
        jd.display(this.stIssuerInfo, "stIssuerInfo");
        jd.display(this.sCardPan, "sCardPan");
        jd.display(this.sOtp, "sOtp");
    }

    /**
     * Every flag but the last is true, so a separator follows each value except sOtp.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(this.stPayReqHead, true);
        jd.displaySimple(this.stIssuerInfo, true);
        jd.displaySimple(this.sCardPan, true);
        jd.displaySimple(this.sOtp, false);
    }

    /**
     * Compares the four fields in tag order through JceUtil.equals; the && chain stops at the
     * first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PayBankVerifyOtpReq t = (PayBankVerifyOtpReq) o;
        return (JceUtil.equals(this.stPayReqHead, t.stPayReqHead)) && (JceUtil.equals(this.stIssuerInfo, t.stIssuerInfo)) && (JceUtil.equals(this.sCardPan, t.sCardPan)) && (JceUtil.equals(this.sOtp, t.sOtp));
    }

    public String fullClassName() {
        return "TRom.PayBankVerifyOtpReq";
    }

    public String getSCardPan() {
        return this.sCardPan;
    }

    public String getSOtp() {
        return this.sOtp;
    }

    public IssuerInfo getStIssuerInfo() {
        return this.stIssuerInfo;
    }

    public PayReqHead getStPayReqHead() {
        return this.stPayReqHead;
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
     * Tags 0 to 3 are all read as optional, so a missing tag does not throw; the read order
     * follows the tag order used by writeTo.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_stPayReqHead == null) {
            cache_stPayReqHead = new PayReqHead();
        }
        this.stPayReqHead = ((PayReqHead) _is.read(cache_stPayReqHead, 0, false));

        if (cache_stIssuerInfo == null) {
            cache_stIssuerInfo = new IssuerInfo();
        }
        this.stIssuerInfo = ((IssuerInfo) _is.read(cache_stIssuerInfo, 1, false));

        this.sCardPan = _is.readString(2, false);

        this.sOtp = _is.readString(3, false);
    }

    public void setSCardPan(String sCardPan) {
        this.sCardPan = sCardPan;
    }

    public void setSOtp(String sOtp) {
        this.sOtp = sOtp;
    }

    public void setStIssuerInfo(IssuerInfo stIssuerInfo) {
        this.stIssuerInfo = stIssuerInfo;
    }

    public void setStPayReqHead(PayReqHead stPayReqHead) {
        this.stPayReqHead = stPayReqHead;
    }

    /**
     * Null fields are skipped rather than written, so their tag is simply absent from the stream.
     * The tag numbers here must stay equal to those in readFrom, or fields would be decoded into
     * the wrong members.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.stPayReqHead != null) {
            _os.write(this.stPayReqHead, 0);
        }
        if (this.stIssuerInfo != null) {
            _os.write(this.stIssuerInfo, 1);
        }
        if (this.sCardPan != null) {
            _os.write(this.sCardPan, 2);
        }
        if (this.sOtp != null)
            _os.write(this.sOtp, 3);
    }
}
