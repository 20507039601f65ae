/*
 * Wraps a single TSMHead as a JCE struct so it can be encoded to and decoded from a JCE stream
 * under tag 0. writeTo and readFrom must use the same tag for the header, and a null header is
 * simply left out of the output.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCardMngReq extends JceStruct implements Cloneable
{

	public GetCardMngReq()
	{
		stTSMHead = null;
	}

	public GetCardMngReq(TSMHead tsmhead)
	{
		stTSMHead = null;
		stTSMHead = tsmhead;
	}

	public String className()
	{
		return "TRom.GetCardMngReq";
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
		jcedisplayer.display(stTSMHead, "stTSMHead");
	}

	public void displaySimple(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.displaySimple(stTSMHead, false);
	}

	public boolean equals(Object obj)
	{
		if(obj == null)
		{
			return false;
		} else
		{
			GetCardMngReq getcardmngreq = (GetCardMngReq)obj;
			return JceUtil.equals(stTSMHead, getcardmngreq.stTSMHead);
		}
	}

	public String fullClassName()
	{
		return "TRom.GetCardMngReq";
	}

	public TSMHead getStTSMHead()
	{
		return stTSMHead;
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
	 * Decodes tag 0 as optional; the static prototype is built on the first read and shared by
	 * every instance, and the stream uses it to know which struct type to decode.
	 */
	public void readFrom(JceInputStream jceinputstream)
	{
		if(cache_stTSMHead == null)
			cache_stTSMHead = new TSMHead();
		stTSMHead = (TSMHead)jceinputstream.read(cache_stTSMHead, 0, false);
	}

	public void setStTSMHead(TSMHead tsmhead)
	{
		stTSMHead = tsmhead;
	}

	/**
	 * Tag 0 is left out entirely when no header is set.
	 */
	public void writeTo(JceOutputStream jceoutputstream)
	{
		if(stTSMHead != null)
			jceoutputstream.write(stTSMHead, 0);
	}

	public TSMHead stTSMHead;
	static TSMHead cache_stTSMHead;
}
