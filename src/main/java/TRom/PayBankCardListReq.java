/*
 * Wraps a single PayReqHead as tag 0 of a JCE struct, with field-wise equals, a shallow clone and
 * text display. The head starts null, and while it is null writeTo emits nothing, so the encoded
 * struct is empty.
 */
package TRom;

public final class PayBankCardListReq extends com.qq.taf.jce.JceStruct
		implements Cloneable {
	/**
	 * Shared, lazily built PayReqHead that readFrom hands to the stream as the type template for
	 * tag 0; because it is static, one instance serves every PayBankCardListReq.
	 */
	static PayReqHead cache_stPayReqHead;

	public PayReqHead stPayReqHead;

	public PayBankCardListReq() {
		this.stPayReqHead = null;

	}

	public PayBankCardListReq(PayReqHead stPayReqHead) {
		this.stPayReqHead = stPayReqHead;
	}

	public String className() {
		return "TRom.PayBankCardListReq";
	}

	public String fullClassName() {
		return "TRom.PayBankCardListReq";
	}

	public void setStPayReqHead(PayReqHead stPayReqHead) {
		this.stPayReqHead = stPayReqHead;
	}

	public PayReqHead getStPayReqHead() {
		return stPayReqHead;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		PayBankCardListReq t = (PayBankCardListReq) o;
		return (com.qq.taf.jce.JceUtil
				.equals(this.stPayReqHead, t.stPayReqHead));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * The copy and the original share the same PayReqHead object, since Object.clone copies only
	 * the reference.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		if (null != stPayReqHead) {
			_os.write(stPayReqHead, 0);
		}
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		if (null == cache_stPayReqHead) {
			cache_stPayReqHead = new PayReqHead();
		}
		this.stPayReqHead = ((PayReqHead) _is.read(cache_stPayReqHead, 0,
				false));
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.display(stPayReqHead, "stPayReqHead");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.displaySimple(stPayReqHead, false);
	}

}
