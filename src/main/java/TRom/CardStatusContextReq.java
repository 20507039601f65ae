/*
 * Request body holding only a TSMHead, carried under JCE tag 0. writeTo omits the head when it is
 * null. readFrom decodes it against a shared static TSMHead that is created on the first decode.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CardStatusContextReq extends JceStruct implements Cloneable {

	public TSMHead stTSMHead = null;

	public CardStatusContextReq() {
	}

	public CardStatusContextReq(TSMHead stTSMHead) {
		this.stTSMHead = stTSMHead;
	}

	public String className() {
		return "TRom.CardStatusContextReq";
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
	}

	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.displaySimple(this.stTSMHead, false);
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		CardStatusContextReq t = (CardStatusContextReq) o;
		return (JceUtil.equals(this.stTSMHead, t.stTSMHead));
	}

	public String fullClassName() {
		return "TRom.CardStatusContextReq";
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
	 * cache_stTSMHead is kept for all later calls. It serves as the template the reader decodes
	 * tag 0 against.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		if (cache_stTSMHead == null) {
			cache_stTSMHead = new TSMHead();
		}
		this.stTSMHead = (TSMHead) _is.read(cache_stTSMHead, 0, false);
	}

	public void setStTSMHead(TSMHead stTSMHead) {
		this.stTSMHead = stTSMHead;
	}

	/**
	 * With a null head nothing is written, which gives an empty struct on the wire.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.stTSMHead) {
			_os.write(this.stTSMHead, 0);
		}
	}

	static TSMHead cache_stTSMHead;
}
