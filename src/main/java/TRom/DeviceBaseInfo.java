/*
 * Carries a device id and a model string as a serializable struct. writeTo puts them on the stream
 * under tags 0 and 1, and readFrom takes them back from the same tags, so the two methods must
 * change together. display and displaySimple render the fields for logs, and equals compares the
 * two fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Device the request comes from: its id and model.
 */
public final class DeviceBaseInfo extends JceStruct implements Cloneable {
    public String sDeviceId = "";
    public String sModel = "";

    public DeviceBaseInfo() {
    }

    /**
     * Stores the strings as given. Null is accepted, and writeTo then leaves that tag out.
     */
    public DeviceBaseInfo(String sDeviceId, String sModel) {
        this.sDeviceId = sDeviceId;
        this.sModel = sModel;
    }

    public String className() {
        return "TRom.DeviceBaseInfo";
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
        ds.display(sDeviceId, "sDeviceId");
        ds.display(sModel, "sModel");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.displaySimple(sDeviceId, true);
        ds.displaySimple(sModel, false);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeviceBaseInfo)) {
            return false;
        }
        DeviceBaseInfo other = (DeviceBaseInfo) o;
        // Compares field by field through JceUtil.equals, so the two id strings and the two model
        // strings must each match.
        return JceUtil.equals(sDeviceId, other.sDeviceId) && JceUtil.equals(sModel, other.sModel);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The false argument marks each tag as not required when it is read.
        sDeviceId = is.readString(0, false);
        sModel = is.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Null fields are skipped rather than written, so their tags are absent from the stream.
        if (sDeviceId != null) {
            os.write(sDeviceId, 0);
        }
        if (sModel != null) {
            os.write(sModel, 1);
        }
    }
}
