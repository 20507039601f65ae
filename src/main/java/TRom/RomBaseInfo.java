package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * ROM of the phone or watch: its guid and version.
 */
public final class RomBaseInfo extends JceStruct implements Cloneable {
    public String sGuid = "";
    public String sRomVersion = "";

    public RomBaseInfo() {
    }

    public RomBaseInfo(String sGuid, String sRomVersion) {
        this.sGuid = sGuid;
        this.sRomVersion = sRomVersion;
    }

    public String className() {
        return "TRom.RomBaseInfo";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.display(sGuid, "sGuid");
        ds.display(sRomVersion, "sRomVersion");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.displaySimple(sGuid, true);
        ds.displaySimple(sRomVersion, false);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RomBaseInfo)) {
            return false;
        }
        RomBaseInfo other = (RomBaseInfo) o;
        return JceUtil.equals(sGuid, other.sGuid) && JceUtil.equals(sRomVersion, other.sRomVersion);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public void readFrom(JceInputStream is) {
        sGuid = is.readString(0, false);
        sRomVersion = is.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (sGuid != null) {
            os.write(sGuid, 0);
        }
        if (sRomVersion != null) {
            os.write(sRomVersion, 1);
        }
    }
}
