/*
 * Carries an int and a list of BankCardInfo, serialized through JCE as tag 0 and tag 1. writeTo
 * always writes the int but writes the list only when it is non-null. readFrom decodes both tags
 * as optional and uses a static template list to tell the stream the element type.
 */
package TRom;

import java.util.ArrayList;

public final class PayBankCardListRsp extends com.qq.taf.jce.JceStruct
		implements Cloneable {
	/**
	 * Template list holding one empty BankCardInfo; readFrom builds it on first use and reuses it
	 * afterwards, because the erased ArrayList type alone does not say what type to decode the
	 * elements as.
	 */
	static ArrayList<BankCardInfo> cache_vCardList;

	public int iRet;
	public ArrayList<BankCardInfo> vCardList;

	public PayBankCardListRsp() {
		this.iRet = 0;
		this.vCardList = null;

	}

	public PayBankCardListRsp(int iRet, ArrayList<BankCardInfo> vCardList) {
		this.iRet = iRet;
		this.vCardList = vCardList;
	}

	public String className() {
		return "TRom.PayBankCardListRsp";
	}

	public String fullClassName() {
		return "TRom.PayBankCardListRsp";
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public int getIRet() {
		return iRet;
	}

	public void setVCardList(ArrayList<BankCardInfo> vCardList) {
		this.vCardList = vCardList;
	}

	public ArrayList<BankCardInfo> getVCardList() {
		return vCardList;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		PayBankCardListRsp t = (PayBankCardListRsp) o;
		return (com.qq.taf.jce.JceUtil.equals(this.iRet, t.iRet))
				&& (com.qq.taf.jce.JceUtil.equals(this.vCardList, t.vCardList));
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
	 * Shallow copy: the clone and the original point at the same ArrayList, so adding a card
	 * through one shows up in the other.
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
		_os.write(iRet, 0);
		if (null != vCardList) {
			_os.write(vCardList, 1);
		}
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		this.iRet = _is.read(iRet, 0, false);
		if (null == cache_vCardList) {
			cache_vCardList = new ArrayList<BankCardInfo>();
			BankCardInfo _tmp_cache_vCardList = new BankCardInfo();
			cache_vCardList.add(_tmp_cache_vCardList);
		}
		// The cast is to a raw ArrayList, so the compiler does not check element types here.
		this.vCardList = ((ArrayList) _is.read(cache_vCardList, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.display(iRet, "iRet");
		_ds.display(vCardList, "vCardList");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.displaySimple(iRet, true);
		_ds.displaySimple(vCardList, false);
	}

}
