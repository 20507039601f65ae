/*
 * Wraps a refund response as a JCE struct: an int return code at tag 0 and an optional
 * ApplyRefundRspParam at tag 1. readFrom decodes the nested struct through a static template built
 * on first use. writeTo always writes the code, but writes the nested struct only when it is
 * non-null.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

/**
 * 申请退款响应
 
 */

public final class ApplyRefundRsp extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable
{
	/**
	 * Shared by all instances as the type template handed to the stream, and allocated once on the
	 * first readFrom.
	 */
	static ApplyRefundRspParam cache_stRefundRspParam = null;

	/*
	 * 返回码
	 */
	public int iRet = 0;

	/*
	 * 申请退款响应参数对象
	 */
	public ApplyRefundRspParam stRefundRspParam = null;

	public ApplyRefundRsp()
	{
	}

	public ApplyRefundRsp(int iRet, ApplyRefundRspParam stRefundRspParam)
	{
		this.iRet = iRet;
		this.stRefundRspParam = stRefundRspParam;
	}

	public String className()
	{
		return "TRom.ApplyRefundRsp";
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
			// Not expected, because the class implements Cloneable; with assertions off, null is
			// returned.
			assert false;
		}
		return o;
	}

	@Override
	public void display(StringBuilder sb, int level)
	{
		JceDisplayer _out = new JceDisplayer(sb, level);
		_out.display(iRet, "iRet");
		_out.display(stRefundRspParam, "stRefundRspParam");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level)
	{
		JceDisplayer _out = new JceDisplayer(sb, level);
		_out.displaySimple(iRet, true);
		_out.displaySimple(stRefundRspParam, false);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		// A non-null argument of another class throws ClassCastException at this cast.
		ApplyRefundRsp t = (ApplyRefundRsp) o;
		return (JceUtil.equals(iRet, t.iRet) && JceUtil.equals(stRefundRspParam, t.stRefundRspParam));
	}

	public String fullClassName()
	{
		return "TRom.ApplyRefundRsp";
	}

	public int getIRet()
	{
		return iRet;
	}

	public ApplyRefundRspParam getStRefundRspParam()
	{
		return stRefundRspParam;
	}

	@Override
	public int hashCode()
	{
		try
		{
			// No key fields are defined, so every response hashes to 0 after a stack trace is
			// printed.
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
		// The current iRet serves as the default, so it is kept if tag 0 is missing.
		this.iRet = _is.read(this.iRet, 0, false);

		if (null == cache_stRefundRspParam)
		{
			cache_stRefundRspParam = new ApplyRefundRspParam();
		}
		// The nested parameters are read after the return code, matching the ascending tag order
		// used by writeTo.
		this.stRefundRspParam = (ApplyRefundRspParam) _is.read(cache_stRefundRspParam, 1, false);
	}

	public void setIRet(int iRet)
	{
		this.iRet = iRet;
	}

	public void setStRefundRspParam(ApplyRefundRspParam stRefundRspParam)
	{
		this.stRefundRspParam = stRefundRspParam;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(iRet, 0);
		if (stRefundRspParam != null)
		{
			_os.write(stRefundRspParam, 1);
		}
	}
}
