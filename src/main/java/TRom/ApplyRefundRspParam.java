/*
 * Holds the result of a refund as a JCE struct under tags 0 to 4: a result code, total and
 * refunded amounts as longs, and the server-side and phone-side trade numbers as strings. readFrom
 * and writeTo pair the fields with the same tags in ascending order. The display methods print the
 * fields in that order for logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

/**
 * 申请退款响应参数
 
 */

public final class ApplyRefundRspParam extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable
{

	/*
	 * 退款结果
	 */
	public int iRefundRet = 0;

	/*
	 * 本次交易总金额
	 */
	public long iTotalFee = 0L;

	/*
	 * 本次退款金额
	 */
	public long iRefundFee = 0L;

	/*
	 * 本笔退款在服务端维护的流水号
	 */
	public String sServerTradeNo = "";

	/*
	 * 本笔退款在手机侧维护的流水号
	 */
	public String sTradeNo = "";

	public ApplyRefundRspParam()
	{
	}

	public ApplyRefundRspParam(int iRefundRet, long iTotalFee, long iRefundFee, String sServerTradeNo, String sTradeNo)
	{
		this.iRefundRet = iRefundRet;
		this.iTotalFee = iTotalFee;
		this.iRefundFee = iRefundFee;
		this.sServerTradeNo = sServerTradeNo;
		this.sTradeNo = sTradeNo;
	}

	public String className()
	{
		return "TRom.ApplyRefundRspParam";
	}

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			// Not expected, because the class implements Cloneable; with assertions disabled the
			// method returns null.
			assert false;
		}
		return o;
	}

	@Override
	public void display(StringBuilder sb, int level)
	{
		JceDisplayer _out = new JceDisplayer(sb, level);
		_out.display(iRefundRet, "iRefundRet");
		_out.display(iTotalFee, "iTotalFee");
		_out.display(iRefundFee, "iRefundFee");
		_out.display(sServerTradeNo, "sServerTradeNo");
		_out.display(sTradeNo, "sTradeNo");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level)
	{
		JceDisplayer _out = new JceDisplayer(sb, level);
		_out.displaySimple(iRefundRet, true);
		_out.displaySimple(iTotalFee, true);
		_out.displaySimple(iRefundFee, true);
		_out.displaySimple(sServerTradeNo, true);
		// The separator flag is false only for the final field.
		_out.displaySimple(sTradeNo, false);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		// An argument of another class throws ClassCastException here instead of yielding false.
		ApplyRefundRspParam t = (ApplyRefundRspParam) o;
		// All five fields must match; the two trade-number strings compare through JceUtil.equals.
		return (JceUtil.equals(iRefundRet, t.iRefundRet) && JceUtil.equals(iTotalFee, t.iTotalFee) && JceUtil.equals(iRefundFee, t.iRefundFee) && JceUtil.equals(sServerTradeNo, t.sServerTradeNo) && JceUtil.equals(sTradeNo, t.sTradeNo));
	}

	public String fullClassName()
	{
		return "TRom.ApplyRefundRspParam";
	}

	public long getIRefundFee()
	{
		return iRefundFee;
	}

	public int getIRefundRet()
	{
		return iRefundRet;
	}

	public long getITotalFee()
	{
		return iTotalFee;
	}

	public String getSServerTradeNo()
	{
		return sServerTradeNo;
	}

	public String getSTradeNo()
	{
		return sTradeNo;
	}

	@Override
	public int hashCode()
	{
		try
		{
			// No key fields are defined, so every instance hashes to 0 after printing a stack
			// trace.
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Tags 0 to 2 pass the current field values as defaults, so a missing result code or
		// amount leaves that field unchanged.
		this.iRefundRet = _is.read(this.iRefundRet, 0, false);
		this.iTotalFee = _is.read(this.iTotalFee, 1, false);
		this.iRefundFee = _is.read(this.iRefundFee, 2, false);
		// The trade numbers come from tags 3 and 4, matching the order that writeTo uses.
		this.sServerTradeNo = _is.readString(3, false);
		this.sTradeNo = _is.readString(4, false);
	}

	public void setIRefundFee(long iRefundFee)
	{
		this.iRefundFee = iRefundFee;
	}

	public void setIRefundRet(int iRefundRet)
	{
		this.iRefundRet = iRefundRet;
	}

	public void setITotalFee(long iTotalFee)
	{
		this.iTotalFee = iTotalFee;
	}

	public void setSServerTradeNo(String sServerTradeNo)
	{
		this.sServerTradeNo = sServerTradeNo;
	}

	public void setSTradeNo(String sTradeNo)
	{
		this.sTradeNo = sTradeNo;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// The result code and both amounts are always written, even when 0; only null trade-number
		// strings are skipped.
		_os.write(iRefundRet, 0);
		_os.write(iTotalFee, 1);
		_os.write(iRefundFee, 2);
		if (sServerTradeNo != null)
		{
			_os.write(sServerTradeNo, 3);
		}
		if (sTradeNo != null)
		{
			_os.write(sTradeNo, 4);
		}
	}
}
