/*
 * Carries the answer to a pay-result query: a return code under tag 0 and an optional parameter
 * struct under tag 1, both going through the JCE tagged stream. readFrom and writeTo must keep
 * these tag numbers the same as the peer uses. iRet is always written, while the struct is written
 * only when it is set.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetPayResultRsp extends JceStruct implements Cloneable {

    /**
     * This is shared by all instances and created by the first readFrom call. It only tells the
     * stream which struct type tag 1 holds.
     */
    static GetPayResultRspParam cache_stPayResultRspParam;

    public int iRet = 0;

    public GetPayResultRspParam stPayResultRspParam = null;

    public GetPayResultRsp() {
    }

    public GetPayResultRsp(int iRet, GetPayResultRspParam stPayResultRspParam) {
        this.iRet = iRet;
        this.stPayResultRspParam = stPayResultRspParam;
    }

    public String className() {
        return "TRom.GetPayResultRsp";
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.iRet, "iRet");
        jceDisplayer.display(this.stPayResultRspParam, "stPayResultRspParam");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.iRet, true);
        // false marks the last field, so no separator follows it.
        jceDisplayer.displaySimple(this.stPayResultRspParam, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetPayResultRsp t = (GetPayResultRsp) o;
        return JceUtil.equals(this.iRet, t.iRet) && JceUtil.equals(this.stPayResultRspParam, t.stPayResultRspParam);
    }

    public String fullClassName() {
        return "TRom.GetPayResultRsp";
    }

    public int getIRet() {
        return this.iRet;
    }

    public GetPayResultRspParam getStPayResultRspParam() {
        return this.stPayResultRspParam;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The current iRet serves as the fallback, so an instance that is read without tag 0 keeps
        // its existing code, 0 by default.
        this.iRet = jceInputStream.read(this.iRet, 0, false);
        if (cache_stPayResultRspParam == null) {
            cache_stPayResultRspParam = new GetPayResultRspParam();
        }
        // Tag 1 is read as optional and decoded as a GetPayResultRspParam, using the shared
        // template to know the type.
        this.stPayResultRspParam = (GetPayResultRspParam) jceInputStream.read(cache_stPayResultRspParam, 1, false);
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public void setStPayResultRspParam(GetPayResultRspParam getPayResultRspParam) {
        this.stPayResultRspParam = getPayResultRspParam;
    }

    /**
     * Example: new GetPayResultRsp(0, null) writes only tag 0 with value 0, and tag 1 is left out.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iRet, 0);
        if (this.stPayResultRspParam != null) {
            jceOutputStream.write(this.stPayResultRspParam, 1);
        }
    }
}
