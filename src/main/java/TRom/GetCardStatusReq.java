/*
 * Bundles device, user authorization and secure-element descriptions into one JCE struct, with
 * each part bound to a fixed tag: device 0, user auth 1, SE info 2. Every part is optional on the
 * wire: writeTo drops any null part and readFrom accepts a stream without it. Equality compares
 * the three parts in tag order with JceUtil.equals. Changing a tag in writeTo or readFrom without
 * changing the other would break decoding of that field.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCardStatusReq extends JceStruct implements Cloneable
{

	public GetCardStatusReq()
	{
		stDeviceBaseInfo = null;
		stUserAuthInfo = null;
		stSEBaseInfo = null;
	}

	public GetCardStatusReq(DeviceBaseInfo devicebaseinfo, WatchPayUserAuthInfo watchpayuserauthinfo, SEBaseInfo sebaseinfo)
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
		return "TRom.GetCardStatusReq";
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

	/**
	 * The separator flag is true for the first two fields and false for the last, so separators
	 * appear only between the three values.
	 */
	public void displaySimple(StringBuilder stringbuilder, int i)
	{
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.displaySimple(stDeviceBaseInfo, true);
		jcedisplayer.displaySimple(stUserAuthInfo, true);
		jcedisplayer.displaySimple(stSEBaseInfo, false);
	}

	public boolean equals(Object obj)
	{
		if(obj != null)
		{
			GetCardStatusReq getcardstatusreq = (GetCardStatusReq)obj;
			return JceUtil.equals(stDeviceBaseInfo, getcardstatusreq.stDeviceBaseInfo) && JceUtil.equals(stUserAuthInfo, getcardstatusreq.stUserAuthInfo) && JceUtil.equals(stSEBaseInfo, getcardstatusreq.stSEBaseInfo);
		} else
		{
			return false;
		}
	}

	public String fullClassName()
	{
		return "TRom.GetCardStatusReq";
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
	 * Each static cache_ object is created the first time any instance decodes and is then reused
	 * by all instances as the template that tells the stream which struct type sits at that tag;
	 * the value the stream returns is what gets stored in the field.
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
	 * An instance with all three fields null writes nothing.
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

	/**
	 * These public fields are also reachable through the getters and setters, which do no checks
	 * of their own.
	 */
	public DeviceBaseInfo stDeviceBaseInfo;
	public WatchPayUserAuthInfo stUserAuthInfo;
	public SEBaseInfo stSEBaseInfo;
	static DeviceBaseInfo cache_stDeviceBaseInfo;
	static WatchPayUserAuthInfo cache_stUserAuthInfo;
	static SEBaseInfo cache_stSEBaseInfo;
}
