/*
 * Request message holding a request header and a name string, encoded under JCE tags 0 and 1.
 * writeTo omits any null field, and readFrom reads both tags as optional, decoding the header
 * through a lazily built static template. The layout matches ActiveCardReq without the card number
 * at tag 2. The remaining methods format, compare and copy the two fields.
 */
package Pace;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCardNumReq extends JceStruct implements Cloneable {
    /**
     * Template for tag 0, shared by all instances of this class; it is created on the first
     * readFrom and reused for every later decode.
     */
    static ReqHead cache_sReqHead;
    public ReqHead sReqHead = null;
    public String sEnName = "";

    public GetCardNumReq() {
    }

    public GetCardNumReq(ReqHead reqHead, String enName) {
        this.sReqHead = reqHead;
        this.sEnName = enName;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_sReqHead == null) {
            cache_sReqHead = new ReqHead();
        }
        // The template's type tells the stream which struct to build for tag 0, and the result is
        // cast back to ReqHead.
        this.sReqHead = (ReqHead) jceInputStream.read(cache_sReqHead, 0, false);
        this.sEnName = jceInputStream.readString(1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null header is left out of the output instead of being written.
        if (this.sReqHead != null) {
            jceOutputStream.write(this.sReqHead, 0);
        }
        // Likewise, a null name is not written, so a reader sees tag 1 as absent.
        if (this.sEnName != null) {
            jceOutputStream.write(this.sEnName, 1);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.sReqHead, "sReqHead");
        jceDisplayer.display(this.sEnName, "sEnName");
    }

    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.sReqHead, true);
        jceDisplayer.displaySimple(this.sEnName, false);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        GetCardNumReq getCardNumReq = (GetCardNumReq) obj;
        // Both header and name must match through JceUtil.equals for two requests to count as
        // equal.
        return JceUtil.equals(this.sReqHead, getCardNumReq.sReqHead) && JceUtil.equals(this.sEnName, getCardNumReq.sEnName);
    }

    @Override // java.lang.Object
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // Shallow copy, so the clone and the original share one ReqHead instance.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public String className() {
        return "Pace.GetCardNumReq";
    }

    public String fullClassName() {
        return "Pace.GetCardNumReq";
    }

    public String getSEnName() {
        return this.sEnName;
    }

    public ReqHead getSReqHead() {
        return this.sReqHead;
    }

    public void setSEnName(String enName) {
        this.sEnName = enName;
    }

    public void setSReqHead(ReqHead reqHead) {
        this.sReqHead = reqHead;
    }
}
