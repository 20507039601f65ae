/*
 * Carries a refund request as a JCE struct under tags 0 to 5: device, user-auth, secure-element
 * and bus-card descriptors, a pay type and the refund parameters. readFrom decodes each nested
 * struct with a shared static template that is created on first use. writeTo emits the same tags
 * and skips any null nested struct. The display methods print the fields in tag order for logging,
 * and the getters and setters give plain access to the public fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

/**
 * 申请退款请求
 
 */

public final class ApplyRefundReq extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable
{
	static int cache_ePayType;
	/**
	 * These static templates are shared by every instance. Each one is created lazily in readFrom
	 * and passed to the stream to tell it which struct type to decode at its tag.
	 */
	static DeviceBaseInfo cache_stDeviceBaseInfo = null;
	static WatchPayUserAuthInfo cache_stUserAuthInfo = null;
	static SEBaseInfo cache_stSEBaseInfo = null;
	static BusCardBaseInfo cache_stBusCardBaseInfo = null;
	static RefunReqParam cache_stRefunReqParam = null;

	/*
	 * 设备信息
	 */
	public DeviceBaseInfo stDeviceBaseInfo = null;

	/*
	 * 用户鉴权信息
	 */
	public WatchPayUserAuthInfo stUserAuthInfo = null;

	/*
	 * 安全域对象参数
	 */
	public SEBaseInfo stSEBaseInfo = null;

	/*
	 * 公交卡信息参数
	 */
	public BusCardBaseInfo stBusCardBaseInfo = null;

	/*
	 * 支付类型
	 */
	public int ePayType = 0;

	/*
	 * 申请退款的参数
	 */
	public RefunReqParam stRefunReqParam = null;

	public ApplyRefundReq()
	{
	}

	public ApplyRefundReq(DeviceBaseInfo stDeviceBaseInfo, WatchPayUserAuthInfo stUserAuthInfo, SEBaseInfo stSEBaseInfo, BusCardBaseInfo stBusCardBaseInfo, int ePayType, RefunReqParam stRefunReqParam)
	{
		this.stDeviceBaseInfo = stDeviceBaseInfo;
		this.stUserAuthInfo = stUserAuthInfo;
		this.stSEBaseInfo = stSEBaseInfo;
		this.stBusCardBaseInfo = stBusCardBaseInfo;
		this.ePayType = ePayType;
		this.stRefunReqParam = stRefunReqParam;
	}

	public String className()
	{
		return "TRom.ApplyRefundReq";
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
			// Not expected, because the class implements Cloneable; with assertions off, null
			// would be returned.
			assert false;
		}
		return o;
	}

	@Override
	public void display(StringBuilder sb, int level)
	{
		JceDisplayer _out = new JceDisplayer(sb, level);
		_out.display(stDeviceBaseInfo, "stDeviceBaseInfo");
		_out.display(stUserAuthInfo, "stUserAuthInfo");
		_out.display(stSEBaseInfo, "stSEBaseInfo");
		_out.display(stBusCardBaseInfo, "stBusCardBaseInfo");
		_out.display(ePayType, "ePayType");
		_out.display(stRefunReqParam, "stRefunReqParam");
	}

	@Override
	public void displaySimple(StringBuilder sb, int level)
	{
		JceDisplayer _out = new JceDisplayer(sb, level);
		_out.displaySimple(stDeviceBaseInfo, true);
		_out.displaySimple(stUserAuthInfo, true);
		_out.displaySimple(stSEBaseInfo, true);
		_out.displaySimple(stBusCardBaseInfo, true);
		_out.displaySimple(ePayType, true);
		// Only the final field passes false, so no separator follows the last value.
		_out.displaySimple(stRefunReqParam, false);
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		// Casting without a type check means a non-null object of another class throws
		// ClassCastException.
		ApplyRefundReq t = (ApplyRefundReq) o;
		// Nested structs compare through JceUtil.equals, which defers to each nested type's own
		// equals, so all six fields must match.
		return (JceUtil.equals(stDeviceBaseInfo, t.stDeviceBaseInfo) && JceUtil.equals(stUserAuthInfo, t.stUserAuthInfo) && JceUtil.equals(stSEBaseInfo, t.stSEBaseInfo) && JceUtil.equals(stBusCardBaseInfo, t.stBusCardBaseInfo) && JceUtil.equals(ePayType, t.ePayType) && JceUtil.equals(stRefunReqParam, t.stRefunReqParam));
	}

	public String fullClassName()
	{
		return "TRom.ApplyRefundReq";
	}

	public int getEPayType()
	{
		return ePayType;
	}

	public BusCardBaseInfo getStBusCardBaseInfo()
	{
		return stBusCardBaseInfo;
	}

	public DeviceBaseInfo getStDeviceBaseInfo()
	{
		return stDeviceBaseInfo;
	}

	public RefunReqParam getStRefunReqParam()
	{
		return stRefunReqParam;
	}

	public SEBaseInfo getStSEBaseInfo()
	{
		return stSEBaseInfo;
	}

	public WatchPayUserAuthInfo getStUserAuthInfo()
	{
		return stUserAuthInfo;
	}

	@Override
	public int hashCode()
	{
		try
		{
			// No key fields are declared, so each request reports hash 0 after printing a stack
			// trace. Hash-based collections cannot tell requests apart by hash.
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
		// The template is built once and then reused by every later readFrom call on any instance.
		if (null == cache_stDeviceBaseInfo)
		{
			cache_stDeviceBaseInfo = new DeviceBaseInfo();
		}
		// The cast is needed because the stream returns a general struct. Tag 0 here must match
		// the tag used in writeTo.
		this.stDeviceBaseInfo = (DeviceBaseInfo) _is.read(cache_stDeviceBaseInfo, 0, false);

		if (null == cache_stUserAuthInfo)
		{
			cache_stUserAuthInfo = new WatchPayUserAuthInfo();
		}
		this.stUserAuthInfo = (WatchPayUserAuthInfo) _is.read(cache_stUserAuthInfo, 1, false);

		if (null == cache_stSEBaseInfo)
		{
			cache_stSEBaseInfo = new SEBaseInfo();
		}
		this.stSEBaseInfo = (SEBaseInfo) _is.read(cache_stSEBaseInfo, 2, false);

		if (null == cache_stBusCardBaseInfo)
		{
			cache_stBusCardBaseInfo = new BusCardBaseInfo();
		}
		this.stBusCardBaseInfo = (BusCardBaseInfo) _is.read(cache_stBusCardBaseInfo, 3, false);

		// ePayType passes its current value as the default, so it stays unchanged when tag 4 is
		// missing from the input.
		this.ePayType = _is.read(this.ePayType, 4, false);

		// The refund parameters are decoded last because they sit at the highest tag; fields are
		// read in the same ascending tag order that writeTo uses.
		if (null == cache_stRefunReqParam)
		{
			cache_stRefunReqParam = new RefunReqParam();
		}
		this.stRefunReqParam = (RefunReqParam) _is.read(cache_stRefunReqParam, 5, false);
	}

	public void setEPayType(int ePayType)
	{
		this.ePayType = ePayType;
	}

	public void setStBusCardBaseInfo(BusCardBaseInfo stBusCardBaseInfo)
	{
		this.stBusCardBaseInfo = stBusCardBaseInfo;
	}

	public void setStDeviceBaseInfo(DeviceBaseInfo stDeviceBaseInfo)
	{
		this.stDeviceBaseInfo = stDeviceBaseInfo;
	}

	public void setStRefunReqParam(RefunReqParam stRefunReqParam)
	{
		this.stRefunReqParam = stRefunReqParam;
	}

	public void setStSEBaseInfo(SEBaseInfo stSEBaseInfo)
	{
		this.stSEBaseInfo = stSEBaseInfo;
	}

	public void setStUserAuthInfo(WatchPayUserAuthInfo stUserAuthInfo)
	{
		this.stUserAuthInfo = stUserAuthInfo;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		// A null nested struct is omitted, so a reader sees that tag as absent. ePayType at tag 4
		// is always written.
		if (stDeviceBaseInfo != null)
		{
			_os.write(stDeviceBaseInfo, 0);
		}
		if (stUserAuthInfo != null)
		{
			_os.write(stUserAuthInfo, 1);
		}
		if (stSEBaseInfo != null)
		{
			_os.write(stSEBaseInfo, 2);
		}
		if (stBusCardBaseInfo != null)
		{
			_os.write(stBusCardBaseInfo, 3);
		}
		_os.write(ePayType, 4);
		if (stRefunReqParam != null)
		{
			_os.write(stRefunReqParam, 5);
		}
	}
}
