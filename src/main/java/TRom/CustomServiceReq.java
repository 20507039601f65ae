/*
 * Bundles device, user-authorization and SE details with a user name, phone number, a list of card
 * records and a timestamp into one JCE struct. writeTo emits the seven fields under tags 0 to 6,
 * skipping any that are null, and readFrom decodes the same tags in the same order. The three
 * nested structs and the list are decoded through static prototypes that all instances share and
 * that are built on first use. display, displaySimple and equals walk the same seven fields in tag
 * order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CustomServiceReq extends JceStruct implements Cloneable
{
  /**
   * These static prototypes tell the stream which type to decode for tags 0, 1, 2 and 5. Each is
   * built the first time readFrom finds it null and is reused after that.
   */
  static DeviceBaseInfo cache_stDeviceBaseInfo;
  static SEBaseInfo cache_stSEBaseInfo;
  static WatchPayUserAuthInfo cache_stUserAuthInfo;
  static ArrayList<BusCardInfo> cache_vCardInfoList;
  public String sPhoneNum;
  public String sTimestamp;
  public String sUserName;
  public DeviceBaseInfo stDeviceBaseInfo;
  public SEBaseInfo stSEBaseInfo;
  public WatchPayUserAuthInfo stUserAuthInfo;
  public ArrayList<BusCardInfo> vCardInfoList;

  /**
   * Nested structs and the list start null and the strings start empty, so a default instance
   * writes only tags 3, 4 and 6.
   */
  public CustomServiceReq()
  {
    this.stDeviceBaseInfo = null;
    this.stUserAuthInfo = null;
    this.stSEBaseInfo = null;
    this.sUserName = "";
    this.sPhoneNum = "";
    this.vCardInfoList = null;
    this.sTimestamp = "";
  }

  /**
   * The given references are stored directly, including the card list, so later changes made to
   * that list through another reference show in this request.
   */
  public CustomServiceReq(DeviceBaseInfo stDeviceBaseInfo, WatchPayUserAuthInfo stUserAuthInfo, SEBaseInfo stSEBaseInfo, String sUserName, String sPhoneNum, ArrayList<BusCardInfo> vCardInfoList, String sTimestamp)
  {
    this.stDeviceBaseInfo = stDeviceBaseInfo;
    this.stUserAuthInfo = stUserAuthInfo;
    this.stSEBaseInfo = stSEBaseInfo;
    this.sUserName = sUserName;
    this.sPhoneNum = sPhoneNum;
    this.vCardInfoList = vCardInfoList;
    this.sTimestamp = sTimestamp;
  }

  public String className()
  {
    return "TRom.CustomServiceReq";
  }

  public Object clone()
  {
    try
    {
      Object cloned = super.clone();
      return cloned;
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
    }
    return null;
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.stDeviceBaseInfo, "stDeviceBaseInfo");
    displayer.display(this.stUserAuthInfo, "stUserAuthInfo");
    displayer.display(this.stSEBaseInfo, "stSEBaseInfo");
    displayer.display(this.sUserName, "sUserName");
    displayer.display(this.sPhoneNum, "sPhoneNum");
    displayer.display(this.vCardInfoList, "vCardInfoList");
    displayer.display(this.sTimestamp, "sTimestamp");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.stDeviceBaseInfo, true);
    displayer.displaySimple(this.stUserAuthInfo, true);
    displayer.displaySimple(this.stSEBaseInfo, true);
    displayer.displaySimple(this.sUserName, true);
    displayer.displaySimple(this.sPhoneNum, true);
    displayer.displaySimple(this.vCardInfoList, true);
    displayer.displaySimple(this.sTimestamp, false);
  }

  public boolean equals(Object obj)
  {
    boolean result = false;
    if (obj != null)
    {
      CustomServiceReq other = (CustomServiceReq)obj;
      // All seven fields must be equal through JceUtil.equals, from the device info through to the
      // timestamp, for the result to be true.
      if ((JceUtil.equals(this.stDeviceBaseInfo, other.stDeviceBaseInfo)) && (JceUtil.equals(this.stUserAuthInfo, other.stUserAuthInfo)) && (JceUtil.equals(this.stSEBaseInfo, other.stSEBaseInfo)) && (JceUtil.equals(this.sUserName, other.sUserName)) && (JceUtil.equals(this.sPhoneNum, other.sPhoneNum)) && (JceUtil.equals(this.vCardInfoList, other.vCardInfoList)) && (JceUtil.equals(this.sTimestamp, other.sTimestamp)))
        result = true;
    }
    return result;
  }

  public String fullClassName()
  {
    return "TRom.CustomServiceReq";
  }

  public String getSPhoneNum()
  {
    return this.sPhoneNum;
  }

  public String getSTimestamp()
  {
    return this.sTimestamp;
  }

  public String getSUserName()
  {
    return this.sUserName;
  }

  public DeviceBaseInfo getStDeviceBaseInfo()
  {
    return this.stDeviceBaseInfo;
  }

  public SEBaseInfo getStSEBaseInfo()
  {
    return this.stSEBaseInfo;
  }

  public WatchPayUserAuthInfo getStUserAuthInfo()
  {
    return this.stUserAuthInfo;
  }

  public ArrayList<BusCardInfo> getVCardInfoList()
  {
    return this.vCardInfoList;
  }

  public int hashCode()
  {
    int hash = 0;
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return hash;
  }

  public void readFrom(JceInputStream stream)
  {
    if (cache_stDeviceBaseInfo == null)
      cache_stDeviceBaseInfo = new DeviceBaseInfo();
    // Each nested struct is read with its own prototype under its own tag, and the false flag
    // marks every field in this method as optional.
    this.stDeviceBaseInfo = ((DeviceBaseInfo)stream.read(cache_stDeviceBaseInfo, 0, false));
    if (cache_stUserAuthInfo == null)
      cache_stUserAuthInfo = new WatchPayUserAuthInfo();
    this.stUserAuthInfo = ((WatchPayUserAuthInfo)stream.read(cache_stUserAuthInfo, 1, false));
    if (cache_stSEBaseInfo == null)
      cache_stSEBaseInfo = new SEBaseInfo();
    this.stSEBaseInfo = ((SEBaseInfo)stream.read(cache_stSEBaseInfo, 2, false));
    this.sUserName = stream.readString(3, false);
    this.sPhoneNum = stream.readString(4, false);
    // The list prototype holds one sample BusCardInfo, which gives the reader the element type for
    // the entries stored under tag 5.
    if (cache_vCardInfoList == null)
    {
      cache_vCardInfoList = new ArrayList();
      BusCardInfo cardInfo = new BusCardInfo();
      cache_vCardInfoList.add(cardInfo);
    }
    // The decoded list is cast to a raw ArrayList and assigned to the typed field.
    this.vCardInfoList = ((ArrayList)stream.read(cache_vCardInfoList, 5, false));
    this.sTimestamp = stream.readString(6, false);
  }

  public void setSPhoneNum(String sPhoneNum)
  {
    this.sPhoneNum = sPhoneNum;
  }

  public void setSTimestamp(String sTimestamp)
  {
    this.sTimestamp = sTimestamp;
  }

  public void setSUserName(String sUserName)
  {
    this.sUserName = sUserName;
  }

  public void setStDeviceBaseInfo(DeviceBaseInfo stDeviceBaseInfo)
  {
    this.stDeviceBaseInfo = stDeviceBaseInfo;
  }

  public void setStSEBaseInfo(SEBaseInfo stSEBaseInfo)
  {
    this.stSEBaseInfo = stSEBaseInfo;
  }

  public void setStUserAuthInfo(WatchPayUserAuthInfo stUserAuthInfo)
  {
    this.stUserAuthInfo = stUserAuthInfo;
  }

  public void setVCardInfoList(ArrayList<BusCardInfo> vCardInfoList)
  {
    this.vCardInfoList = vCardInfoList;
  }

  /**
   * Every field here is an object, so each one is written only when non-null. For example, with no
   * SE info and no card list the stream holds tags 0, 1, 3, 4 and 6.
   */
  public void writeTo(JceOutputStream stream)
  {
    if (this.stDeviceBaseInfo != null)
      stream.write(this.stDeviceBaseInfo, 0);
    if (this.stUserAuthInfo != null)
      stream.write(this.stUserAuthInfo, 1);
    if (this.stSEBaseInfo != null)
      stream.write(this.stSEBaseInfo, 2);
    if (this.sUserName != null)
      stream.write(this.sUserName, 3);
    if (this.sPhoneNum != null)
      stream.write(this.sPhoneNum, 4);
    if (this.vCardInfoList != null)
      stream.write(this.vCardInfoList, 5);
    if (this.sTimestamp != null)
      stream.write(this.sTimestamp, 6);
  }
}
