/*
 * Packs device, user authorization and secure-element info into a JCE struct with device at tag 0,
 * user auth at 1 and SE info at 2, and treats each of them as optional. writeTo skips whichever
 * parts are null and readFrom tolerates their absence, so a caller may fill only some of them.
 * equals checks the three parts in that order and stops at the first mismatch. The tag numbers in
 * writeTo and readFrom have to match each other.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCustomServiceReq extends JceStruct implements Cloneable
{

	public GetCustomServiceReq()
	{
		stDeviceBaseInfo = null;
		stUserAuthInfo = null;
		stSEBaseInfo = null;
	}

	/**
	 * The three arguments are stored as given, including null, and a null part is later not sent.
	 */
	public GetCustomServiceReq(DeviceBaseInfo devicebaseinfo, WatchPayUserAuthInfo watchpayuserauthinfo, SEBaseInfo sebaseinfo)
	{
		stDeviceBaseInfo = null;
		stUserAuthInfo = null;
		stSEBaseInfo = null;
		stDeviceBaseInfo = devicebaseinfo;
		stUserAuthInfo = watchpayuserauthinfo;
		stSEBaseInfo = sebaseinfo;
	}

	public String className()
	{
		return "TRom.GetCustomServiceReq";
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
		jcedisplayer.display(stDeviceBaseInfo, "stDeviceBaseInfo");
		jcedisplayer.display(stUserAuthInfo, "stUserAuthInfo");
		jcedisplayer.display(stSEBaseInfo, "stSEBaseInfo");
	}

	public void displaySimple(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.displaySimple(stDeviceBaseInfo, true);
		jcedisplayer.displaySimple(stUserAuthInfo, true);
		jcedisplayer.displaySimple(stSEBaseInfo, false);
	}

	/**
	 * Requests are compared field by field with JceUtil.equals, in tag order.
	 */
	public boolean equals(Object obj)
	{
		if(obj != null)
		{
			GetCustomServiceReq getcustomservicereq = (GetCustomServiceReq)obj;
			return JceUtil.equals(stDeviceBaseInfo, getcustomservicereq.stDeviceBaseInfo) && JceUtil.equals(stUserAuthInfo, getcustomservicereq.stUserAuthInfo) && JceUtil.equals(stSEBaseInfo, getcustomservicereq.stSEBaseInfo);
		} else
		{
			return false;
		}
	}

	public String fullClassName()
	{
		return "TRom.GetCustomServiceReq";
	}

	public DeviceBaseInfo getStDeviceBaseInfo()
	{
		return stDeviceBaseInfo;
	}

	public SEBaseInfo getStSEBaseInfo()
	{
		return stSEBaseInfo;
	}

	public WatchPayUserAuthInfo getStUserAuthInfo()
	{
		return stUserAuthInfo;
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
	 * As in the other request types, each static template is created on first decode and shared by
	 * all instances; it tells the stream what type to build for tags 0, 1 and 2, and the returned
	 * value is what the field keeps.
	 */
	public void readFrom(JceInputStream jceinputstream)
	{
		if(cache_stDeviceBaseInfo == null)
			cache_stDeviceBaseInfo = new DeviceBaseInfo();
		stDeviceBaseInfo = (DeviceBaseInfo)jceinputstream.read(cache_stDeviceBaseInfo, 0, false);
		if(cache_stUserAuthInfo == null)
			cache_stUserAuthInfo = new WatchPayUserAuthInfo();
		stUserAuthInfo = (WatchPayUserAuthInfo)jceinputstream.read(cache_stUserAuthInfo, 1, false);
		if(cache_stSEBaseInfo == null)
			cache_stSEBaseInfo = new SEBaseInfo();
		stSEBaseInfo = (SEBaseInfo)jceinputstream.read(cache_stSEBaseInfo, 2, false);
	}

	public void setStDeviceBaseInfo(DeviceBaseInfo devicebaseinfo)
	{
		stDeviceBaseInfo = devicebaseinfo;
	}

	public void setStSEBaseInfo(SEBaseInfo sebaseinfo)
	{
		stSEBaseInfo = sebaseinfo;
	}

	public void setStUserAuthInfo(WatchPayUserAuthInfo watchpayuserauthinfo)
	{
		stUserAuthInfo = watchpayuserauthinfo;
	}

	/**
	 * Writes in ascending tag order, 0 then 1 then 2, which matches the order readFrom reads them.
	 */
	public void writeTo(JceOutputStream jceoutputstream)
	{
		if(stDeviceBaseInfo != null)
			jceoutputstream.write(stDeviceBaseInfo, 0);
		if(stUserAuthInfo != null)
			jceoutputstream.write(stUserAuthInfo, 1);
		if(stSEBaseInfo != null)
			jceoutputstream.write(stSEBaseInfo, 2);
	}

	public DeviceBaseInfo stDeviceBaseInfo;
	public WatchPayUserAuthInfo stUserAuthInfo;
	public SEBaseInfo stSEBaseInfo;
	static DeviceBaseInfo cache_stDeviceBaseInfo;
	static WatchPayUserAuthInfo cache_stUserAuthInfo;
	static SEBaseInfo cache_stSEBaseInfo;
}
