/*
 * Response message holding only an integer result code under JCE tag 0. writeTo always writes it,
 * and readFrom reads it as optional, keeping the current value when the tag is missing. display
 * and displaySimple print the one field, and equals compares it.
 */
package Pace;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReportRsp extends JceStruct implements Cloneable {
    public int iRet = 0;

    public ReportRsp() {
    }

    public ReportRsp(int ret) {
        this.iRet = ret;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The current iRet is the default, so a stream without tag 0 leaves it at 0 on a fresh
        // instance.
        this.iRet = jceInputStream.read(this.iRet, 0, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, since an int always has a value.
        jceOutputStream.write(this.iRet, 0);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder stringBuilder, int i) {
        new JceDisplayer(stringBuilder, i).display(this.iRet, "iRet");
    }

    public void displaySimple(StringBuilder stringBuilder, int i) {
        // false because the only field is also the last one.
        new JceDisplayer(stringBuilder, i).displaySimple(this.iRet, false);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Equality reduces to comparing the two result codes.
        return JceUtil.equals(this.iRet, ((ReportRsp) obj).iRet);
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
            // Shallow copy of a single int, so the copy is fully independent.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public String className() {
        return "Pace.ReportRsp";
    }

    public String fullClassName() {
        return "Pace.ReportRsp";
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int ret) {
        this.iRet = ret;
    }
}
