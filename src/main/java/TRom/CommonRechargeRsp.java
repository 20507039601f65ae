/*
 * Recharge reply laid out exactly like CommonPersonalRsp: result code at tag 0, a list of APDU
 * strings at tag 1, and a completion flag at tag 2. Both primitives are always written, and the
 * list only if it is non-null. readFrom decodes the list against a static one-element template
 * holding an empty string.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 充值返回
 */
public final class CommonRechargeRsp extends JceStruct implements Cloneable {

	public int iRet = 0;

	public ArrayList<String> vAPDU = null;

	/**
	 * Named like the personalisation reply's flag and handled the same way here. It is true by
	 * default and kept as it is when tag 2 is absent from the stream.
	 */
	public boolean bFinishPersonal = true;

	public CommonRechargeRsp() {
	}

	public CommonRechargeRsp(int iRet, ArrayList<String> vAPDU, boolean bFinishPersonal) {
		this.iRet = iRet;
		this.vAPDU = vAPDU;
		this.bFinishPersonal = bFinishPersonal;
	}

	public String className() {
		return "TRom.CommonRechargeRsp";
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
		_ds.display(this.iRet, "iRet");
		_ds.display(this.vAPDU, "vAPDU");
		_ds.display(this.bFinishPersonal, "bFinishPersonal");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.vAPDU, true);
		_ds.displaySimple(this.bFinishPersonal, false);
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		CommonRechargeRsp t = (CommonRechargeRsp) o;
		return (JceUtil.equals(this.iRet, t.iRet) && JceUtil.equals(this.vAPDU, t.vAPDU) && JceUtil.equals(
				this.bFinishPersonal, t.bFinishPersonal));
	}

	public String fullClassName() {
		return "TRom.CommonRechargeRsp";
	}

	public boolean getBFinishPersonal() {
		return this.bFinishPersonal;
	}

	public int getIRet() {
		return this.iRet;
	}

	public ArrayList<String> getVAPDU() {
		return this.vAPDU;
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
	 * Example: writing iRet 0, a list with two APDU strings and false, then reading that back into
	 * a new object, gives iRet 0, the same two strings and false.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		this.iRet = _is.read(this.iRet, 0, false);

		if (cache_vAPDU == null) {
			cache_vAPDU = new ArrayList<String>();
			String emptyApdu = "";
			cache_vAPDU.add(emptyApdu);
		}
		this.vAPDU = (ArrayList<String>) _is.read(cache_vAPDU, 1, false);

		this.bFinishPersonal = _is.read(this.bFinishPersonal, 2, false);
	}

	public void setBFinishPersonal(boolean bFinishPersonal) {
		this.bFinishPersonal = bFinishPersonal;
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public void setVAPDU(ArrayList<String> vAPDU) {
		this.vAPDU = vAPDU;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iRet, 0);
		if (null != this.vAPDU) {
			_os.write(this.vAPDU, 1);
		}
		// Written last to keep the tags ascending, matching the order readFrom reads them.
		_os.write(this.bFinishPersonal, 2);
	}

	static ArrayList<String> cache_vAPDU;
}
