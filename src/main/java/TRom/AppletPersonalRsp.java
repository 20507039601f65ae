/*
 * Carries the reply to an applet personalisation step: an int return code, the step value and a
 * PersonalAPDU record. writeTo writes them under tags 0, 1 and 2, and readFrom reads the same tags
 * back as optional fields. A shared static PersonalAPDU serves as the decoding template for the
 * nested record, so the tags and field types on both sides must match.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppletPersonalRsp extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.AppletPersonalRsp";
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
        _jd.display(this.iRet, "iRet");
        _jd.display(this.ePersonalStep, "ePersonalStep");
        _jd.display(this.stPersonalAPDU, "stPersonalAPDU");
    }

    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.displaySimple(this.iRet, true);
        _jd.displaySimple(this.ePersonalStep, true);
        _jd.displaySimple(this.stPersonalAPDU, false);
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            AppletPersonalRsp e = (AppletPersonalRsp)o;
            ret = (
                    JceUtil.equals(this.iRet, e.iRet) &&
                            JceUtil.equals(this.ePersonalStep, e.ePersonalStep) &&
                            JceUtil.equals(this.stPersonalAPDU, e.stPersonalAPDU)
            );
        }
        return ret;
    }

    public String fullClassName() {
        return "TRom.AppletPersonalRsp";
    }

    public int getEPersonalStep() {
        return ePersonalStep;
    }

    public int getIRet() {
        return iRet;
    }

    public PersonalAPDU getStPersonalAPDU() {
        return stPersonalAPDU;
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
     * iRet and the step are read with their current values as fallbacks, so a stream lacking tag 0
     * or 1 leaves them at their prior values, such as the default 0.
     */
    public void readFrom(JceInputStream _is) {
        this.iRet = _is.read(iRet, 0, false);
        this.ePersonalStep = _is.read(ePersonalStep, 1, false);
        // The PersonalAPDU template is created lazily on first read and shared by all later reads
        // of this class.
        if (cache_stPersonalAPDU == null) {
            cache_stPersonalAPDU = new PersonalAPDU();
        }
        this.stPersonalAPDU = (PersonalAPDU) _is.read(cache_stPersonalAPDU, 2, false);
    }

    public void setEPersonalStep(int ePersonalStep) {
        this.ePersonalStep = ePersonalStep;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public void setStPersonalAPDU(PersonalAPDU stPersonalAPDU) {
        this.stPersonalAPDU = stPersonalAPDU;
    }

    /**
     * Both ints are always written, while the nested APDU is written only when non-null, so a
     * reply with no APDU carries tags 0 and 1 only.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        _os.write(this.ePersonalStep, 1);
        if (null != this.stPersonalAPDU) {
            _os.write(this.stPersonalAPDU, 2);
        }
    }

    public AppletPersonalRsp() {

    }

    public AppletPersonalRsp(int iRet, int ePersonalStep, PersonalAPDU stPersonalAPDU) {
        this.iRet = iRet;
        this.ePersonalStep = ePersonalStep;
        this.stPersonalAPDU = stPersonalAPDU;
    }

    static int cache_ePersonalStep;
    static PersonalAPDU cache_stPersonalAPDU;

    /**
     * A new response has iRet 0, step 0 and no APDU until a setter, the full constructor or
     * readFrom fills them in.
     */
    public int iRet = 0;
    public int ePersonalStep = 0;
    public PersonalAPDU stPersonalAPDU = null;

}
