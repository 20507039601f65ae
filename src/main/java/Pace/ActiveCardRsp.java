/*
 * Response message carrying an integer result code and a company name string as JCE fields under
 * tags 0 and 1. writeTo always writes the int but writes the name only when it is non-null, and
 * readFrom reads both tags back as optional. display and displaySimple format the two fields, and
 * equals compares them pairwise.
 */
package Pace;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActiveCardRsp extends JceStruct implements Cloneable {
    public int iRet = 0;
    public String sCompanyName = "";

    public ActiveCardRsp() {
    }

    public ActiveCardRsp(int ret, String companyName) {
        this.iRet = ret;
        this.sCompanyName = companyName;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The current value is passed in as the default, so when tag 0 is absent iRet keeps what
        // it held, 0 for a fresh instance.
        this.iRet = jceInputStream.read(this.iRet, 0, false);
        this.sCompanyName = jceInputStream.readString(1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // A primitive int cannot be null, so tag 0 is always written, even when it holds 0.
        jceOutputStream.write(this.iRet, 0);
        if (this.sCompanyName != null) {
            jceOutputStream.write(this.sCompanyName, 1);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.iRet, "iRet");
        jceDisplayer.display(this.sCompanyName, "sCompanyName");
    }

    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        // true on the first field and false on the last one.
        jceDisplayer.displaySimple(this.iRet, true);
        jceDisplayer.displaySimple(this.sCompanyName, false);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        ActiveCardRsp activeCardRsp = (ActiveCardRsp) obj;
        return JceUtil.equals(this.iRet, activeCardRsp.iRet) && JceUtil.equals(this.sCompanyName, activeCardRsp.sCompanyName);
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
            // Shallow copy through Object.clone; the fields are an int and an immutable String, so
            // the copy shares nothing mutable.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Returns the same name as fullClassName.
     */
    public String className() {
        return "Pace.ActiveCardRsp";
    }

    public String fullClassName() {
        return "Pace.ActiveCardRsp";
    }

    public int getIRet() {
        return this.iRet;
    }

    public String getSCompanyName() {
        return this.sCompanyName;
    }

    public void setIRet(int ret) {
        this.iRet = ret;
    }

    public void setSCompanyName(String companyName) {
        this.sCompanyName = companyName;
    }
}
