/*
 * Header placed at tag 0 of ActiveCardReq, GetCardNumReq and RePortReq. It bundles two RomBaseInfo
 * structures and one RomAccountInfo structure, encoded under JCE tags 0, 1 and 2. readFrom decodes
 * each member through its own static template, created lazily on first use, and writeTo omits any
 * null member. Because the header is itself a JceStruct, a containing message writes it as one
 * nested struct, so these three tag numbers are separate from the tags of the message around it.
 */
package Pace;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReqHead extends JceStruct implements Cloneable {
    /**
     * Decoding templates shared by all instances; each is a blank object that only tells the
     * stream which type to build.
     */
    static TRom.RomAccountInfo cache_stAccountInfo;
    /**
     * The phone and watch templates have the same type but are separate objects, one for tag 0 and
     * one for tag 1.
     */
    static RomBaseInfo cache_stPhoneBaseInfo;
    static RomBaseInfo cache_stWatchBaseInfo;
    public RomBaseInfo stPhoneBaseInfo = null;
    public RomBaseInfo stWatchBaseInfo = null;
    public TRom.RomAccountInfo stAccountInfo = null;

    public ReqHead() {
    }

    public ReqHead(RomBaseInfo phoneBaseInfo, RomBaseInfo watchBaseInfo, TRom.RomAccountInfo accountInfo) {
        this.stPhoneBaseInfo = phoneBaseInfo;
        this.stWatchBaseInfo = watchBaseInfo;
        this.stAccountInfo = accountInfo;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_stPhoneBaseInfo == null) {
            cache_stPhoneBaseInfo = new RomBaseInfo();
        }
        // Optional read, so a header without tag 0 still decodes; the result is cast back to
        // RomBaseInfo.
        this.stPhoneBaseInfo = (RomBaseInfo) jceInputStream.read(cache_stPhoneBaseInfo, 0, false);
        if (cache_stWatchBaseInfo == null) {
            cache_stWatchBaseInfo = new RomBaseInfo();
        }
        // Same pattern as tag 0, using the watch template for tag 1.
        this.stWatchBaseInfo = (RomBaseInfo) jceInputStream.read(cache_stWatchBaseInfo, 1, false);
        if (cache_stAccountInfo == null) {
            cache_stAccountInfo = new TRom.RomAccountInfo();
        }
        // The account template is created on the first read that reaches tag 2.
        this.stAccountInfo = (TRom.RomAccountInfo) jceInputStream.read(cache_stAccountInfo, 2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each member is written only when non-null, so any of the three tags can be absent from
        // the output.
        if (this.stPhoneBaseInfo != null) {
            jceOutputStream.write(this.stPhoneBaseInfo, 0);
        }
        if (this.stWatchBaseInfo != null) {
            jceOutputStream.write(this.stWatchBaseInfo, 1);
        }
        if (this.stAccountInfo != null) {
            jceOutputStream.write(this.stAccountInfo, 2);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.stPhoneBaseInfo, "stPhoneBaseInfo");
        jceDisplayer.display(this.stWatchBaseInfo, "stWatchBaseInfo");
        jceDisplayer.display(this.stAccountInfo, "stAccountInfo");
    }

    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.stPhoneBaseInfo, true);
        jceDisplayer.displaySimple(this.stWatchBaseInfo, true);
        // false only on the last of the three members.
        jceDisplayer.displaySimple(this.stAccountInfo, false);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        ReqHead reqHead = (ReqHead) obj;
        // All three members must match through JceUtil.equals.
        return JceUtil.equals(this.stPhoneBaseInfo, reqHead.stPhoneBaseInfo) && JceUtil.equals(this.stWatchBaseInfo, reqHead.stWatchBaseInfo) && JceUtil.equals(this.stAccountInfo, reqHead.stAccountInfo);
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
            // Shallow copy: the clone shares all three nested info objects with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public String className() {
        return "Pace.ReqHead";
    }

    public String fullClassName() {
        return "Pace.ReqHead";
    }

    public TRom.RomAccountInfo getStAccountInfo() {
        return this.stAccountInfo;
    }

    public RomBaseInfo getStPhoneBaseInfo() {
        return this.stPhoneBaseInfo;
    }

    public RomBaseInfo getStWatchBaseInfo() {
        return this.stWatchBaseInfo;
    }

    public void setStAccountInfo(TRom.RomAccountInfo accountInfo) {
        this.stAccountInfo = accountInfo;
    }

    public void setStPhoneBaseInfo(RomBaseInfo phoneBaseInfo) {
        this.stPhoneBaseInfo = phoneBaseInfo;
    }

    public void setStWatchBaseInfo(RomBaseInfo watchBaseInfo) {
        this.stWatchBaseInfo = watchBaseInfo;
    }
}
