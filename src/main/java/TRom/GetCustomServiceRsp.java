/*
 * Carries a result code plus user name, phone number and timestamp strings as a JCE struct under
 * tags 0 to 3. Both constructors start every string at the empty string, and writeTo writes a
 * string only when it is non-null, so a default instance writes all four tags, three of them as
 * empty strings. readFrom decodes every tag as optional and reads the strings with readString.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCustomServiceRsp extends JceStruct implements Cloneable
{

	public GetCustomServiceRsp()
	{
		iRet = 0;
		sUserName = "";
		sPhoneNum = "";
		sTimestamp = "";
	}

	/**
	 * The arguments replace the empty defaults as given, so passing null here makes writeTo skip
	 * that tag.
	 */
	public GetCustomServiceRsp(int ret, String userName, String phoneNum, String timestamp)
	{
		iRet = 0;
		sUserName = "";
		sPhoneNum = "";
		sTimestamp = "";
		iRet = ret;
		sUserName = userName;
		sPhoneNum = phoneNum;
		sTimestamp = timestamp;
	}

	public String className()
	{
		return "TRom.GetCustomServiceRsp";
	}

	public Object clone()
	{
		Object obj = null;
		try
		{
			obj = super.clone();
		}
		catch(CloneNotSupportedException clonenotsupportedexception)
		{
			assert false;
		}
		return obj;
	}

	public void display(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.display(iRet, "iRet");
		jcedisplayer.display(sUserName, "sUserName");
		jcedisplayer.display(sPhoneNum, "sPhoneNum");
		jcedisplayer.display(sTimestamp, "sTimestamp");
	}

	/**
	 * Only the last field passes false, so the compact form has separators between the four values
	 * and none at the end.
	 */
	public void displaySimple(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.displaySimple(iRet, true);
		jcedisplayer.displaySimple(sUserName, true);
		jcedisplayer.displaySimple(sPhoneNum, true);
		jcedisplayer.displaySimple(sTimestamp, false);
	}

	public boolean equals(Object obj)
	{
		if(obj != null)
		{
			GetCustomServiceRsp getcustomservicersp = (GetCustomServiceRsp)obj;
			return JceUtil.equals(iRet, getcustomservicersp.iRet) && JceUtil.equals(sUserName, getcustomservicersp.sUserName) && JceUtil.equals(sPhoneNum, getcustomservicersp.sPhoneNum) && JceUtil.equals(sTimestamp, getcustomservicersp.sTimestamp);
		} else
		{
			return false;
		}
	}

	public String fullClassName()
	{
		return "TRom.GetCustomServiceRsp";
	}

	public int getIRet()
	{
		return iRet;
	}

	public String getSPhoneNum()
	{
		return sPhoneNum;
	}

	public String getSTimestamp()
	{
		return sTimestamp;
	}

	public String getSUserName()
	{
		return sUserName;
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		return 0;
	}

	/**
	 * Fields are read in tag order 0 to 3; iRet falls back to its current value if tag 0 is
	 * missing, while each string takes whatever readString returns for its tag.
	 */
	public void readFrom(JceInputStream jceinputstream)
	{
		iRet = jceinputstream.read(iRet, 0, false);
		sUserName = jceinputstream.readString(1, false);
		sPhoneNum = jceinputstream.readString(2, false);
		sTimestamp = jceinputstream.readString(3, false);
	}

	public void setIRet(int ret)
	{
		iRet = ret;
	}

	public void setSPhoneNum(String phoneNum)
	{
		sPhoneNum = phoneNum;
	}

	public void setSTimestamp(String timestamp)
	{
		sTimestamp = timestamp;
	}

	public void setSUserName(String userName)
	{
		sUserName = userName;
	}

	/**
	 * iRet is always written, even when 0, and each string is guarded by its own null check.
	 */
	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(iRet, 0);
		if(sUserName != null)
			jceoutputstream.write(sUserName, 1);
		if(sPhoneNum != null)
			jceoutputstream.write(sPhoneNum, 2);
		if(sTimestamp != null)
			jceoutputstream.write(sTimestamp, 3);
	}

	public int iRet;
	public String sUserName;
	public String sPhoneNum;
	/**
	 * sTimestamp is kept as text; nothing here parses or checks its format.
	 */
	public String sTimestamp;
}
