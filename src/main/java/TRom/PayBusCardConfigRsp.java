/*
 * Carries the bus-card configuration answer as a Jce struct: a result code, an MD5 string, a list
 * of PayConfig entries and a phone number at tags 0 to 3. readFrom decodes them in tag order, and
 * writeTo writes the same tags. The int result is always included, but any null reference field is
 * skipped. The static list cache is shared across instances and only tells the stream the element
 * type of the list.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PayBusCardConfigRsp extends JceStruct
        implements Cloneable {
    /**
     * Built once, on the first readFrom, holding a single PayConfig element; the stream uses that
     * element to learn what type each decoded list entry is.
     */
    static ArrayList<PayConfig> cache_vConfigList;
    public int iRet = 0;

    public String sMd5 = "";

    /**
     * Starts as null, so a response built with the no-argument constructor omits tag 2 when
     * written.
     */
    public ArrayList<PayConfig> vConfigList = null;

    public String sPhoneNum = "";

    public PayBusCardConfigRsp() {
    }

    public PayBusCardConfigRsp(int iRet, String sMd5, ArrayList<PayConfig> vConfigList, String sPhoneNum) {
        this.iRet = iRet;
        this.sMd5 = sMd5;
        this.vConfigList = vConfigList;
        this.sPhoneNum = sPhoneNum;
    }

    public String className() {
        return "TRom.PayBusCardConfigRsp";
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.iRet, "iRet");
        jd.display(this.sMd5, "sMd5");
        jd.display(this.vConfigList, "vConfigList");
        jd.display(this.sPhoneNum, "sPhoneNum");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(this.iRet, true);
        jd.displaySimple(this.sMd5, true);
        jd.displaySimple(this.vConfigList, true);
        jd.displaySimple(this.sPhoneNum, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PayBusCardConfigRsp t = (PayBusCardConfigRsp) o;
        return (JceUtil.equals(this.iRet, t.iRet)) && (JceUtil.equals(this.sMd5, t.sMd5)) && (JceUtil.equals(this.vConfigList, t.vConfigList)) && (JceUtil.equals(this.sPhoneNum, t.sPhoneNum));
    }

    public String fullClassName() {
        return "TRom.PayBusCardConfigRsp";
    }

    public int getIRet() {
        return this.iRet;
    }

    public String getSMd5() {
        return this.sMd5;
    }

    public String getSPhoneNum() {
        return this.sPhoneNum;
    }

    public ArrayList<PayConfig> getVConfigList() {
        return this.vConfigList;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public void readFrom(JceInputStream _is) {
        // The current iRet is passed as the fallback value, so a missing tag 0 leaves it
        // unchanged.
        this.iRet = _is.read(this.iRet, 0, false);

        this.sMd5 = _is.readString(1, false);

        // The template list gets one element because an empty list would give the stream no
        // element type to decode into; the list itself serves only as a type template.
        if (cache_vConfigList == null) {
            cache_vConfigList = new ArrayList();

            PayConfig config = new PayConfig();

            cache_vConfigList.add(config);
        }
        this.vConfigList = ((ArrayList) _is.read(cache_vConfigList, 2, false));

        this.sPhoneNum = _is.readString(3, false);
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public void setSMd5(String sMd5) {
        this.sMd5 = sMd5;
    }

    public void setSPhoneNum(String sPhoneNum) {
        this.sPhoneNum = sPhoneNum;
    }

    public void setVConfigList(ArrayList<PayConfig> vConfigList) {
        this.vConfigList = vConfigList;
    }

    /**
     * iRet goes out unconditionally as tag 0. The three reference fields are skipped when null, so
     * their tags are left out and readFrom on the other side sees them as missing.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        if (this.sMd5 != null) {
            _os.write(this.sMd5, 1);
        }
        if (this.vConfigList != null) {
            _os.write(this.vConfigList, 2);
        }
        if (this.sPhoneNum != null)
            _os.write(this.sPhoneNum, 3);
    }
}
