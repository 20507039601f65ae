/*
 * Pairs an account record with a nickname for a watch payment user and moves them through the Jce
 * tagged stream. The account goes under tag 0 and the nickname under tag 1. readFrom and writeTo
 * must keep these numbers matched.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WatchPayUserAuthInfo extends JceStruct implements Cloneable {

	/**
	 * The account starts as null and the nickname as an empty string, so writeTo sends only the
	 * nickname until an account is set.
	 */
	public WatchPayUserAuthInfo() {
		stRomAccountInfo = null;
		sNickname = "";
	}

	public WatchPayUserAuthInfo(RomAccountInfo stRomAccountInfo,
			String sNickname) {
		this.stRomAccountInfo = stRomAccountInfo;
		this.sNickname = sNickname;
	}

	public String className() {
		return "TRom.WatchPayUserAuthInfo";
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
		_os.display(this.stRomAccountInfo, "stRomAccountInfo");
		_os.display(this.sNickname, "sNickname");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.displaySimple(this.stRomAccountInfo, true);
		_os.displaySimple(this.sNickname, false);
	}

	/**
	 * Compares the account and then the nickname through JceUtil.equals, after treating null as
	 * not equal.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		WatchPayUserAuthInfo t = (WatchPayUserAuthInfo) o;
		return JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo)
				&& JceUtil.equals(sNickname, t.sNickname);
	}

	public String fullClassName() {
		return "TRom.WatchPayUserAuthInfo";
	}

	public String getSNickname() {
		return sNickname;
	}

	public RomAccountInfo getStRomAccountInfo() {
		return stRomAccountInfo;
	}

	/**
	 * Every instance returns 0 after printing a stack trace, so all of them share a single hash
	 * value.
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
	 * The static RomAccountInfo template is created once, on the first read, and shared by all
	 * instances. It is handed to the stream as the example object for the struct at tag 0.
	 */
	public void readFrom(JceInputStream _is) {
		if (null == cache_stRomAccountInfo) {
			cache_stRomAccountInfo = new RomAccountInfo();
		}
		this.stRomAccountInfo = (RomAccountInfo) _is.read(
				cache_stRomAccountInfo, 0, false);

		this.sNickname = _is.readString(1, false);
	}

	public void setSNickname(String sNickname) {
		this.sNickname = sNickname;
	}

	public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo) {
		this.stRomAccountInfo = stRomAccountInfo;
	}

	/**
	 * A null account or nickname is not written, so that tag is missing from the output.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != stRomAccountInfo) {
			_os.write(stRomAccountInfo, 0);
		}
		if (null != sNickname) {
			_os.write(sNickname, 1);
		}
	}

	public RomAccountInfo stRomAccountInfo;

	public String sNickname;

	static RomAccountInfo cache_stRomAccountInfo;

}
