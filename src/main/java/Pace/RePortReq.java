/*
 * Request message carrying a request header and a list of Door records under JCE tags 0 and 1.
 * readFrom decodes both through static templates: a blank ReqHead, and a one-element list whose
 * single Door shows the stream the element type. writeTo omits either field when it is null, so a
 * null list and a missing tag look the same to a reader, while an empty list is still written.
 */
package Pace;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RePortReq extends JceStruct implements Cloneable {
    static ReqHead cache_sReqHead;
    /**
     * Template list shared by all instances; the one blank Door it holds is the element template
     * for decoding tag 1.
     */
    static ArrayList<Door> cache_vDoorList;
    public ReqHead sReqHead = null;
    public ArrayList<Door> vDoorList = null;

    public RePortReq() {
    }

    public RePortReq(ReqHead reqHead, ArrayList<Door> doorList) {
        this.sReqHead = reqHead;
        this.vDoorList = doorList;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_sReqHead == null) {
            cache_sReqHead = new ReqHead();
        }
        this.sReqHead = (ReqHead) jceInputStream.read(cache_sReqHead, 0, false);
        // Built once, on the first readFrom, and the single blank Door added to it serves as the
        // element template.
        if (cache_vDoorList == null) {
            cache_vDoorList = new ArrayList<>();
            cache_vDoorList.add(new Door());
        }
        // The raw ArrayList cast leaves the element type unchecked by the compiler; the elements
        // are Door objects because of the template.
        this.vDoorList = (ArrayList) jceInputStream.read(cache_vDoorList, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.sReqHead != null) {
            jceOutputStream.write(this.sReqHead, 0);
        }
        // Only a null list is skipped; an empty list is still written under tag 1.
        if (this.vDoorList != null) {
            jceOutputStream.write(this.vDoorList, 1);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.sReqHead, "sReqHead");
        jceDisplayer.display(this.vDoorList, "vDoorList");
    }

    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.sReqHead, true);
        jceDisplayer.displaySimple(this.vDoorList, false);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        RePortReq rePortReq = (RePortReq) obj;
        // Header and list are both compared through JceUtil.equals.
        return JceUtil.equals(this.sReqHead, rePortReq.sReqHead) && JceUtil.equals(this.vDoorList, rePortReq.vDoorList);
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
            // Shallow copy: the clone shares sReqHead and the same vDoorList, so a Door added
            // through one is seen through the other.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public String className() {
        return "Pace.RePortReq";
    }

    public String fullClassName() {
        return "Pace.RePortReq";
    }

    public ReqHead getSReqHead() {
        return this.sReqHead;
    }

    public ArrayList<Door> getVDoorList() {
        return this.vDoorList;
    }

    public void setSReqHead(ReqHead reqHead) {
        this.sReqHead = reqHead;
    }

    public void setVDoorList(ArrayList<Door> doorList) {
        this.vDoorList = doorList;
    }
}
