/*
 * Groups one string and two lists of strings under tags 0, 1 and 2 of the JCE tagged stream. Both
 * lists start out as null and are encoded only once they are set. readFrom rebuilds the lists by
 * means of static template lists that are shared by all instances. writeTo and readFrom must use
 * the same tag number for each field.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class InstallAPDU extends JceStruct implements Cloneable {

    /**
     * The static template lists each hold one element, and readFrom fills them on its first call
     * and reuses them afterwards. They are used only to tell the stream the type of the list
     * elements.
     */
    static ArrayList<String> cache_sLoadAPDU;

    static ArrayList<String> cache_vInstallAndMakeSelectablbeAPDU;

    public String sInstallForLoadAPDU = "";

    /**
     * sLoadAPDU is null by default, so tag 1 is not written until a list is set.
     */
    public ArrayList<String> sLoadAPDU = null;

    /**
     * vInstallAndMakeSelectablbeAPDU is also null by default and maps to tag 2.
     */
    public ArrayList<String> vInstallAndMakeSelectablbeAPDU = null;

    public InstallAPDU() {
    }

    public InstallAPDU(String sInstallForLoadAPDU, ArrayList<String> sLoadAPDU, ArrayList<String> vInstallAndMakeSelectablbeAPDU) {
        this.sInstallForLoadAPDU = sInstallForLoadAPDU;
        this.sLoadAPDU = sLoadAPDU;
        this.vInstallAndMakeSelectablbeAPDU = vInstallAndMakeSelectablbeAPDU;
    }

    public String className() {
        return "TRom.InstallAPDU";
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
        jceDisplayer.display(this.sInstallForLoadAPDU, "sInstallForLoadAPDU");
        jceDisplayer.display(this.sLoadAPDU, "sLoadAPDU");
        jceDisplayer.display(this.vInstallAndMakeSelectablbeAPDU, "vInstallAndMakeSelectablbeAPDU");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.sInstallForLoadAPDU, true);
        jceDisplayer.displaySimple(this.sLoadAPDU, true);
        jceDisplayer.displaySimple(this.vInstallAndMakeSelectablbeAPDU, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        InstallAPDU t = (InstallAPDU) o;
        return JceUtil.equals(this.sInstallForLoadAPDU, t.sInstallForLoadAPDU) && JceUtil.equals(this.sLoadAPDU, t.sLoadAPDU) && JceUtil.equals(this.vInstallAndMakeSelectablbeAPDU, t.vInstallAndMakeSelectablbeAPDU);
    }

    public String fullClassName() {
        return "TRom.InstallAPDU";
    }

    public String getSInstallForLoadAPDU() {
        return this.sInstallForLoadAPDU;
    }

    public ArrayList<String> getSLoadAPDU() {
        return this.sLoadAPDU;
    }

    public ArrayList<String> getVInstallAndMakeSelectablbeAPDU() {
        return this.vInstallAndMakeSelectablbeAPDU;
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
        this.sInstallForLoadAPDU = jceInputStream.readString(0, false);
        if (cache_sLoadAPDU == null) {
            // The single empty string gives the stream the String element type to decode with. An
            // empty template list would not supply that type.
            cache_sLoadAPDU = new ArrayList<>();
            cache_sLoadAPDU.add("");
        }
        // The raw ArrayList cast is needed because the stream returns the list without its generic
        // type.
        this.sLoadAPDU = (ArrayList) jceInputStream.read(cache_sLoadAPDU, 1, false);
        if (cache_vInstallAndMakeSelectablbeAPDU == null) {
            cache_vInstallAndMakeSelectablbeAPDU = new ArrayList<>();
            cache_vInstallAndMakeSelectablbeAPDU.add("");
        }
        // Tag 2 is decoded in the same way as tag 1, using its own template list.
        this.vInstallAndMakeSelectablbeAPDU = (ArrayList) jceInputStream.read(cache_vInstallAndMakeSelectablbeAPDU, 2, false);
    }

    public void setSInstallForLoadAPDU(String sInstallForLoadAPDU) {
        this.sInstallForLoadAPDU = sInstallForLoadAPDU;
    }

    public void setSLoadAPDU(ArrayList<String> sLoadAPDU) {
        this.sLoadAPDU = sLoadAPDU;
    }

    public void setVInstallAndMakeSelectablbeAPDU(ArrayList<String> vInstallAndMakeSelectablbeAPDU) {
        this.vInstallAndMakeSelectablbeAPDU = vInstallAndMakeSelectablbeAPDU;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.sInstallForLoadAPDU != null) {
            jceOutputStream.write(this.sInstallForLoadAPDU, 0);
        }
        // Only a null list is left out of the output. An empty list that is not null is still
        // written under its tag.
        if (this.sLoadAPDU != null) {
            jceOutputStream.write(this.sLoadAPDU, 1);
        }
        if (this.vInstallAndMakeSelectablbeAPDU != null) {
            jceOutputStream.write(this.vInstallAndMakeSelectablbeAPDU, 2);
        }
    }
}
