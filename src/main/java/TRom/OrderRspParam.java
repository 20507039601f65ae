/*
 * Holds one int and nine strings and converts them to and from the JCE tagged binary format.
 * writeTo emits each field under a fixed numeric tag and readFrom pulls the same tags back, so the
 * two methods must keep matching numbers. The int is always written, while each string is written
 * only when it is non-null. equals compares field by field through JceUtil, clone makes a shallow
 * copy, and display and displaySimple render the fields as text through a JceDisplayer.
 */
package TRom;

public final class OrderRspParam extends com.qq.taf.jce.JceStruct implements Cloneable {
	public int iOrderRet;
	public String sAppId;
	public String spartnerid;
	public String sPayid;
	public String sTradeNo;
	public String sPackage;
	public String sNoncestr;
	public String sTimestamp;
	public String sSign;
	public String sSignType;

	/**
	 * Every string starts as an empty string rather than null, so a default-built instance writes
	 * all ten tags in writeTo.
	 */
	public OrderRspParam() {
		this.iOrderRet = 0;
		this.sAppId = "";
		this.spartnerid = "";
		this.sPayid = "";
		this.sTradeNo = "";
		this.sPackage = "";
		this.sNoncestr = "";
		this.sTimestamp = "";
		this.sSign = "";
		this.sSignType = "";

	}

	/**
	 * Stores the arguments as given; a null string argument stays null, and writeTo then leaves
	 * that tag out.
	 */
	public OrderRspParam(int iOrderRet, String sAppId, String spartnerid,
			String sPayid, String sTradeNo, String sPackage, String sNoncestr,
			String sTimestamp, String sSign, String sSignType) {
		this.iOrderRet = iOrderRet;
		this.sAppId = sAppId;
		this.spartnerid = spartnerid;
		this.sPayid = sPayid;
		this.sTradeNo = sTradeNo;
		this.sPackage = sPackage;
		this.sNoncestr = sNoncestr;
		this.sTimestamp = sTimestamp;
		this.sSign = sSign;
		this.sSignType = sSignType;
	}

	/**
	 * className and fullClassName both return the package-qualified name as a literal, so renaming
	 * or moving the class means editing both strings.
	 */
	public String className() {
		return "TRom.OrderRspParam";
	}

	public String fullClassName() {
		return "TRom.OrderRspParam";
	}

	public void setIOrderRet(int iOrderRet) {
		this.iOrderRet = iOrderRet;
	}

	public int getIOrderRet() {
		return iOrderRet;
	}

	public void setSAppId(String sAppId) {
		this.sAppId = sAppId;
	}

	public String getSAppId() {
		return sAppId;
	}

	public void setSpartnerid(String spartnerid) {
		this.spartnerid = spartnerid;
	}

	public String getSpartnerid() {
		return spartnerid;
	}

	public void setSPayid(String sPayid) {
		this.sPayid = sPayid;
	}

	public String getSPayid() {
		return sPayid;
	}

	public void setSTradeNo(String sTradeNo) {
		this.sTradeNo = sTradeNo;
	}

	public String getSTradeNo() {
		return sTradeNo;
	}

	public void setSPackage(String sPackage) {
		this.sPackage = sPackage;
	}

	public String getSPackage() {
		return sPackage;
	}

	public void setSNoncestr(String sNoncestr) {
		this.sNoncestr = sNoncestr;
	}

	public String getSNoncestr() {
		return sNoncestr;
	}

	public void setSTimestamp(String sTimestamp) {
		this.sTimestamp = sTimestamp;
	}

	public String getSTimestamp() {
		return sTimestamp;
	}

	public void setSSign(String sSign) {
		this.sSign = sSign;
	}

	public String getSSign() {
		return sSign;
	}

	public void setSSignType(String sSignType) {
		this.sSignType = sSignType;
	}

	public String getSSignType() {
		return sSignType;
	}

	/**
	 * Checks all ten fields in declaration order through JceUtil.equals and stops at the first
	 * mismatch; a null argument gives false.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		OrderRspParam t = (OrderRspParam) o;
		return (com.qq.taf.jce.JceUtil.equals(this.iOrderRet, t.iOrderRet))
				&& (com.qq.taf.jce.JceUtil.equals(this.sAppId, t.sAppId))
				&& (com.qq.taf.jce.JceUtil.equals(this.spartnerid,
						t.spartnerid))
				&& (com.qq.taf.jce.JceUtil.equals(this.sPayid, t.sPayid))
				&& (com.qq.taf.jce.JceUtil.equals(this.sTradeNo, t.sTradeNo))
				&& (com.qq.taf.jce.JceUtil.equals(this.sPackage, t.sPackage))
				&& (com.qq.taf.jce.JceUtil.equals(this.sNoncestr, t.sNoncestr))
				&& (com.qq.taf.jce.JceUtil.equals(this.sTimestamp,
						t.sTimestamp))
				&& (com.qq.taf.jce.JceUtil.equals(this.sSign, t.sSign))
				&& (com.qq.taf.jce.JceUtil.equals(this.sSignType, t.sSignType));
	}

	/**
	 * Each call prints a stack trace and returns 0, so every instance gets the same hash even when
	 * equals says two instances differ.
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
	 * Object.clone makes a field-by-field copy; since the class implements Cloneable, super.clone
	 * does not throw here.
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
	 * These tag numbers must match readFrom one for one; a null string is skipped rather than
	 * written.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(iOrderRet, 0);
		if (null != sAppId) {
			_os.write(sAppId, 1);
		}
		if (null != spartnerid) {
			_os.write(spartnerid, 2);
		}
		if (null != sPayid) {
			_os.write(sPayid, 3);
		}
		if (null != sTradeNo) {
			_os.write(sTradeNo, 4);
		}
		if (null != sPackage) {
			_os.write(sPackage, 5);
		}
		if (null != sNoncestr) {
			_os.write(sNoncestr, 6);
		}
		if (null != sTimestamp) {
			_os.write(sTimestamp, 7);
		}
		// sSign goes out under tag 9 and sSignType under tag 10, and this class writes nothing
		// under tag 8, so the tag numbers do not simply follow field order.
		if (null != sSign) {
			_os.write(sSign, 9);
		}
		if (null != sSignType) {
			_os.write(sSignType, 10);
		}
	}

	/**
	 * Each field is read back by its tag with the required flag set to false, so an absent tag
	 * raises no error; for the int, the current value is passed in as the fallback.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		this.iOrderRet = _is.read(iOrderRet, 0, false);
		this.sAppId = _is.readString(1, false);
		this.spartnerid = _is.readString(2, false);
		this.sPayid = _is.readString(3, false);
		this.sTradeNo = _is.readString(4, false);
		this.sPackage = _is.readString(5, false);
		this.sNoncestr = _is.readString(6, false);
		this.sTimestamp = _is.readString(7, false);
		this.sSign = _is.readString(9, false);
		this.sSignType = _is.readString(10, false);
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.display(iOrderRet, "iOrderRet");
		_ds.display(sAppId, "sAppId");
		_ds.display(spartnerid, "spartnerid");
		_ds.display(sPayid, "sPayid");
		_ds.display(sTradeNo, "sTradeNo");
		_ds.display(sPackage, "sPackage");
		_ds.display(sNoncestr, "sNoncestr");
		_ds.display(sTimestamp, "sTimestamp");
		_ds.display(sSign, "sSign");
		_ds.display(sSignType, "sSignType");
	}

	/**
	 * Compact form: every field passes true except the last, which passes false, so appending a
	 * field means moving the false to the new last call.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.displaySimple(iOrderRet, true);
		_ds.displaySimple(sAppId, true);
		_ds.displaySimple(spartnerid, true);
		_ds.displaySimple(sPayid, true);
		_ds.displaySimple(sTradeNo, true);
		_ds.displaySimple(sPackage, true);
		_ds.displaySimple(sNoncestr, true);
		_ds.displaySimple(sTimestamp, true);
		_ds.displaySimple(sSign, true);
		_ds.displaySimple(sSignType, false);
	}

}
