/*
 * Request message holding a request header, a name string and a card number, encoded and decoded
 * in the JCE tag-numbered stream format. writeTo emits each non-null field under tags 0, 1 and 2,
 * and readFrom reads the same tags back, so both sides must keep the tag numbers in step. Every
 * field is read as optional, and the header is decoded with the help of a static template object
 * shared by all instances. display and displaySimple render the fields as text, and the getters
 * and setters expose the public fields.
 */
package Pace;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActiveCardReq extends JceStruct implements Cloneable {
    /**
     * Template shared by all instances. It is built on the first readFrom and serves only to tell
     * the stream which struct type to decode at tag 0.
     */
    static ReqHead cache_sReqHead;
    public ReqHead sReqHead = null;
    public String sEnName = "";
    public String sCardNum = "";

    public ActiveCardReq() {
    }

    public ActiveCardReq(ReqHead reqHead, String enName, String cardNum) {
        this.sReqHead = reqHead;
        this.sEnName = enName;
        this.sCardNum = cardNum;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Created lazily, so the template exists only once a message has actually been decoded,
        // and it is reused after that.
        if (cache_sReqHead == null) {
            cache_sReqHead = new ReqHead();
        }
        // The false flag makes the field optional, so a stream without tag 0 is not an error; the
        // result is cast back to ReqHead.
        this.sReqHead = (ReqHead) jceInputStream.read(cache_sReqHead, 0, false);
        this.sEnName = jceInputStream.readString(1, false);
        this.sCardNum = jceInputStream.readString(2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null fields are skipped rather than written, so a reader finds that tag absent.
        if (this.sReqHead != null) {
            jceOutputStream.write(this.sReqHead, 0);
        }
        if (this.sEnName != null) {
            jceOutputStream.write(this.sEnName, 1);
        }
        if (this.sCardNum != null) {
            jceOutputStream.write(this.sCardNum, 2);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.sReqHead, "sReqHead");
        jceDisplayer.display(this.sEnName, "sEnName");
        jceDisplayer.display(this.sCardNum, "sCardNum");
    }

    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        // The boolean is true for every field except the last one.
        jceDisplayer.displaySimple(this.sReqHead, true);
        jceDisplayer.displaySimple(this.sEnName, true);
        jceDisplayer.displaySimple(this.sCardNum, false);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        ActiveCardReq activeCardReq = (ActiveCardReq) obj;
        // Fields are compared one by one through JceUtil.equals, so two requests match only when
        // header, name and card number all match.
        return JceUtil.equals(this.sReqHead, activeCardReq.sReqHead) && JceUtil.equals(this.sEnName, activeCardReq.sEnName) && JceUtil.equals(this.sCardNum, activeCardReq.sCardNum);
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
            // Object.clone makes a shallow copy, so the clone shares the same ReqHead instance as
            // the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Returns the same package-qualified name as fullClassName.
     */
    public String className() {
        return "Pace.ActiveCardReq";
    }

    public String fullClassName() {
        return "Pace.ActiveCardReq";
    }

    public String getSCardNum() {
        return this.sCardNum;
    }

    public String getSEnName() {
        return this.sEnName;
    }

    public ReqHead getSReqHead() {
        return this.sReqHead;
    }

    public void setSCardNum(String cardNum) {
        this.sCardNum = cardNum;
    }

    public void setSEnName(String enName) {
        this.sEnName = enName;
    }

    public void setSReqHead(ReqHead reqHead) {
        this.sReqHead = reqHead;
    }
}
