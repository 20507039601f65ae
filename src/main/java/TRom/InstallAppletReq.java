/*
 * Holds an applet-install request, made of a nested TSMHead struct, an int step value and two
 * strings, under JCE tags 0 to 3. writeTo skips the struct and the strings when they are null but
 * always writes the step. readFrom reads each tag as optional, and the nested struct is decoded by
 * means of a static template shared by all instances. The tag numbers in both methods must stay
 * the same as the peer's.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class InstallAppletReq extends JceStruct implements Cloneable {

    static int cache_eInstallAppletStep;

    /**
     * This is created on the first readFrom call and kept for later ones. It only tells the stream
     * which struct type tag 0 holds.
     */
    static TSMHead cache_stTSMHead;

    public TSMHead stTSMHead = null;

    /**
     * eInstallAppletStep is always written as tag 1, so its default of 0 is sent as well.
     */
    public int eInstallAppletStep = 0;

    /**
     * AID is encoded under tag 2 when it is non-null.
     */
    public String AID = "";

    public String sSessionId = "";

    public InstallAppletReq() {
    }

    public InstallAppletReq(TSMHead stTSMHead, int eInstallAppletStep, String AID, String sSessionId) {
        this.stTSMHead = stTSMHead;
        this.eInstallAppletStep = eInstallAppletStep;
        this.AID = AID;
        this.sSessionId = sSessionId;
    }

    public String className() {
        return "TRom.InstallAppletReq";
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.stTSMHead, "stTSMHead");
        jceDisplayer.display(this.eInstallAppletStep, "eInstallAppletStep");
        jceDisplayer.display(this.AID, "AID");
        jceDisplayer.display(this.sSessionId, "sSessionId");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.stTSMHead, true);
        jceDisplayer.displaySimple(this.eInstallAppletStep, true);
        jceDisplayer.displaySimple(this.AID, true);
        jceDisplayer.displaySimple(this.sSessionId, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        InstallAppletReq t = (InstallAppletReq) o;
        return JceUtil.equals(this.stTSMHead, t.stTSMHead) && JceUtil.equals(this.eInstallAppletStep, t.eInstallAppletStep) && JceUtil.equals(this.AID, t.AID) && JceUtil.equals(this.sSessionId, t.sSessionId);
    }

    public String fullClassName() {
        return "TRom.InstallAppletReq";
    }

    public String getAID() {
        return this.AID;
    }

    public int getEInstallAppletStep() {
        return this.eInstallAppletStep;
    }

    public String getSSessionId() {
        return this.sSessionId;
    }

    public TSMHead getStTSMHead() {
        return this.stTSMHead;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_stTSMHead == null) {
            cache_stTSMHead = new TSMHead();
        }
        this.stTSMHead = (TSMHead) jceInputStream.read(cache_stTSMHead, 0, false);
        // The current step value is the fallback kept when tag 1 is missing.
        this.eInstallAppletStep = jceInputStream.read(this.eInstallAppletStep, 1, false);
        this.AID = jceInputStream.readString(2, false);
        // Tag 3 is read last, which follows the ascending order that writeTo uses.
        this.sSessionId = jceInputStream.readString(3, false);
    }

    public void setAID(String AID) {
        this.AID = AID;
    }

    public void setEInstallAppletStep(int eInstallAppletStep) {
        this.eInstallAppletStep = eInstallAppletStep;
    }

    public void setSSessionId(String sSessionId) {
        this.sSessionId = sSessionId;
    }

    public void setStTSMHead(TSMHead tsmHead) {
        this.stTSMHead = tsmHead;
    }

    /**
     * Example: new InstallAppletReq(null, 2, "", null) writes tag 1 as 2 and tag 2 as "", and it
     * leaves out tags 0 and 3.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.stTSMHead != null) {
            jceOutputStream.write(this.stTSMHead, 0);
        }
        jceOutputStream.write(this.eInstallAppletStep, 1);
        if (this.AID != null) {
            jceOutputStream.write(this.AID, 2);
        }
        if (this.sSessionId != null) {
            jceOutputStream.write(this.sSessionId, 3);
        }
    }
}
