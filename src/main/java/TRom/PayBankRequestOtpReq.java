/*
 * Request struct holding a PayReqHead at JCE tag 0, an IssuerInfo at tag 1 and the sCardPan string
 * at tag 2. writeTo emits each member only when it is non-null. readFrom decodes the two nested
 * structs by handing the stream static template instances. Those templates are built on the first
 * read and then shared by every instance of the class. Tag order and numbers must match what the
 * peer uses.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PayBankRequestOtpReq extends JceStruct implements Cloneable {
	/**
	 * Template shared by all instances; readFrom passes it to the stream only so the decoder knows
	 * that tag 0 holds a PayReqHead.
	 */
	static PayReqHead cacheStPayReqHead;
	static IssuerInfo cacheStIssuerInfo;
	public PayReqHead stPayReqHead = null;

	public IssuerInfo stIssuerInfo = null;

	public String sCardPan = "";

	public PayBankRequestOtpReq() {
	}

	public PayBankRequestOtpReq(PayReqHead stPayReqHead,
			IssuerInfo stIssuerInfo, String sCardPan) {
		this.stPayReqHead = stPayReqHead;
		this.stIssuerInfo = stIssuerInfo;
		this.sCardPan = sCardPan;
	}

	public String className() {
		return "TRom.PayBankRequestOtpReq";
	}

	/**
	 * The copy is shallow, so the nested header and issuer objects are shared with the original.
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
		// Casts without an instanceof check, so passing an object of another class throws
		// ClassCastException.
		TRom.PayBankRequestOtpReq t = (TRom.PayBankRequestOtpReq) o;
		return (JceUtil.equals(this.stPayReqHead, t.stPayReqHead))
				&& (JceUtil.equals(this.stIssuerInfo, t.stIssuerInfo))
				&& (JceUtil.equals(this.sCardPan, t.sCardPan));
	}

	public String fullClassName() {
		return "TRom.PayBankRequestOtpReq";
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
	 * Always returns 0 after printing a stack trace, so hash-based collections cannot spread these
	 * objects apart.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void readFrom(JceInputStream _is) {
		// Each template is created only when still null, so only the first read pays for the
		// allocation.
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

		// All three tags are read as optional (false), so the stream does not require them to be
		// present.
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

	public void writeTo(JceOutputStream _os) {
		// A null member produces no tag at all, so a reader sees that field as absent rather than
		// as an empty value.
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
