/*
 * Request struct with three optional members: a PayReqHead at JCE tag 0, an IssuerInfo at tag 1
 * and the sCardPan string at tag 2. Serialization writes the members in tag order and skips any
 * that are null. Deserialization gets the nested types from two static templates, which are
 * created on the first readFrom and reused by all later instances. The peer has to decode the same
 * tags to the same types.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PayBankUnbindReq extends JceStruct implements Cloneable {
	/**
	 * Shared template whose only role is telling JceInputStream which struct type to build for tag
	 * 0.
	 */
	static PayReqHead cacheStPayReqHead;
	static IssuerInfo cacheStIssuerInfo;
	public PayReqHead stPayReqHead = null;

	public IssuerInfo stIssuerInfo = null;

	public String sCardPan = "";

	public PayBankUnbindReq() {
	}

	public PayBankUnbindReq(PayReqHead stPayReqHead, IssuerInfo stIssuerInfo,
			String sCardPan) {
		this.stPayReqHead = stPayReqHead;
		this.stIssuerInfo = stIssuerInfo;
		this.sCardPan = sCardPan;
	}

	public String className() {
		return "TRom.PayBankUnbindReq";
	}

	/**
	 * Shallow copy: the header and issuer objects are the same references in both copies.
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
		ds.display(this.stPayReqHead, "stPayReqHead");
		ds.display(this.stIssuerInfo, "stIssuerInfo");
		ds.display(this.sCardPan, "sCardPan");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer ds = new JceDisplayer(sb, level);
		ds.displaySimple(this.stPayReqHead, true);
		ds.displaySimple(this.stIssuerInfo, true);
		ds.displaySimple(this.sCardPan, false);
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		// No type check precedes the cast, so a non-null argument of another class raises
		// ClassCastException.
		TRom.PayBankUnbindReq t = (TRom.PayBankUnbindReq) o;
		return (JceUtil.equals(this.stPayReqHead, t.stPayReqHead))
				&& (JceUtil.equals(this.stIssuerInfo, t.stIssuerInfo))
				&& (JceUtil.equals(this.sCardPan, t.sCardPan));
	}

	public String fullClassName() {
		return "TRom.PayBankUnbindReq";
	}

	public String getSCardPan() {
		return this.sCardPan;
	}

	public IssuerInfo getStIssuerInfo() {
		return this.stIssuerInfo;
	}

	public PayReqHead getStPayReqHead() {
		return this.stPayReqHead;
	}

	/**
	 * Prints a stack trace and yields 0 on every call, so equal and unequal objects hash the same.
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
	 * Templates are built lazily when still null and then reused; nested structs are read first,
	 * then the string at tag 2.
	 */
	public void readFrom(JceInputStream _is) {
		if (cacheStPayReqHead == null) {
			cacheStPayReqHead = new PayReqHead();
		}
		this.stPayReqHead = ((PayReqHead) _is.read(
				cacheStPayReqHead, 0, false));

		if (cacheStIssuerInfo == null) {
			cacheStIssuerInfo = new IssuerInfo();
		}
		this.stIssuerInfo = ((IssuerInfo) _is.read(
				cacheStIssuerInfo, 1, false));

		this.sCardPan = _is.readString(2, false);
	}

	public void setSCardPan(String sCardPan) {
		this.sCardPan = sCardPan;
	}

	public void setStIssuerInfo(IssuerInfo stIssuerInfo) {
		this.stIssuerInfo = stIssuerInfo;
	}

	public void setStPayReqHead(PayReqHead stPayReqHead) {
		this.stPayReqHead = stPayReqHead;
	}

	/**
	 * Any null member writes nothing for its tag, so a partly filled request still serializes
	 * without error.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.stPayReqHead != null) {
			_os.write(this.stPayReqHead, 0);
		}
		if (this.stIssuerInfo != null) {
			_os.write(this.stIssuerInfo, 1);
		}
		if (this.sCardPan != null)
			_os.write(this.sCardPan, 2);
	}
}
