/*
 * Response message carrying a result code, a card number, a name and a company name under JCE tags
 * 0 to 3. writeTo always writes the int and writes each string only when it is non-null; readFrom
 * reads the four tags back as optional. Tag numbers, not field order in the class, fix the encoded
 * layout, so changing a tag number changes what peers decode. The other methods format, compare
 * and copy the four fields.
 */
package Pace;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCardNumRsp extends JceStruct implements Cloneable {
    public int iRet = 0;
    public String sCardNum = "";
    public String sEnName = "";
    public String sCompanyName = "";

    public GetCardNumRsp() {
    }

    public GetCardNumRsp(int ret, String cardNum, String enName, String companyName) {
        this.iRet = ret;
        this.sCardNum = cardNum;
        this.sEnName = enName;
        this.sCompanyName = companyName;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The current iRet is the default, so a missing tag 0 leaves it unchanged, 0 on a fresh
        // instance.
        this.iRet = jceInputStream.read(this.iRet, 0, false);
        // Tags 1 to 3 are read as optional strings in ascending tag order, matching the order
        // writeTo uses.
        this.sCardNum = jceInputStream.readString(1, false);
        this.sEnName = jceInputStream.readString(2, false);
        this.sCompanyName = jceInputStream.readString(3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // The int has no null state, so tag 0 is always present in the output.
        jceOutputStream.write(this.iRet, 0);
        if (this.sCardNum != null) {
            jceOutputStream.write(this.sCardNum, 1);
        }
        if (this.sEnName != null) {
            jceOutputStream.write(this.sEnName, 2);
        }
        if (this.sCompanyName != null) {
            jceOutputStream.write(this.sCompanyName, 3);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.iRet, "iRet");
        jceDisplayer.display(this.sCardNum, "sCardNum");
        jceDisplayer.display(this.sEnName, "sEnName");
        jceDisplayer.display(this.sCompanyName, "sCompanyName");
    }

    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        // The flag is true for the first three fields and false only for the last.
        jceDisplayer.displaySimple(this.iRet, true);
        jceDisplayer.displaySimple(this.sCardNum, true);
        jceDisplayer.displaySimple(this.sEnName, true);
        jceDisplayer.displaySimple(this.sCompanyName, false);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        GetCardNumRsp getCardNumRsp = (GetCardNumRsp) obj;
        // All four fields must match: iRet by value and each string through JceUtil.equals.
        return JceUtil.equals(this.iRet, getCardNumRsp.iRet) && JceUtil.equals(this.sCardNum, getCardNumRsp.sCardNum) && JceUtil.equals(this.sEnName, getCardNumRsp.sEnName) && JceUtil.equals(this.sCompanyName, getCardNumRsp.sCompanyName);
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
            // Shallow copy; the fields are a primitive and immutable Strings, so nothing mutable
            // is shared.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public String className() {
        return "Pace.GetCardNumRsp";
    }

    public String fullClassName() {
        return "Pace.GetCardNumRsp";
    }

    public int getIRet() {
        return this.iRet;
    }

    public String getSCardNum() {
        return this.sCardNum;
    }

    public String getSCompanyName() {
        return this.sCompanyName;
    }

    public String getSEnName() {
        return this.sEnName;
    }

    public void setIRet(int ret) {
        this.iRet = ret;
    }

    public void setSCardNum(String cardNum) {
        this.sCardNum = cardNum;
    }

    public void setSCompanyName(String companyName) {
        this.sCompanyName = companyName;
    }

    public void setSEnName(String enName) {
        this.sEnName = enName;
    }
}
