/*
 * Response carrying a result code at tag 0 and, at tag 1, a nested CardStatusContext encoded by
 * that class's own writeTo and readFrom. The result code is always written, and the context only
 * when it is non-null. readFrom decodes the context against a static template built on first use
 * and shared by every instance.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CardStatusContextRsp extends JceStruct implements Cloneable {

	public int iRet = 0;

	public CardStatusContext context = null;

	public CardStatusContextRsp() {
	}

	public CardStatusContextRsp(int iRet, CardStatusContext context) {
		this.iRet = iRet;
		this.context = context;
	}

	public String className() {
		return "TRom.CardStatusContextRsp";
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
		_ds.display(this.context, "context");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.displaySimple(this.iRet, true);
		_ds.displaySimple(this.context, false);
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		CardStatusContextRsp t = (CardStatusContextRsp) o;
		return (JceUtil.equals(this.iRet, t.iRet) && JceUtil.equals(this.context, t.context));
	}

	public String fullClassName() {
		return "TRom.CardStatusContextRsp";
	}

	public CardStatusContext getContext() {
		return this.context;
	}

	public int getIRet() {
		return this.iRet;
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
	 * If tag 0 is missing, iRet keeps its current value, which is 0 on a new object. The nested
	 * context is read as an optional tag, so a stream without tag 1 still decodes.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		this.iRet = _is.read(this.iRet, 0, false);

		if (cache_context == null) {
			cache_context = new CardStatusContext();
		}
		this.context = (CardStatusContext) _is.read(cache_context, 1, false);
	}

	public void setContext(CardStatusContext context) {
		this.context = context;
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	/**
	 * Writes follow tag order 0 then 1. A response with iRet -1 and no context writes only tag 0.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(this.iRet, 0);
		if (null != this.context) {
			_os.write(this.context, 1);
		}
	}

	static CardStatusContext cache_context;
}
