/*
 * Holds one applet's identifier, status, security-domain identifier and flag byte as a JCE struct
 * under tags 0 to 3. writeTo and readFrom must pair each field with the same tag, and the display
 * methods print the fields in that tag order for logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

public final class AppletStatus extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable
{
	static int cache_status;
	public String AID = "";
	public int status = 0;
	public String sdAID = "";
	public byte flag = 0;

	public AppletStatus()
	{
	}

	public AppletStatus(String AID, int status, String sdAID, byte flag)
	{
		this.AID = AID;
		this.status = status;
		this.sdAID = sdAID;
		this.flag = flag;
	}

	public String className()
	{
		return "TRom.AppletStatus";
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
			// Not expected, because the class implements Cloneable; if it did happen with
			// assertions disabled, the method would return null.
			assert false;
		}
		return o;
	}

	@Override
	public void display(StringBuilder sb, int level)
	{
		JceDisplayer _out = new JceDisplayer(sb, level);
		_out.display(AID, "AID");
		_out.display(status, "status");
		_out.display(sdAID, "sdAID");
		_out.display(flag, "flag");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level)
	{
		JceDisplayer _out = new JceDisplayer(sb, level);
		_out.displaySimple(AID, true);
		_out.displaySimple(status, true);
		_out.displaySimple(sdAID, true);
		// The boolean asks for a separator after the value, so only the last field passes false.
		_out.displaySimple(flag, false);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		// A non-null argument of another class makes this cast throw ClassCastException rather
		// than return false.
		AppletStatus t = (AppletStatus) o;
		return (JceUtil.equals(AID, t.AID) && JceUtil.equals(status, t.status) && JceUtil.equals(sdAID, t.sdAID) && JceUtil.equals(flag, t.flag));
	}

	public String fullClassName()
	{
		return "TRom.AppletStatus";
	}

	public String getAID()
	{
		return AID;
	}

	public byte getFlag()
	{
		return flag;
	}

	public String getSdAID()
	{
		return sdAID;
	}

	public int getStatus()
	{
		return status;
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
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.AID = _is.readString(0, false);
		// The current value is passed as the default, so status and flag keep their values when
		// tags 1 or 3 are absent.
		this.status = _is.read(this.status, 1, false);
		this.sdAID = _is.readString(2, false);
		this.flag = _is.read(this.flag, 3, false);
	}

	public void setAID(String AID)
	{
		this.AID = AID;
	}

	public void setFlag(byte flag)
	{
		this.flag = flag;
	}

	public void setSdAID(String sdAID)
	{
		this.sdAID = sdAID;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// Null strings are left out of the stream entirely, while the primitive status and flag
		// are always written.
		if (AID != null)
		{
			_os.write(AID, 0);
		}
		_os.write(status, 1);
		if (sdAID != null)
		{
			_os.write(sdAID, 2);
		}
		_os.write(flag, 3);
	}

}
