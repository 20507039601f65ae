/*
 * Holds the integer return code answering a refund application, carried as Jce tag 0.
 * Serialization, display, equality and the accessors all handle this one field.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 申请退款结构体响应
 */
public final class RequestRefundRsp extends JceStruct implements Cloneable {
    //公共返回码
    public int iRet = 0;

    public RequestRefundRsp() {
    }

    /**
     * Assigns the code; the default constructor keeps 0.
     */
    public RequestRefundRsp(int iRet) {
        this.iRet = iRet;
    }

    public String className() {
        return "TRom.RequestRefundRsp";
    }

    @Override
    public Object clone() {
        // Returns null if super.clone throws, since the assert is a no-op without assertions
        // enabled.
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
        dis.display(this.iRet, "iRet");
    }

    @Override
    public void displaySimple(StringBuilder sb, int indentLevel) {
        JceDisplayer dis = new JceDisplayer(sb, indentLevel);
        // False since iRet is the sole value and needs no trailing separator.
        dis.displaySimple(this.iRet, false);
    }

    @Override
    public boolean equals(Object o) {
        // A non-null argument is cast to this class and compared on iRet only.
        if (null == o) {
            return false;
        }
        RequestRefundRsp o2 = (RequestRefundRsp) o;
        return JceUtil.equals(this.iRet, o2.iRet);
    }

    public String fullClassName() {
        return "TRom.RequestRefundRsp";
    }

    @Override
    public int hashCode() {
        // Prints a stack trace each call and returns 0 for every instance.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _os) {
        // Passing iRet as the default keeps its current value when tag 0 is missing.
        this.iRet = _os.read(this.iRet, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Always written, since an int has no null case.
        _os.write(this.iRet, 0);
    }

    public int getIRet() {
        return this.iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }
}
