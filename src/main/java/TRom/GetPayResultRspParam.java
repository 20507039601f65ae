/*
 * Holds the details returned for a pay-result query: a result code, three trade-number strings, a
 * fee and a token string, under tags 0 to 5. It is the nested struct that GetPayResultRsp carries
 * under its tag 1. readFrom and writeTo handle the tags in ascending order, and they must agree
 * with each other and with the peer on each tag number and type. The int and the long are always
 * written. Each string is written only when it is non-null.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetPayResultRspParam extends JceStruct implements Cloneable {

    /**
     * iPayRet is written under tag 0 on every call to writeTo, even when it is 0.
     */
    public int iPayRet = 0;

    public String sServerTradeNo = "";

    public String sTradeNo = "";

    /**
     * iTotalFee is a long, so the long overloads of write and read apply to tag 3. Changing it to
     * int would change the type the stream reads and writes for that tag.
     */
    public long iTotalFee = 0;

    public String sOutTradeNO = "";

    public String sToken = "";

    public GetPayResultRspParam() {
    }

    /**
     * The arguments follow the tag order from 0 to 5. Strings passed as null here are later left
     * out of the output.
     */
    public GetPayResultRspParam(int iPayRet, String sServerTradeNo, String sTradeNo, long iTotalFee, String sOutTradeNO, String sToken) {
        this.iPayRet = iPayRet;
        this.sServerTradeNo = sServerTradeNo;
        this.sTradeNo = sTradeNo;
        this.iTotalFee = iTotalFee;
        this.sOutTradeNO = sOutTradeNO;
        this.sToken = sToken;
    }

    public String className() {
        return "TRom.GetPayResultRspParam";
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
        jceDisplayer.display(this.iPayRet, "iPayRet");
        jceDisplayer.display(this.sServerTradeNo, "sServerTradeNo");
        jceDisplayer.display(this.sTradeNo, "sTradeNo");
        jceDisplayer.display(this.iTotalFee, "iTotalFee");
        jceDisplayer.display(this.sOutTradeNO, "sOutTradeNO");
        jceDisplayer.display(this.sToken, "sToken");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.iPayRet, true);
        jceDisplayer.displaySimple(this.sServerTradeNo, true);
        jceDisplayer.displaySimple(this.sTradeNo, true);
        jceDisplayer.displaySimple(this.iTotalFee, true);
        jceDisplayer.displaySimple(this.sOutTradeNO, true);
        jceDisplayer.displaySimple(this.sToken, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetPayResultRspParam t = (GetPayResultRspParam) o;
        // All six fields must match for equals to return true. The comparison runs in tag order
        // and stops at the first difference.
        return JceUtil.equals(this.iPayRet, t.iPayRet) && JceUtil.equals(this.sServerTradeNo, t.sServerTradeNo) && JceUtil.equals(this.sTradeNo, t.sTradeNo) && JceUtil.equals(this.iTotalFee, t.iTotalFee) && JceUtil.equals(this.sOutTradeNO, t.sOutTradeNO) && JceUtil.equals(this.sToken, t.sToken);
    }

    public String fullClassName() {
        return "TRom.GetPayResultRspParam";
    }

    public int getIPayRet() {
        return this.iPayRet;
    }

    public long getITotalFee() {
        return this.iTotalFee;
    }

    public String getSOutTradeNO() {
        return this.sOutTradeNO;
    }

    public String getSServerTradeNo() {
        return this.sServerTradeNo;
    }

    public String getSToken() {
        return this.sToken;
    }

    public String getSTradeNo() {
        return this.sTradeNo;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Each tag is read as optional. The two numeric reads pass their current values in as
     * fallbacks for when their tags are missing.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.iPayRet = jceInputStream.read(this.iPayRet, 0, false);
        this.sServerTradeNo = jceInputStream.readString(1, false);
        this.sTradeNo = jceInputStream.readString(2, false);
        // Passing the long field picks the long overload, so the value is decoded at that width.
        this.iTotalFee = jceInputStream.read(this.iTotalFee, 3, false);
        this.sOutTradeNO = jceInputStream.readString(4, false);
        this.sToken = jceInputStream.readString(5, false);
    }

    public void setIPayRet(int iPayRet) {
        this.iPayRet = iPayRet;
    }

    public void setITotalFee(long iTotalFee) {
        this.iTotalFee = iTotalFee;
    }

    public void setSOutTradeNO(String sOutTradeNO) {
        this.sOutTradeNO = sOutTradeNO;
    }

    public void setSServerTradeNo(String sServerTradeNo) {
        this.sServerTradeNo = sServerTradeNo;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public void setSTradeNo(String sTradeNo) {
        this.sTradeNo = sTradeNo;
    }

    /**
     * Example: an instance with sToken set to null and every other field at its default writes
     * tags 0 to 4 and leaves out tag 5.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iPayRet, 0);
        if (this.sServerTradeNo != null) {
            jceOutputStream.write(this.sServerTradeNo, 1);
        }
        if (this.sTradeNo != null) {
            jceOutputStream.write(this.sTradeNo, 2);
        }
        jceOutputStream.write(this.iTotalFee, 3);
        if (this.sOutTradeNO != null) {
            jceOutputStream.write(this.sOutTradeNO, 4);
        }
        if (this.sToken != null) {
            jceOutputStream.write(this.sToken, 5);
        }
    }
}
