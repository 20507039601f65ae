/*
 * Carries a result code and an optional CardMngInfo as a JCE struct, with the code under tag 0 and
 * the info under tag 1. writeTo always emits the code but skips a null info, while readFrom treats
 * both tags as optional, so the tags in the two methods must stay paired.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCardMngRsp extends JceStruct implements Cloneable
{

	public GetCardMngRsp()
	{
		iRet = 0;
		stCardInfo = null;
	}

	public GetCardMngRsp(int ret, CardMngInfo cardmnginfo)
	{
		iRet = 0;
		stCardInfo = null;
		iRet = ret;
		stCardInfo = cardmnginfo;
	}

	public String className()
	{
		return "TRom.GetCardMngRsp";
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
		jcedisplayer.display(stCardInfo, "stCardInfo");
	}

	/**
	 * The true flag after iRet makes the displayer put a separator before the next field; the last
	 * field gets false.
	 */
	public void displaySimple(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.displaySimple(iRet, true);
		jcedisplayer.displaySimple(stCardInfo, false);
	}

	public boolean equals(Object obj)
	{
		if(obj != null)
		{
			GetCardMngRsp getcardmngrsp = (GetCardMngRsp)obj;
			return JceUtil.equals(iRet, getcardmngrsp.iRet) && JceUtil.equals(stCardInfo, getcardmngrsp.stCardInfo);
		} else
		{
			return false;
		}
	}

	public String fullClassName()
	{
		return "TRom.GetCardMngRsp";
	}

	public int getIRet()
	{
		return iRet;
	}

	public CardMngInfo getStCardInfo()
	{
		return stCardInfo;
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
	 * Passing the current iRet lets the stream keep that value when tag 0 is absent; the shared
	 * static CardMngInfo is created lazily and serves as the type template for tag 1.
	 */
	public void readFrom(JceInputStream jceinputstream)
	{
		iRet = jceinputstream.read(iRet, 0, false);
		if(cache_stCardInfo == null)
			cache_stCardInfo = new CardMngInfo();
		stCardInfo = (CardMngInfo)jceinputstream.read(cache_stCardInfo, 1, false);
	}

	public void setIRet(int ret)
	{
		iRet = ret;
	}

	public void setStCardInfo(CardMngInfo cardmnginfo)
	{
		stCardInfo = cardmnginfo;
	}

	/**
	 * Tag 0 is written even when iRet is 0.
	 */
	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(iRet, 0);
		if(stCardInfo != null)
			jceoutputstream.write(stCardInfo, 1);
	}

	public int iRet;
	public CardMngInfo stCardInfo;
	static CardMngInfo cache_stCardInfo;
}
