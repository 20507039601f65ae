/*
 * Request message with five tagged fields: a TSMHead at tag 0, three strings at tags 1, 2 and 4,
 * and an int at tag 3. writeTo emits them in ascending tag order and skips null references, and
 * readFrom reads the same tags back as optional, so the two methods must stay in step. display
 * prints each field with its name, and displaySimple prints the values alone. The static
 * cache_stTSMHead is shared by all instances and is used by readFrom as the template for decoding
 * tag 0.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ListStatusReq extends JceStruct implements Cloneable {
    public TSMHead stTSMHead = null;
    /**
     * The strings start empty rather than null, so a freshly built request writes every string
     * tag.
     */
    public String APDU = "";
    public String SDAID = "";
    public int eCarElement=0;
    public String sSessionId = "";

    public ListStatusReq() {
    }

    public ListStatusReq(TSMHead stTSMHead, String APDU, String SDAID, int eCarElement, String sSessionId) {
        this.stTSMHead = stTSMHead;
        this.APDU = APDU;
        this.SDAID = SDAID;
        this.eCarElement = eCarElement;
        this.sSessionId = sSessionId;
    }

    public String className() {
        return "TRom.ListStatusReq";
    }

    public String fullClassName() {
        return "TRom.ListStatusReq";
    }


    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        ListStatusReq other = (ListStatusReq) o;
        // All five fields take part in the comparison, including the nested head.
        return (JceUtil.equals(this.stTSMHead, other.stTSMHead)) && (JceUtil.equals(this.APDU, other.APDU)) &&
                (JceUtil.equals(this.SDAID, other.SDAID)) && (JceUtil.equals(this.eCarElement, other.eCarElement)) &&
                (JceUtil.equals(this.sSessionId, other.sSessionId));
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
        // A null head or string is left out of the stream rather than written, so the receiver
        // sees that tag as absent. The int at tag 3 is always written.
        if (null != this.stTSMHead) {
            _os.write(this.stTSMHead, 0);
        }
        if (null != this.APDU) {
            _os.write(this.APDU, 1);
        }
        if (null != this.SDAID) {
            _os.write(this.SDAID, 2);
        }
        _os.write(this.eCarElement, 3);
        if (null != this.sSessionId) {
            _os.write(this.sSessionId, 4);
        }
    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stTSMHead, "stTSMHead");
        _ds.display(this.APDU, "APDU");
        _ds.display(this.SDAID, "SDAID");
        _ds.display(this.eCarElement, "eCarElement");
        _ds.display(this.sSessionId, "sSessionId");
    }


    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The boolean is true for every field except the last one, sSessionId.
        _ds.displaySimple(this.stTSMHead, true);
        _ds.displaySimple(this.APDU, true);
        _ds.displaySimple(this.SDAID, true);
        _ds.displaySimple(this.eCarElement, true);
        _ds.displaySimple(this.sSessionId, false);
    }


    static int cache_eCarElement;
    static TSMHead cache_stTSMHead;


    public void readFrom(JceInputStream _is) {
        // The template is created lazily on the first read and then reused by every later call,
        // from any instance.
        if (null == cache_stTSMHead) {
            cache_stTSMHead = new TSMHead();
        }
        this.stTSMHead = (TSMHead) _is.read(cache_stTSMHead, 0, false);
        // The string reads pass no current value as a fallback, unlike the int read at tag 3,
        // which keeps eCarElement when the tag is missing.
        this.APDU = _is.readString(1, false);
        this.SDAID = _is.readString(2, false);
        this.eCarElement = _is.read(this.eCarElement, 3, false);
        this.sSessionId = _is.readString(4, false);
    }

    public TSMHead getStTSMHead() {
        return stTSMHead;
    }

    public void setStTSMHead(TSMHead stTSMHead) {
        this.stTSMHead = stTSMHead;
    }

    public String getAPDU() {
        return APDU;
    }

    public void setAPDU(String APDU) {
        this.APDU = APDU;
    }

    public String getSDAID() {
        return SDAID;
    }

    public void setSDAID(String SDAID) {
        this.SDAID = SDAID;
    }

    public int getECarElement() {
        return eCarElement;
    }

    public void setECarElement(int eCarElement) {
        this.eCarElement = eCarElement;
    }

    public String getSSessionId() {
        return sSessionId;
    }

    public void setSSessionId(String sSessionId) {
        this.sSessionId = sSessionId;
    }
}
