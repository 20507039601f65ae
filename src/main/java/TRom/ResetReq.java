/*
 * Carries a reset application made of a TSM header struct under Jce tag 0 and an AID string under
 * tag 1. writeTo omits whichever of the two is null. readFrom reads both as optional, decoding the
 * header through one class-wide template instance. display, equals and the accessors cover these
 * same two fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 重置申请基本结构体请求
 */
public final class ResetReq extends JceStruct implements Cloneable {
    //TSM包头
    public TSMHead stTSMHead = null;
    //AID
    public String AID = "";

    /**
     * The header starts null and AID starts empty, so a fresh instance writes only tag 1.
     */
    public ResetReq() {
    }

    /**
     * Stores both references unchanged; a null becomes an omitted tag.
     */
    public ResetReq(TSMHead stTSMHead, String AID) {
        this.stTSMHead = stTSMHead;
        this.AID = AID;
    }

    public String className() {
        return "TRom.ResetReq";
    }

    @Override
    public Object clone() {
        // o stays null, and is returned, if super.clone throws.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int indentLevel) {
        JceDisplayer dis = new JceDisplayer(sb, indentLevel);
        dis.display(this.stTSMHead, "stTSMHead");
        dis.display(this.AID, "AID");
    }

    @Override
    public void displaySimple(StringBuilder sb, int indentLevel) {
        JceDisplayer dis = new JceDisplayer(sb, indentLevel);
        // The header is followed by a separator and AID, the last value, is not.
        dis.displaySimple(this.stTSMHead, true);
        dis.displaySimple(this.AID, false);
    }

    @Override
    public boolean equals(Object o) {
        // Null gives false; otherwise the argument is cast and both fields must be equal.
        if (null == o) {
            return false;
        }
        ResetReq o2 = (ResetReq) o;
        return JceUtil.equals(this.stTSMHead, o2.stTSMHead)
                && JceUtil.equals(this.AID, o2.AID);
    }

    public String fullClassName() {
        return "TRom.ResetReq";
    }

    @Override
    public int hashCode() {
        try {
            // Prints a stack trace every call and returns 0 for all instances.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // Built once on first decode and then reused as the template passed to read.
        if (cache_stTSMHead == null) {
            cache_stTSMHead = new TSMHead();
        }
        this.stTSMHead = (TSMHead) _os.read(cache_stTSMHead, 0, false);
        // Tag 1 must match writeTo, or AID would be read from the wrong slot.
        this.AID = _os.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null header leaves tag 0 out, so a reader sees it as absent.
        if (null != this.stTSMHead) {
            _os.write(this.stTSMHead, 0);
        }
        if (null != this.AID) {
            _os.write(this.AID, 1);
        }
    }

    /**
     * Shared by every instance and filled lazily by readFrom.
     */
    static TSMHead cache_stTSMHead;

    public TSMHead getStTSMHead() {
        return this.stTSMHead;
    }

    public void setStTSMHead(TSMHead stTSMHead) {
        this.stTSMHead = stTSMHead;
    }

    public String getAID() {
        return this.AID;
    }

    /**
     * Null omits tag 1 on write; "" is still sent.
     */
    public void setAID(String AID) {
        this.AID = AID;
    }
}
