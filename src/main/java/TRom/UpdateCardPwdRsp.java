/*
 * Response message holding an integer result code and an APDU string, exchanged through the Jce
 * tagged stream. The result code travels under tag 0 and the APDU under tag 2, and tag 1 is not
 * used. readFrom and writeTo must keep these tag numbers in step.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UpdateCardPwdRsp extends JceStruct implements Cloneable {

	/**
	 * Defaults are a result code of 0 and an empty APDU.
	 */
	public UpdateCardPwdRsp() {
		iRet = 0;
		APDU = "";
	}

	public UpdateCardPwdRsp(int iRet, String APDU) {
		this.iRet = iRet;
		this.APDU = APDU;
	}

	public String className() {
		return "TRom.UpdateCardPwdRsp";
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
		_os.display(iRet, "iRet");
		_os.display(APDU, "APDU");
	}

	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _os = new JceDisplayer(sb, level);
		_os.displaySimple(iRet, true);
		_os.displaySimple(APDU, false);
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		UpdateCardPwdRsp t = (UpdateCardPwdRsp) o;
		return (JceUtil.equals(iRet, t.iRet))
				&& (JceUtil.equals(APDU, t.APDU));
	}

	public String fullClassName() {
		return "TRom.UpdateCardPwdRsp";
	}

	public String getAPDU() {
		return APDU;
	}

	public int getIRet() {
		return iRet;
	}

	/**
	 * Always returns 0 after printing a stack trace, so every response gets the same hash.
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
	 * Each read passes false, so neither tag is marked as required in the stream.
	 */
	public void readFrom(JceInputStream _is) {
		this.iRet = _is.read(iRet, 0, false);

		this.APDU = _is.readString(2, false);
	}

	public void setAPDU(String APDU) {
		this.APDU = APDU;
	}

	public void setIRet(int iRet) {
		this.iRet = iRet;
	}

	/**
	 * iRet is a primitive and is always written. The APDU is left out when it is null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(iRet, 0);
		if (null != APDU) {
			_os.write(APDU, 2);
		}
	}

	public int iRet;

	public String APDU;

}
