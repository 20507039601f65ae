/*
 * Holds a request made of two nested JCE structures and converts it to and from the JCE tagged
 * stream. writeTo puts stDeviceBaseInfo under tag 0 and stUserAuthInfo under tag 1, and readFrom
 * reads the same tags back, so the two methods must keep matching tag numbers. The display methods
 * render both fields, and equals compares them field by field through JceUtil.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PhoneNumberReq extends JceStruct
  implements Cloneable
{
  /**
   * Shared decoding prototypes. Each is created on the first readFrom call and then reused by
   * every instance of this class.
   */
  static DeviceBaseInfo cache_stDeviceBaseInfo;
  static UserAuthInfo cache_stUserAuthInfo;
  public DeviceBaseInfo stDeviceBaseInfo = null;

  public UserAuthInfo stUserAuthInfo = null;

  public void readFrom(JceInputStream inputStream)
  {
    if (cache_stDeviceBaseInfo == null)
      cache_stDeviceBaseInfo = new DeviceBaseInfo();
    // The false argument marks tag 0 as optional, so a stream without it does not fail here.
    this.stDeviceBaseInfo = ((DeviceBaseInfo)inputStream.read(cache_stDeviceBaseInfo, 0, false));
    if (cache_stUserAuthInfo == null)
      cache_stUserAuthInfo = new UserAuthInfo();
    this.stUserAuthInfo = ((UserAuthInfo)inputStream.read(cache_stUserAuthInfo, 1, false));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // A null field is left out of the stream entirely, so a request built with the no-argument
    // constructor writes no tags at all.
    if (this.stDeviceBaseInfo != null)
      outputStream.write(this.stDeviceBaseInfo, 0);
    if (this.stUserAuthInfo != null)
      outputStream.write(this.stUserAuthInfo, 1);
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.stDeviceBaseInfo, "stDeviceBaseInfo");
    displayer.display(this.stUserAuthInfo, "stUserAuthInfo");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    // The flag is true for each field but the last.
    displayer.displaySimple(this.stDeviceBaseInfo, true);
    displayer.displaySimple(this.stUserAuthInfo, false);
  }

  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    PhoneNumberReq other = (PhoneNumberReq)obj;
    return (JceUtil.equals(this.stDeviceBaseInfo, other.stDeviceBaseInfo)) && (JceUtil.equals(this.stUserAuthInfo, other.stUserAuthInfo));
  }

  /**
   * Always returns 0, after printing the stack trace of an exception it throws and catches itself,
   * so every instance gives the same hash.
   */
  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }

  public String className()
  {
    return "TRom.PhoneNumberReq";
  }

  public String fullClassName()
  {
    return "TRom.PhoneNumberReq";
  }

  public Object clone()
  {
    Object copy = null;
    try
    {
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
    }
    return copy;
  }

  public DeviceBaseInfo getStDeviceBaseInfo()
  {
    return this.stDeviceBaseInfo;
  }

  public void setStDeviceBaseInfo(DeviceBaseInfo stDeviceBaseInfo)
  {
    this.stDeviceBaseInfo = stDeviceBaseInfo;
  }

  public UserAuthInfo getStUserAuthInfo()
  {
    return this.stUserAuthInfo;
  }

  public void setStUserAuthInfo(UserAuthInfo stUserAuthInfo)
  {
    this.stUserAuthInfo = stUserAuthInfo;
  }

  public PhoneNumberReq()
  {
  }

  public PhoneNumberReq(DeviceBaseInfo stDeviceBaseInfo, UserAuthInfo stUserAuthInfo)
  {
    this.stDeviceBaseInfo = stDeviceBaseInfo;
    this.stUserAuthInfo = stUserAuthInfo;
  }
}
