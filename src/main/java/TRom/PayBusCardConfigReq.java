/*
 * Carries a request for bus-card configuration as a Jce struct: a request head at tag 0 and an MD5
 * string at tag 1. readFrom decodes the head through a shared static template object. writeTo
 * leaves out any null field, so its tag is absent on the wire.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PayBusCardConfigReq extends JceStruct
        implements Cloneable {
    /**
     * Shared by all instances and created on the first readFrom; it only tells the stream which
     * type to decode at tag 0.
     */
    static PayReqHead cache_stHead;
    public PayReqHead stHead = null;

    /**
     * Serialized at tag 1; it defaults to the empty string rather than null, so a freshly built
     * request still writes it.
     */
    public String sMd5 = "";

    public PayBusCardConfigReq() {
    }

    public PayBusCardConfigReq(PayReqHead stHead, String sMd5) {
        this.stHead = stHead;
        this.sMd5 = sMd5;
    }

    public String className() {
        return "TRom.PayBusCardConfigReq";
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
        jd.display(this.stHead, "stHead");
        jd.display(this.sMd5, "sMd5");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(this.stHead, true);
        // false marks sMd5 as the last value, so no separator is appended after it.
        jd.displaySimple(this.sMd5, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PayBusCardConfigReq t = (PayBusCardConfigReq) o;
        return (JceUtil.equals(this.stHead, t.stHead)) && (JceUtil.equals(this.sMd5, t.sMd5));
    }

    public String fullClassName() {
        return "TRom.PayBusCardConfigReq";
    }

    public String getSMd5() {
        return this.sMd5;
    }

    public PayReqHead getStHead() {
        return this.stHead;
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
     * Both reads are optional, and the order of head then MD5 matches tags 0 and 1 as written by
     * writeTo.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_stHead == null) {
            cache_stHead = new PayReqHead();
        }
        this.stHead = ((PayReqHead) _is.read(cache_stHead, 0, false));

        this.sMd5 = _is.readString(1, false);
    }

    public void setSMd5(String sMd5) {
        this.sMd5 = sMd5;
    }

    public void setStHead(PayReqHead stHead) {
        this.stHead = stHead;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.stHead != null) {
            _os.write(this.stHead, 0);
        }
        if (this.sMd5 != null)
            _os.write(this.sMd5, 1);
    }
}
