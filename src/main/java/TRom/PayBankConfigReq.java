/*
 * Packs one PayReqHead as the only field, tag 0, of a JCE struct, along with field-wise equals, a
 * shallow clone and text rendering. A default-built instance has a null head, so it serializes to
 * no fields at all.
 */
package TRom;

public final class PayBankConfigReq extends com.qq.taf.jce.JceStruct implements
		Cloneable {
	/**
	 * Static template for decoding tag 0, created on the first readFrom and shared by every
	 * instance of this class after that.
	 */
	static PayReqHead cache_stPayReqHead;

	public PayReqHead stPayReqHead;

	public PayBankConfigReq() {
		this.stPayReqHead = null;

	}

	public PayBankConfigReq(PayReqHead stPayReqHead) {
		this.stPayReqHead = stPayReqHead;
	}

	public String className() {
		return "TRom.PayBankConfigReq";
	}

	public String fullClassName() {
		return "TRom.PayBankConfigReq";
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
		PayBankConfigReq t = (PayBankConfigReq) o;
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

	/**
	 * Tag 0 is read as optional; the template must exist before the read so the stream knows to
	 * decode a PayReqHead.
	 */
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
