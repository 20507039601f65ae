/*
 * Wire-format response that holds a single integer result code, iRet, under tag 0. writeTo and
 * readFrom carry it over a JCE stream, and display and displaySimple render it as text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LingnanPassRsp extends JceStruct implements Cloneable {

    /**
     * Defaults to 0. readFrom passes the current value as the fallback, so a stream without tag 0
     * leaves it unchanged.
     */
    public int iRet = 0;
    public LingnanPassRsp() {
    }


    public LingnanPassRsp(int iRet) {
        this.iRet = iRet;
    }

    public String className() {
        return "TRom.LingnanPassRsp";
    }

    public String fullClassName() {
        return "TRom.LingnanPassRsp";
    }


    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        LingnanPassRsp other = (LingnanPassRsp) o;
        // Equality rests only on iRet, so two responses with the same code are equal.
        return (JceUtil.equals(this.iRet, other.iRet));
    }
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }


    @Override
    public int hashCode() {
        int ret = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void writeTo(JceOutputStream _os) {
        // Tag 0 here must match the tag read in readFrom, or the writer and reader disagree on the
        // field.
        _os.write(iRet, 0);
    }


    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.iRet, "iRet");
    }


    public void displaySimple(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).displaySimple(this.iRet, false);
    }


    public void readFrom(JceInputStream _is) {
        this.iRet = _is.read(this.iRet, 0, false);
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }
}
