/*
 * Describes one step of an applet personalisation request, serialised to and from a JCE stream. It
 * carries a TSMHead header, the AID string, an int step value, a session id and a nested
 * AppletPersonalData payload, under tags 0 to 4 in that order. writeTo emits the non-null fields
 * and readFrom reads all five back as optional, using shared static instances as templates for the
 * two nested records.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppletPersonalReq extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.AppletPersonalReq";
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
        _jd.display(this.stTSMHead, "stTSMHead");
        _jd.display(this.AID, "AID");
        _jd.display(this.ePersonalStep, "ePersonalStep");
        _jd.display(this.sSessionId, "sSessionId");
        _jd.display(this.personData, "personData");
    }

    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.displaySimple(this.stTSMHead, true);
        _jd.displaySimple(this.AID, true);
        _jd.displaySimple(this.ePersonalStep, true);
        _jd.displaySimple(this.sSessionId, true);
        _jd.displaySimple(this.personData, false);
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            AppletPersonalReq e = (AppletPersonalReq)o;
            ret = (
                    JceUtil.equals(this.stTSMHead, e.stTSMHead) &&
                            JceUtil.equals(this.AID, e.AID) &&
                            JceUtil.equals(this.ePersonalStep, e.ePersonalStep) &&
                            JceUtil.equals(this.sSessionId, e.sSessionId) &&
                            JceUtil.equals(this.personData, e.personData)
            );
        }
        return ret;
    }

    public String fullClassName() {
        return "TRom.AppletPersonalReq";
    }

    public String getAID() {
        return AID;
    }

    public int getEPersonalStep() {
        return ePersonalStep;
    }

    public AppletPersonalData getPersonData() {
        return personData;
    }

    public String getSSessionId() {
        return sSessionId;
    }

    public TSMHead getStTSMHead() {
        return stTSMHead;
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
     * Reads the five tags in ascending order; the header and payload are nested records, so each
     * needs a template object before its read.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_stTSMHead == null) {
            cache_stTSMHead = new TSMHead();
        }
        this.stTSMHead = (TSMHead) _is.read(cache_stTSMHead, 0, false);
        this.AID = _is.readString(1, false);
        this.ePersonalStep = _is.read(ePersonalStep, 2, false);
        this.sSessionId = _is.readString(3, false);
        // The static payload template is created only once, on the first readFrom, and then reused
        // by every later read.
        if (cache_personData == null) {
            cache_personData = new AppletPersonalData();
        }
        this.personData = (AppletPersonalData) _is.read(cache_personData, 4, false);
    }

    public void setAID(String AID) {
        this.AID = AID;
    }

    public void setEPersonalStep(int ePersonalStep) {
        this.ePersonalStep = ePersonalStep;
    }

    public void setPersonData(AppletPersonalData personData) {
        this.personData = personData;
    }

    public void setSSessionId(String sSessionId) {
        this.sSessionId = sSessionId;
    }

    public void setStTSMHead(TSMHead stTSMHead) {
        this.stTSMHead = stTSMHead;
    }

    /**
     * Reference fields are written only when non-null, so a request built with the no-arg
     * constructor, whose stTSMHead and personData are null, carries only tags 1, 2 and 3.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.stTSMHead) {
            _os.write(this.stTSMHead, 0);
        }
        if (null != this.AID) {
            _os.write(this.AID, 1);
        }
        // The step is an int and is always written, even when it is 0.
        _os.write(this.ePersonalStep, 2);
        if (null != this.sSessionId) {
            _os.write(this.sSessionId, 3);
        }
        if (null != this.personData) {
            _os.write(this.personData, 4);
        }
    }

    public AppletPersonalReq() {

    }

    /**
     * Sets every field from the arguments in tag order; null header or payload arguments mean
     * those tags are left out by writeTo.
     */
    public AppletPersonalReq(TSMHead stTSMHead, String AID, int ePersonalStep, String sSessionId, AppletPersonalData personData) {
        this.stTSMHead = stTSMHead;
        this.AID = AID;
        this.ePersonalStep = ePersonalStep;
        this.sSessionId = sSessionId;
        this.personData = personData;
    }

    static int cache_ePersonalStep;
    static TSMHead cache_stTSMHead;
    static AppletPersonalData cache_personData;

    /**
     * Header and payload both start as null, while the string fields start empty, so a fresh
     * request writes its AID and session id tags but not tags 0 and 4.
     */
    public TSMHead stTSMHead = null;
    public String AID = "";
    public int ePersonalStep = 0;
    public String sSessionId = "";
    public AppletPersonalData personData = null;

}
