/*
 * Device and app description made of three strings: a brand name, a machine type and a package
 * name. They are carried through the Jce tagged stream under tags 0, 1 and 2. writeTo and readFrom
 * must agree on these numbers, and display and displaySimple list the fields in the same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WalletBaseInfo extends JceStruct implements Cloneable {

	/**
	 * Each string starts empty rather than null, so a fresh instance writes all three tags.
	 */
	public WalletBaseInfo() {
		sBrandName = "";
		sMachineType = "";
		sPackageName = "";
	}

	public WalletBaseInfo(String sBrandName, String sMachineType,
			String sPackageName) {
		this.sBrandName = sBrandName;
		this.sMachineType = sMachineType;
		this.sPackageName = sPackageName;
	}

	public String className() {
		return "TRom.WalletBaseInfo";
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // impossible
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.display(sBrandName, "sBrandName");
		_os.display(sMachineType, "sMachineType");
		_os.display(sPackageName, "sPackageName");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.displaySimple(sBrandName, true);
		_os.displaySimple(sMachineType, true);
		_os.displaySimple(sPackageName, false);
	}

	/**
	 * A null argument gives false; otherwise the three strings are compared in order through
	 * JceUtil.equals.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		WalletBaseInfo t = (WalletBaseInfo) o;
		return (JceUtil.equals(sBrandName, t.sBrandName))
				&& (JceUtil.equals(sMachineType, t.sMachineType))
				&& (JceUtil.equals(sPackageName, t.sPackageName));
	}

	public String fullClassName() {
		return "TRom.WalletBaseInfo";
	}

	public String getSBrandName() {
		return sBrandName;
	}

	public String getSMachineType() {
		return sMachineType;
	}

	public String getSPackageName() {
		return sPackageName;
	}

	/**
	 * Prints a stack trace and then returns 0 for every instance, so equal and unequal objects
	 * share one hash.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Reads the three strings in tag order 0, 1, 2, each with the required flag set to false.
	 */
	public void readFrom(JceInputStream _is) {
		this.sBrandName = _is.readString(0, false);

		this.sMachineType = _is.readString(1, false);

		this.sPackageName = _is.readString(2, false);
	}

	public void setSBrandName(String sBrandName) {
		this.sBrandName = sBrandName;
	}

	public void setSMachineType(String sMachineType) {
		this.sMachineType = sMachineType;
	}

	public void setSPackageName(String sPackageName) {
		this.sPackageName = sPackageName;
	}

	/**
	 * Any string set to null is left out, so only the non-null fields reach the stream.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != sBrandName) {
			_os.write(sBrandName, 0);
		}
		if (null != sMachineType) {
			_os.write(sMachineType, 1);
		}
		if (null != sPackageName) {
			_os.write(sPackageName, 2);
		}
	}

	public String sBrandName;

	public String sMachineType;

	public String sPackageName;

}
