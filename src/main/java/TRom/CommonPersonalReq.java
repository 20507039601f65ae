/*
 * Personalisation request made of a TSMHead, an AID string, an APDU string and an
 * AppletPersonalData block, sent under JCE tags 0 to 3 in that order. All four fields are
 * references, so writeTo skips each one that is null, and a fully null request writes nothing.
 * readFrom decodes the two struct fields against static templates made on first use and shared by
 * all instances.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 个人化请求
 */
public final class CommonPersonalReq extends JceStruct implements Cloneable {

	public TSMHead stTSMHead = null;

	/**
	 * AID 用来做扩展，如果没有用到，则为全0
	 */
	public String AID = "";

	/**
	 * Carried as a plain string at tag 2; nothing in this class parses it or checks its length.
	 */
	public String APDU = "";

	public AppletPersonalData personData = null;

	public CommonPersonalReq() {
	}

	/**
	 * Stores the arguments as given, with no null check, so a null AID or APDU passed here is
	 * simply left out by writeTo.
	 */
	public CommonPersonalReq(TSMHead stTSMHead, String AID, String APDU, AppletPersonalData personData) {
		this.stTSMHead = stTSMHead;
		this.AID = AID;
		this.APDU = APDU;
		this.personData = personData;
	}

	public String className() {
		return "TRom.CommonPersonalReq";
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.stTSMHead, "stTSMHead");
		_ds.display(this.AID, "AID");
		_ds.display(this.APDU, "APDU");
		_ds.display(this.personData, "personData");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.displaySimple(this.stTSMHead, true);
		_ds.displaySimple(this.AID, true);
		_ds.displaySimple(this.APDU, true);
		_ds.displaySimple(this.personData, false);
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		CommonPersonalReq t = (CommonPersonalReq) o;
		return (JceUtil.equals(this.stTSMHead, t.stTSMHead) && JceUtil.equals(this.AID, t.AID)
				&& JceUtil.equals(this.APDU, t.APDU) && JceUtil.equals(this.personData, t.personData));
	}

	public String fullClassName() {
		return "TRom.CommonPersonalReq";
	}

	public String getAID() {
		return this.AID;
	}

	public String getAPDU() {
		return this.APDU;
	}

	public AppletPersonalData getPersonData() {
		return this.personData;
	}

	public TSMHead getStTSMHead() {
		return this.stTSMHead;
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Tags are read in ascending order 0 to 3, the same order writeTo uses. Each read is optional,
	 * so a stream that omits a tag still decodes.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_stTSMHead == null) {
			cache_stTSMHead = new TSMHead();
		}
		this.stTSMHead = (TSMHead) _is.read(cache_stTSMHead, 0, false);

		this.AID = _is.readString(1, false);

		this.APDU = _is.readString(2, false);

		if (cache_personData == null) {
			cache_personData = new AppletPersonalData();
		}
		this.personData = (AppletPersonalData) _is.read(cache_personData, 3, false);
	}

	public void setAID(String AID) {
		this.AID = AID;
	}

	public void setAPDU(String APDU) {
		this.APDU = APDU;
	}

	public void setPersonData(AppletPersonalData personData) {
		this.personData = personData;
	}

	public void setStTSMHead(TSMHead stTSMHead) {
		this.stTSMHead = stTSMHead;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.stTSMHead) {
			_os.write(this.stTSMHead, 0);
		}
		if (null != this.AID) {
			_os.write(this.AID, 1);
		}
		if (null != this.APDU) {
			_os.write(this.APDU, 2);
		}
		if (null != this.personData) {
			_os.write(this.personData, 3);
		}
	}

	/**
	 * Static, lazily built templates for the struct tags 0 and 3.
	 */
	static TSMHead cache_stTSMHead;
	static AppletPersonalData cache_personData;
}
