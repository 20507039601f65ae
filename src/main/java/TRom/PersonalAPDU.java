/*
 * A Jce-serializable record with one string under tag 0 and a list of strings under tag 1. writeTo
 * skips either field when it is null. readFrom decodes the list using a shared static one-element
 * template list so the stream knows its elements are strings.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PersonalAPDU extends JceStruct implements Cloneable {

    /**
     * Template used only by readFrom. It is filled lazily with one empty string and shared by
     * every instance.
     */
    static ArrayList<String> cache_vStoreAPDU;

    public String sInstallForPersonAPDU = "";

    /**
     * Null by default, in which case tag 1 is not written. The list is kept by reference wherever
     * it is assigned.
     */
    public ArrayList<String> vStoreAPDU = null;

    public PersonalAPDU() {
    }

    public PersonalAPDU(String sInstallForPersonAPDU, ArrayList<String> vStoreAPDU) {
        this.sInstallForPersonAPDU = sInstallForPersonAPDU;
        this.vStoreAPDU = vStoreAPDU;
    }

    public String className() {
        return "TRom.PersonalAPDU";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // should never happen
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.sInstallForPersonAPDU, "sInstallForPersonAPDU");
        _os.display(this.vStoreAPDU, "vStoreAPDU");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        // The string is flagged true and the list, the last field, false.
        _os.displaySimple(this.sInstallForPersonAPDU, true);
        _os.displaySimple(this.vStoreAPDU, false);

    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        PersonalAPDU t = (PersonalAPDU) o;
        // The result is true only when both the string and the list are equal under
        // JceUtil.equals.
        return (JceUtil.equals(this.sInstallForPersonAPDU, t.sInstallForPersonAPDU))
                && (JceUtil.equals(this.vStoreAPDU, t.vStoreAPDU));
    }

    public String fullClassName() {
        return "TRom.PersonalAPDU";
    }

    public String getSInstallForPersonAPDU() {
        return sInstallForPersonAPDU;
    }

    public ArrayList<String> getVStoreAPDU() {
        return vStoreAPDU;
    }

    @Override
    public int hashCode() {
        // Prints a stack trace on each call and returns 0 for every instance.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // required=false, so input without tag 0 is still accepted.
        this.sInstallForPersonAPDU = _is.readString(0, false);

        // The template is built once, on the first readFrom. Later calls skip this block.
        if (null == cache_vStoreAPDU) {
            // template element tells the stream which type the list holds
            cache_vStoreAPDU = new ArrayList<String>();
            // The empty-string element exists only to mark the element type as String. It never
            // reaches a decoded result through this field.
            cache_vStoreAPDU.add("");
        }
        // The decoded list is cast from Object without checking its elements, and it replaces
        // whatever list the field held before.
        this.vStoreAPDU = (ArrayList<String>) _is.read(cache_vStoreAPDU, 1, false);

    }

    public void setSInstallForPersonAPDU(String sInstallForPersonAPDU) {
        this.sInstallForPersonAPDU = sInstallForPersonAPDU;
    }

    public void setVStoreAPDU(ArrayList<String> vStoreAPDU) {
        this.vStoreAPDU = vStoreAPDU;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both fields are reference types, so each is written only when non-null. An instance with
        // both fields null writes nothing.
        if (this.sInstallForPersonAPDU != null) {
            _os.write(this.sInstallForPersonAPDU, 0);
        }
        if (this.vStoreAPDU != null) {
            _os.write(this.vStoreAPDU, 1);
        }
    }
}
