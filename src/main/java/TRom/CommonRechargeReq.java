/*
 * Recharge request with the same tag layout as the personalisation request, but with a
 * RechargeExtraData block at tag 3: TSMHead at tag 0, AID at 1, APDU at 2. Each null field is
 * skipped on write, and each tag is optional on read. The TSMHead and RechargeExtraData templates
 * are static and shared by every instance once the first readFrom has built them.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 充值
 */
public final class CommonRechargeReq extends JceStruct implements Cloneable {

	public TSMHead stTSMHead = null;

	/**
	 * AID 用来做扩展，如果没有用到，则为全0（要选择的密钥
	 */
	public String AID = "";

	/**
	 * 非要选择的密钥时，指令数据区为空，所选密钥时，指令数据区为需要校验的那部分圈存明文值，即前四位金额，后12位后八位和后四位
	 */
	public String APDU = "";

	/**
	 * 充值的额外信息
	 */
	public RechargeExtraData stExtraData = null;

	public CommonRechargeReq() {
	}

	/**
	 * No field is validated or copied; the caller's stExtraData object is held by reference.
	 */
	public CommonRechargeReq(TSMHead stTSMHead, String AID, String APDU, RechargeExtraData stExtraData) {
		this.stTSMHead = stTSMHead;
		this.AID = AID;
		this.APDU = APDU;
		this.stExtraData = stExtraData;
	}

	public String className() {
		return "TRom.CommonRechargeReq";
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
		_ds.display(this.stExtraData, "stExtraData");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.displaySimple(this.stTSMHead, true);
		_ds.displaySimple(this.AID, true);
		_ds.displaySimple(this.APDU, true);
		_ds.displaySimple(this.stExtraData, false);
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		CommonRechargeReq t = (CommonRechargeReq) o;
		return (JceUtil.equals(this.stTSMHead, t.stTSMHead) && JceUtil.equals(this.AID, t.AID)
				&& JceUtil.equals(this.APDU, t.APDU) && JceUtil.equals(this.stExtraData, t.stExtraData));
	}

	public String fullClassName() {
		return "TRom.CommonRechargeReq";
	}

	public String getAID() {
		return this.AID;
	}

	public String getAPDU() {
		return this.APDU;
	}

	public RechargeExtraData getStExtraData() {
		return this.stExtraData;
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
	 * AID and APDU come back through readString as plain strings. The amount layout described on
	 * APDU is not checked anywhere in this class.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_stTSMHead == null) {
			cache_stTSMHead = new TSMHead();
		}
		this.stTSMHead = (TSMHead) _is.read(cache_stTSMHead, 0, false);

		this.AID = _is.readString(1, false);

		this.APDU = _is.readString(2, false);

		if (cache_stExtraData == null) {
			cache_stExtraData = new RechargeExtraData();
		}
		this.stExtraData = (RechargeExtraData) _is.read(cache_stExtraData, 3, false);
	}

	public void setAID(String AID) {
		this.AID = AID;
	}

	public void setAPDU(String APDU) {
		this.APDU = APDU;
	}

	public void setStExtraData(RechargeExtraData stExtraData) {
		this.stExtraData = stExtraData;
	}

	public void setStTSMHead(TSMHead stTSMHead) {
		this.stTSMHead = stTSMHead;
	}

	/**
	 * Tags here must match readFrom and the peer. Moving stExtraData off tag 3 would make streams
	 * in the old layout decode without it.
	 */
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
		if (null != this.stExtraData) {
			_os.write(this.stExtraData, 3);
		}
	}

	/**
	 * Built on the first readFrom and shared across all CommonRechargeReq instances.
	 */
	static TSMHead cache_stTSMHead;
	static RechargeExtraData cache_stExtraData;
}
