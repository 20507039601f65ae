/*
 * Bundles a PayReqHead, an IssuerInfo, two strings and an int into a JCE struct at tags 0 to 4.
 * writeTo emits the int at tag 3 unconditionally and each other field only when it is non-null.
 * readFrom decodes all five tags as optional and relies on static template objects for the two
 * nested structs. equals, a shallow clone and the two display forms complete the struct.
 */
package TRom;

public final class PayBankPersonalizeReq extends com.qq.taf.jce.JceStruct
		implements Cloneable {
	static PayReqHead cache_stPayReqHead;
	static IssuerInfo cache_stIssuerInfo;
	static int cache_eCmdType;

	public PayReqHead stPayReqHead;
	public IssuerInfo stIssuerInfo;
	public String sCardPan;
	public int eCmdType;
	public String sCommandContent;

	/**
	 * The nested structs start null but the strings start empty, so a default instance writes tags
	 * 2, 3 and 4 and leaves out tags 0 and 1.
	 */
	public PayBankPersonalizeReq() {
		this.stPayReqHead = null;
		this.stIssuerInfo = null;
		this.sCardPan = "";
		this.eCmdType = 0;
		this.sCommandContent = "";

	}

	public PayBankPersonalizeReq(PayReqHead stPayReqHead,
			IssuerInfo stIssuerInfo, String sCardPan, int eCmdType,
			String sCommandContent) {
		this.stPayReqHead = stPayReqHead;
		this.stIssuerInfo = stIssuerInfo;
		this.sCardPan = sCardPan;
		this.eCmdType = eCmdType;
		this.sCommandContent = sCommandContent;
	}

	public String className() {
		return "TRom.PayBankPersonalizeReq";
	}

	public String fullClassName() {
		return "TRom.PayBankPersonalizeReq";
	}

	public void setStPayReqHead(PayReqHead stPayReqHead) {
		this.stPayReqHead = stPayReqHead;
	}

	public PayReqHead getStPayReqHead() {
		return stPayReqHead;
	}

	public void setStIssuerInfo(IssuerInfo stIssuerInfo) {
		this.stIssuerInfo = stIssuerInfo;
	}

	public IssuerInfo getStIssuerInfo() {
		return stIssuerInfo;
	}

	public void setSCardPan(String sCardPan) {
		this.sCardPan = sCardPan;
	}

	public String getSCardPan() {
		return sCardPan;
	}

	public void setECmdType(int eCmdType) {
		this.eCmdType = eCmdType;
	}

	public int getECmdType() {
		return eCmdType;
	}

	public void setSCommandContent(String sCommandContent) {
		this.sCommandContent = sCommandContent;
	}

	public String getSCommandContent() {
		return sCommandContent;
	}

	/**
	 * Compares the two nested structs first and then the scalar fields, all through
	 * JceUtil.equals, and returns at the first difference.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		PayBankPersonalizeReq t = (PayBankPersonalizeReq) o;
		return (com.qq.taf.jce.JceUtil
				.equals(this.stPayReqHead, t.stPayReqHead))
				&& (com.qq.taf.jce.JceUtil
						.equals(this.stIssuerInfo, t.stIssuerInfo))
				&& (com.qq.taf.jce.JceUtil.equals(this.sCardPan, t.sCardPan))
				&& (com.qq.taf.jce.JceUtil.equals(this.eCmdType, t.eCmdType))
				&& (com.qq.taf.jce.JceUtil.equals(this.sCommandContent,
						t.sCommandContent));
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
	 * The clone shares the PayReqHead and IssuerInfo objects with the original, so changing a
	 * nested field through one is visible through the other.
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

	/**
	 * Writes follow tag order 0 through 4; readFrom must keep the same tag for each field, or
	 * fields decode from the wrong tag.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		if (null != this.stPayReqHead) {
			_os.write(this.stPayReqHead, 0);
		}
		if (null != this.stIssuerInfo) {
			_os.write(this.stIssuerInfo, 1);
		}
		if (null != this.sCardPan) {
			_os.write(this.sCardPan, 2);
		}
		_os.write(this.eCmdType, 3);
		if (null != this.sCommandContent) {
			_os.write(this.sCommandContent, 4);
		}
	}

	/**
	 * Each nested template is built once, before its read, so the stream can decode the right
	 * struct type; the int read passes the current eCmdType as its fallback.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		if (null == cache_stPayReqHead) {
			cache_stPayReqHead = new PayReqHead();
		}
		this.stPayReqHead = ((PayReqHead) _is.read(cache_stPayReqHead, 0,
				false));
		if (null == cache_stIssuerInfo) {
			cache_stIssuerInfo = new IssuerInfo();
		}
		this.stIssuerInfo = ((IssuerInfo) _is.read(cache_stIssuerInfo, 1, false));
		this.sCardPan = _is.readString(2, false);
		this.eCmdType = _is.read(this.eCmdType, 3, false);
		this.sCommandContent = _is.readString(4, false);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.display(this.stPayReqHead, "stPayReqHead");
		_ds.display(this.stIssuerInfo, "stIssuerInfo");
		_ds.display(this.sCardPan, "sCardPan");
		_ds.display(this.eCmdType, "eCmdType");
		_ds.display(this.sCommandContent, "sCommandContent");
	}

	/**
	 * Only the final sCommandContent call passes false; if fields are added, keep the false on
	 * whichever field comes last.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.displaySimple(this.stPayReqHead, true);
		_ds.displaySimple(this.stIssuerInfo, true);
		_ds.displaySimple(this.sCardPan, true);
		_ds.displaySimple(this.eCmdType, true);
		_ds.displaySimple(this.sCommandContent, false);
	}

}
