/*
 * Pairs a card instance identifier with a security identifier as a JCE struct under tags 0 and 1.
 * readFrom and writeTo use the same tags, and writeTo skips whichever string is null.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

public final class BankCardFlag extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable
{
	public String sInstanceAId = "";
	public String sSecurityId = "";
	public BankCardFlag()
	{
	}

	public BankCardFlag(String sInstanceAId, String sSecurityId)
	{
		this.sInstanceAId = sInstanceAId;
		this.sSecurityId = sSecurityId;
	}

	public String className()
	{
		return "TRom.BankCardFlag";
	}

	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// Not expected, because the class implements Cloneable; null is returned if assertions
			// are disabled.
			assert false;
		}
		return o;
	}

	@Override
	public void display(StringBuilder sb, int l)
	{
		JceDisplayer _out = new JceDisplayer(sb, l);
		_out.display(this.sInstanceAId, "sInstanceAId");
		_out.display(this.sSecurityId, "sSecurityId");
	}

	@Override
	public void displaySimple(StringBuilder sb, int l)
	{
		JceDisplayer _out = new JceDisplayer(sb, l);
		_out.displaySimple(this.sInstanceAId, true);
		// Only the last field passes false, so no separator follows it.
		_out.displaySimple(this.sSecurityId, false);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		// A non-null argument of another class throws ClassCastException at this cast.
		BankCardFlag t = (BankCardFlag) o;
		// Both strings must match through JceUtil.equals for the result to be true.
		if (JceUtil.equals(this.sInstanceAId, t.sInstanceAId) && JceUtil.equals(this.sSecurityId, t.sSecurityId))
		{
			return true;
		}
		return false;
	}

	public String fullClassName()
	{
		return "TRom.BankCardFlag";
	}

	public String getSInstanceAId()
	{
		return sInstanceAId;
	}

	public String getSSecurityId()
	{
		return sSecurityId;
	}

	@Override
	public int hashCode()
	{
		try
		{
			// No key fields are defined, so every instance hashes to 0 after a stack trace is
			// printed.
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// The fields are read in the same tag order, 0 then 1, that writeTo uses.
		this.sInstanceAId = _is.readString(0, false);
		this.sSecurityId = _is.readString(1, false);
	}

	public void setSInstanceAId(String sInstanceAId)
	{
		this.sInstanceAId = sInstanceAId;
	}


	public void setSSecurityId(String sSecurityId)
	{
		this.sSecurityId = sSecurityId;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// A null field produces no tag in the output, so that tag is absent when the bytes are
		// read back.
		if (this.sInstanceAId != null)
		{
			_os.write(this.sInstanceAId, 0);
		}
		if (this.sSecurityId != null)
		{
			_os.write(this.sSecurityId, 1);
		}
	}
}
