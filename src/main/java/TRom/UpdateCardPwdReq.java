/*
 * Request message carrying a header, a session id and an AID, read from and written to the Jce
 * tagged stream. writeTo puts the fields under tags 0, 1 and 2, and readFrom reads those same tags
 * back, so both methods must keep the same tag numbers.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UpdateCardPwdReq extends JceStruct implements Cloneable {

	/**
	 * Starts with a null header and empty strings, so writeTo sends the two strings but no header
	 * until one is set.
	 */
	public UpdateCardPwdReq() {
		stTSMHead = null;
		sSessionId = "";
		AID = "";
	}

	public UpdateCardPwdReq(TSMHead stTSMHead, String sSessionId, String AID) {
		this.stTSMHead = stTSMHead;
		this.sSessionId = sSessionId;
		this.AID = AID;
	}

	public String className() {
		return "TRom.UpdateCardPwdReq";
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
		_os.display(stTSMHead, "stTSMHead");
		_os.display(sSessionId, "sSessionId");
		_os.display(AID, "AID");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.displaySimple(stTSMHead, true);
		_os.displaySimple(sSessionId, true);
		_os.displaySimple(AID, false);
	}

	/**
	 * Compares the three fields one by one through JceUtil.equals, so two requests with equal
	 * header, session id and AID are equal.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		UpdateCardPwdReq t = (UpdateCardPwdReq) o;
		return (JceUtil.equals(stTSMHead, t.stTSMHead))
				&& (JceUtil.equals(sSessionId, t.sSessionId))
				&& (JceUtil.equals(AID, t.AID));
	}

	public String fullClassName() {
		return "TRom.UpdateCardPwdReq";
	}

	public String getAID() {
		return AID;
	}

	public String getSSessionId() {
		return sSessionId;
	}

	public TSMHead getStTSMHead() {
		return stTSMHead;
	}

	/**
	 * Every instance returns 0 after printing a stack trace, so all requests land in one bucket of
	 * a hash-based collection.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public void readFrom(JceInputStream _is) {
		// The static template is created on the first read and then shared by every instance of
		// this class. It is passed to the stream as the example object for the struct at tag 0.
		if (null == cache_stTSMHead) {
			cache_stTSMHead = new TSMHead();
		}
		this.stTSMHead = (TSMHead) _is.read(cache_stTSMHead, 0, false);

		this.sSessionId = _is.readString(1, false);

		this.AID = _is.readString(2, false);
	}

	public void setAID(String AID) {
		this.AID = AID;
	}

	public void setSSessionId(String sSessionId) {
		this.sSessionId = sSessionId;
	}

	public void setStTSMHead(TSMHead stTSMHead) {
		this.stTSMHead = stTSMHead;
	}

	/**
	 * A field left null is not written at all. The receiver then sees that tag as absent rather
	 * than empty.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != stTSMHead) {
			_os.write(stTSMHead, 0);
		}
		if (null != sSessionId) {
			_os.write(sSessionId, 1);
		}
		if (null != AID) {
			_os.write(AID, 2);
		}
	}

	public TSMHead stTSMHead;

	public String sSessionId;

	public String AID;

	static TSMHead cache_stTSMHead;

}
