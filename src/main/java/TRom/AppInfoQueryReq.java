/*
 * Describes a query request made of a TSMHead header and an AID string, and serialises it to and
 * from a JCE stream. writeTo uses tag 0 for the header and tag 1 for the AID, and readFrom reads
 * the same two tags back as optional fields, so the tags and field types on both sides must stay
 * in step.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppInfoQueryReq extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.AppInfoQueryReq";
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

    public void display(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.display(this.stTSMHead, "stTSMHead");
        _jd.display(this.AID, "AID");
    }

    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.displaySimple(this.stTSMHead, true);
        _jd.displaySimple(this.AID, false);
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            AppInfoQueryReq e = (AppInfoQueryReq)o;
            ret = (
                    JceUtil.equals(this.stTSMHead, e.stTSMHead) &&
                            JceUtil.equals(this.AID, e.AID)
            );
        }
        return ret;
    }

    public String fullClassName() {
        return "TRom.AppInfoQueryReq";
    }

    public String getAID() {
        return AID;
    }

    public TSMHead getStTSMHead() {
        return stTSMHead;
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
     * A shared static TSMHead is created once, on first use, and passed to the stream as the
     * template for decoding the nested header at tag 0; later reads reuse it.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_stTSMHead == null) {
            cache_stTSMHead = new TSMHead();
        }
        this.stTSMHead = (TSMHead) _is.read(cache_stTSMHead, 0, false);
        this.AID = _is.readString(1, false);
    }

    public void setAID(String AID) {
        this.AID = AID;
    }

    public void setStTSMHead(TSMHead stTSMHead) {
        this.stTSMHead = stTSMHead;
    }

    /**
     * Each field is written only when non-null, so a request whose header is still null carries
     * only tag 1.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.stTSMHead) {
            _os.write(this.stTSMHead, 0);
        }
        if (null != this.AID) {
            _os.write(this.AID, 1);
        }
    }

    public AppInfoQueryReq() {

    }

    public AppInfoQueryReq(TSMHead stTSMHead, String AID) {
        this.stTSMHead = stTSMHead;
        this.AID = AID;
    }

    static TSMHead cache_stTSMHead;

    /**
     * Starts as null, so a new request has no header until one is set or read.
     */
    public TSMHead stTSMHead = null;
    public String AID = "";

}
