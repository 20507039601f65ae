/*
 * Response message with four tagged fields: result code iRet at tag 0, an APDU string at tag 1,
 * hasNext at tag 2 and eCardElement at tag 3. writeTo emits them in tag order, and readFrom reads
 * them back in the same order, each as optional. display shows each field with its name, and
 * displaySimple shows the values alone.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ListStatusRsp extends JceStruct implements Cloneable {
    public int iRet = 0;
    public String APDU = "";
    /**
     * Defaults to 1, not 0. readFrom passes the current value as the fallback, so a fresh instance
     * decoding a message without tag 2 keeps 1.
     */
    public int hasNext = 1;
    public int eCardElement = 0;

    public ListStatusRsp() {
    }


    public ListStatusRsp(int iRet, String APDU, int hasNext, int eCardElement ) {
        this.iRet = iRet;
        this.APDU = APDU;
        this.hasNext = hasNext;
        this.eCardElement = eCardElement;
    }

    public String className() {
        return "TRom.ListStatusRsp";
    }

    public String fullClassName() {
        return "TRom.ListStatusRsp";
    }


    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        ListStatusRsp other = (ListStatusRsp) o;
        // All four fields take part in equality.
        return (JceUtil.equals(this.iRet, other.iRet)) && (JceUtil.equals(this.APDU, other.APDU)) &&
                (JceUtil.equals(this.hasNext, other.hasNext)) && (JceUtil.equals(this.eCardElement, other.eCardElement));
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
        _os.write(iRet, 0);
        // Only APDU can be null, and it is skipped when it is; the three ints are always written.
        if (null != this.APDU) {
            _os.write(this.APDU, 1);
        }
        // Tags 2 and 3 must stay paired with the reads in readFrom; renumbering one side breaks
        // decoding by the peer.
        _os.write(this.hasNext, 2);
        _os.write(this.eCardElement, 3);
    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.APDU, "APDU");
        _ds.display(this.hasNext, "hasNext");
        _ds.display(this.eCardElement, "eCardElement");
    }


    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRet, true);
        _ds.displaySimple(this.APDU, true);
        _ds.displaySimple(this.hasNext, true);
        _ds.displaySimple(this.eCardElement, false);
    }


    static int cache_eCardElement;


    public void readFrom(JceInputStream _is) {
        // Each int read passes its field as the fallback, so on a reused instance a missing tag
        // leaves the earlier value in place. For example, an instance holding iRet 5 still holds 5
        // after reading a stream without tag 0.
        this.iRet = _is.read(this.iRet, 0, false);
        this.APDU = _is.readString(1, false);
        this.hasNext = _is.read(this.hasNext, 2, false);
        this.eCardElement = _is.read(this.eCardElement, 3, false);
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public String getAPDU() {
        return APDU;
    }

    public void setAPDU(String APDU) {
        this.APDU = APDU;
    }

    public int getHasNext() {
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public int getECardElement() {
        return eCardElement;
    }

    public void setECardElement(int eCardElement) {
        this.eCardElement = eCardElement;
    }
}
