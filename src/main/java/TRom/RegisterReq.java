/*
 * Bundles a nested RomBaseInfo structure with a device-token string and converts them to and from
 * the JCE tagged stream, with the structure under tag 0 and the token under tag 1. readFrom
 * decodes the nested structure through a class-wide prototype, and writeTo skips whichever field
 * is null.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RegisterReq extends JceStruct
  implements Cloneable
{
  /**
   * Created lazily by the first readFrom and then shared by all instances as the decoding
   * prototype for tag 0.
   */
  static RomBaseInfo cache_stRomBaseInfo;
  public RomBaseInfo stRomBaseInfo = null;

  public String sDeviceToken = "";

  public void readFrom(JceInputStream inputStream)
  {
    if (cache_stRomBaseInfo == null)
      cache_stRomBaseInfo = new RomBaseInfo();
    // Tags are read in ascending order, the same order in which writeTo writes them.
    this.stRomBaseInfo = ((RomBaseInfo)inputStream.read(cache_stRomBaseInfo, 0, false));
    this.sDeviceToken = inputStream.readString(1, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // A null stRomBaseInfo or sDeviceToken is left out of the stream. The token defaults to an
    // empty string, so it is written unless it is set to null explicitly.
    if (this.stRomBaseInfo != null)
      outputStream.write(this.stRomBaseInfo, 0);
    if (this.sDeviceToken != null)
      outputStream.write(this.sDeviceToken, 1);
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.stRomBaseInfo, "stRomBaseInfo");
    displayer.display(this.sDeviceToken, "sDeviceToken");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.stRomBaseInfo, true);
    displayer.displaySimple(this.sDeviceToken, false);
  }

  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    RegisterReq other = (RegisterReq)obj;
    return (JceUtil.equals(this.stRomBaseInfo, other.stRomBaseInfo)) && (JceUtil.equals(this.sDeviceToken, other.sDeviceToken));
  }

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
    return "TRom.RegisterReq";
  }

  public String fullClassName()
  {
    return "TRom.RegisterReq";
  }

  /**
   * The copy comes from super.clone(). If that throws, the assertion fires when assertions are
   * enabled; otherwise null is returned.
   */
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

  public RomBaseInfo getStRomBaseInfo()
  {
    return this.stRomBaseInfo;
  }

  public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
  {
    this.stRomBaseInfo = stRomBaseInfo;
  }

  public String getSDeviceToken()
  {
    return this.sDeviceToken;
  }

  public void setSDeviceToken(String sDeviceToken)
  {
    this.sDeviceToken = sDeviceToken;
  }

  public RegisterReq()
  {
  }

  public RegisterReq(RomBaseInfo stRomBaseInfo, String sDeviceToken)
  {
    this.stRomBaseInfo = stRomBaseInfo;
    this.sDeviceToken = sDeviceToken;
  }
}
