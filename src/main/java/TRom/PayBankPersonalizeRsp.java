/*
 * Holds a reply of three values as a JCE struct: an int code iRet at tag 0, an int eCmdType at tag
 * 1 and a list of strings vCommand at tag 2. writeTo and readFrom both walk the tags in ascending
 * order, and the peer must use the same tag numbers for each field. readFrom fills a static
 * template list on first use and shares it across all instances, so the stream knows the element
 * type it must decode.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PayBankPersonalizeRsp extends JceStruct implements Cloneable {
	static int cacheECmdType;
	/**
	 * One-element list holding an empty string; it only tells the stream that tag 2 is a list of
	 * strings, and its content is never copied into vCommand.
	 */
	static ArrayList<String> cacheVCommand;
	public int iRet = 0;

	public int eCmdType = 0;

	public ArrayList<String> vCommand = null;

	public PayBankPersonalizeRsp() {
	}

	public PayBankPersonalizeRsp(int iRet, int eCmdType,
			ArrayList<String> vCommand) {
		this.iRet = iRet;
		this.eCmdType = eCmdType;
		this.vCommand = vCommand;
	}

	public String className() {
		return "TRom.PayBankPersonalizeRsp";
	}

	/**
	 * Object.clone makes a shallow copy, so the clone and the original share the same vCommand
	 * list.
	 */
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
		JceDisplayer ds = new JceDisplayer(sb, level);
		ds.display(this.iRet, "iRet");
		ds.display(this.eCmdType, "eCmdType");
		ds.display(this.vCommand, "vCommand");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer ds = new JceDisplayer(sb, level);
		ds.displaySimple(this.iRet, true);
		ds.displaySimple(this.eCmdType, true);
		ds.displaySimple(this.vCommand, false);
	}

	/**
	 * The cast has no type check, so an argument of any other class throws ClassCastException
	 * instead of returning false.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		TRom.PayBankPersonalizeRsp t = (TRom.PayBankPersonalizeRsp) o;
		return (JceUtil.equals(this.iRet, t.iRet))
				&& (JceUtil.equals(this.eCmdType, t.eCmdType))
				&& (JceUtil.equals(this.vCommand, t.vCommand));
	}

	public String fullClassName() {
		return "TRom.PayBankPersonalizeRsp";
	}

	public int getECmdType() {
		return this.eCmdType;
	}

	public int getIRet() {
		return this.iRet;
	}

	public ArrayList<String> getVCommand() {
		return this.vCommand;
	}

	/**
	 * Prints a stack trace on every call and returns 0, so all instances land in the same hash
	 * bucket.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * The current field value is passed as the default, so an absent optional tag leaves that int
	 * unchanged.
	 */
	public void readFrom(JceInputStream _is) {
		this.iRet = _is.read(this.iRet, 0, false);

		this.eCmdType = _is.read(this.eCmdType, 1, false);

		// Lazy creation of the shared template on the first read; later reads reuse it.
		if (cacheVCommand == null) {
			cacheVCommand = new ArrayList<String>();
			cacheVCommand.add("");
		}
		this.vCommand = ((ArrayList<String>) _is.read(cacheVCommand, 2, false));
	}

	public void setECmdType(int eCmdType) {
		this.eCmdType = eCmdType;
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public void setVCommand(ArrayList<String> vCommand) {
		this.vCommand = vCommand;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.iRet, 0);

		_os.write(this.eCmdType, 1);
		// Tags 0 and 1 are always written, but tag 2 is left out entirely when the list is null.
		if (this.vCommand != null)
			_os.write(this.vCommand, 2);
	}
}
