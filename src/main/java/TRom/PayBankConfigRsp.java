/*
 * Holds an int and a BankCardInfo list encoded through JCE at tags 0 and 1; apart from the list's
 * field name, it is laid out the same as PayBankCardListRsp. The int is always written and the
 * list only when it is non-null. readFrom decodes both fields with the required flag off and uses
 * a static one-element template list for the element type.
 */
package TRom;

import java.util.ArrayList;

public final class PayBankConfigRsp extends com.qq.taf.jce.JceStruct implements
		Cloneable {
	/**
	 * Created on the first readFrom call with one empty BankCardInfo as the element template, then
	 * kept for every later decode across all instances.
	 */
	static ArrayList<BankCardInfo> cache_vConfigList;

	public int iRet;
	public ArrayList<BankCardInfo> vConfigList;

	public PayBankConfigRsp() {
		this.iRet = 0;
		this.vConfigList = null;

	}

	public PayBankConfigRsp(int iRet, ArrayList<BankCardInfo> vConfigList) {
		this.iRet = iRet;
		this.vConfigList = vConfigList;
	}

	public String className() {
		return "TRom.PayBankConfigRsp";
	}

	public String fullClassName() {
		return "TRom.PayBankConfigRsp";
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	public int getIRet() {
		return iRet;
	}

	public void setVConfigList(ArrayList<BankCardInfo> vConfigList) {
		this.vConfigList = vConfigList;
	}

	public ArrayList<BankCardInfo> getVConfigList() {
		return vConfigList;
	}

	/**
	 * The lists are compared through JceUtil.equals; a null argument gives false before any field
	 * is checked.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		PayBankConfigRsp t = (PayBankConfigRsp) o;
		return (com.qq.taf.jce.JceUtil.equals(this.iRet, t.iRet))
				&& (com.qq.taf.jce.JceUtil.equals(this.vConfigList,
						t.vConfigList));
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
		_os.write(iRet, 0);
		if (null != vConfigList) {
			_os.write(vConfigList, 1);
		}
	}

	/**
	 * The current value of iRet serves as the fallback when tag 0 is absent.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		this.iRet = _is.read(iRet, 0, false);
		if (null == cache_vConfigList) {
			cache_vConfigList = new ArrayList<BankCardInfo>();
			BankCardInfo _tmp_cache_vConfigList = new BankCardInfo();
			cache_vConfigList.add(_tmp_cache_vConfigList);
		}
		this.vConfigList = ((ArrayList) _is.read(cache_vConfigList, 1, false));
	}

	public void display(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.display(iRet, "iRet");
		_ds.display(vConfigList, "vConfigList");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.displaySimple(iRet, true);
		_ds.displaySimple(vConfigList, false);
	}

}
