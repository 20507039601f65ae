/*
 * Holds a token string and an extra-info string that serialise to and from a JCE stream under tags
 * 0 and 1. Its instances travel nested inside other records, as the personData field of a
 * personalisation request does. writeTo and readFrom must keep the same tags and field types for a
 * round trip to work.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppletPersonalData extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.AppletPersonalData";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
         
            assert(false);
        }
        return o;
    }

    public void display(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.display(this.sToken, "sToken");
        _jd.display(this.sExtra_Info, "sExtra_Info");
    }

    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.displaySimple(this.sToken, true);
        _jd.displaySimple(this.sExtra_Info, false);
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            AppletPersonalData e = (AppletPersonalData)o;
            ret = (
                    JceUtil.equals(this.sToken, e.sToken) &&
                            JceUtil.equals(this.sExtra_Info, e.sExtra_Info)
            );
        }
        return ret;
    }

    public String fullClassName() {
        return "TRom.AppletPersonalData";
    }

    public String getSExtra_Info() {
        return sExtra_Info;
    }

    public String getSToken() {
        return sToken;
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

    /**
     * Reads sToken from tag 0 and sExtra_Info from tag 1, both as optional.
     */
    public void readFrom(JceInputStream _is) {
        this.sToken = _is.readString(0, false);
        this.sExtra_Info = _is.readString(1, false);
    }

    public void setSExtra_Info(String sExtra_Info) {
        this.sExtra_Info = sExtra_Info;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    /**
     * Each string is written only when non-null; with both fields null the record writes no fields
     * at all.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.sToken) {
            _os.write(this.sToken, 0);
        }
        if (null != this.sExtra_Info) {
            _os.write(this.sExtra_Info, 1);
        }
    }

    public AppletPersonalData() {

    }

    public AppletPersonalData(String sToken, String sExtra_Info) {
        this.sToken = sToken;
        this.sExtra_Info = sExtra_Info;
    }

    /**
     * Both strings start empty rather than null, so a fresh record writes both tags.
     */
    public String sToken = "";
    public String sExtra_Info = "";

}
