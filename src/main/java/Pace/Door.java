/*
 * Record that pairs a card identifier string with a long timestamp, carried as JCE tags 0 and 1;
 * RePortReq sends a list of these. writeTo skips a null identifier but always writes the
 * timestamp, and readFrom reads both tags as optional. equals compares both fields, and display
 * prints them with their field names.
 */
package Pace;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Door extends JceStruct implements Cloneable {
    public String sCardID = "";
    /**
     * Stays 0 until it is set, passed to the constructor or decoded.
     */
    public long lTimeStamp = 0;

    public Door() {
    }

    public Door(String cardId, long timeStamp) {
        this.sCardID = cardId;
        this.lTimeStamp = timeStamp;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.sCardID = jceInputStream.readString(0, false);
        // Passing the current lTimeStamp as the default keeps that value when tag 1 is absent from
        // the stream.
        this.lTimeStamp = jceInputStream.read(this.lTimeStamp, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.sCardID != null) {
            jceOutputStream.write(this.sCardID, 0);
        }
        // The long is written unconditionally, so a zero timestamp still appears in the encoded
        // output.
        jceOutputStream.write(this.lTimeStamp, 1);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.sCardID, "sCardID");
        jceDisplayer.display(this.lTimeStamp, "lTimeStamp");
    }

    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        // true on the first field, false on the last one.
        jceDisplayer.displaySimple(this.sCardID, true);
        jceDisplayer.displaySimple(this.lTimeStamp, false);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        Door door = (Door) obj;
        return JceUtil.equals(this.sCardID, door.sCardID) && JceUtil.equals(this.lTimeStamp, door.lTimeStamp);
    }

    @Override // java.lang.Object
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // Shallow copy; both fields are a primitive or an immutable String, so original and
            // copy change independently.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public String className() {
        return "Pace.Door";
    }

    public String fullClassName() {
        return "Pace.Door";
    }

    public long getLTimeStamp() {
        return this.lTimeStamp;
    }

    public String getSCardID() {
        return this.sCardID;
    }

    public void setLTimeStamp(long timeStamp) {
        this.lTimeStamp = timeStamp;
    }

    public void setSCardID(String cardId) {
        this.sCardID = cardId;
    }
}
