/*
 * Response struct holding a single int code, iRet, under JCE tag 0. writeTo always emits that tag.
 * readFrom takes the existing iRet as its default, so a stream without tag 0 leaves the field as
 * it was. clone, equals and hashCode match the other structs here.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PayBankUnbindRsp extends JceStruct implements Cloneable {
	public int iRet = 0;

	public PayBankUnbindRsp() {
	}

	public PayBankUnbindRsp(int iRet) {
		this.iRet = iRet;
	}

	public String className() {
		return "TRom.PayBankUnbindRsp";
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
		JceDisplayer ds = new JceDisplayer(sb, level);
		ds.display(this.iRet, "iRet");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer ds = new JceDisplayer(sb, level);
		ds.displaySimple(this.iRet, false);
	}

	/**
	 * Unchecked cast: a non-null argument of another type throws ClassCastException instead of
	 * returning false.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		TRom.PayBankUnbindRsp t = (TRom.PayBankUnbindRsp) o;
		return JceUtil.equals(this.iRet, t.iRet);
	}

	public String fullClassName() {
		return "TRom.PayBankUnbindRsp";
	}

	public int getIRet() {
		return this.iRet;
	}

	/**
	 * Every call prints a stack trace and returns the constant 0.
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
	 * Tag 0 is optional here; when it is absent, the value from before the call is returned
	 * unchanged.
	 */
	public void readFrom(JceInputStream _is) {
		this.iRet = _is.read(this.iRet, 0, false);
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.iRet, 0);
	}
}
