/*
 * Describes a refund request of four strings and one long amount, and converts it to and from the
 * JCE tagged stream using tags 0 to 4 in field order. writeTo emits the fields in ascending tag
 * order and readFrom reads them back in the same order. Adding or moving a field therefore means
 * changing both, along with display, displaySimple and equals. The five-argument constructor sets
 * every field at once; the no-argument one keeps the defaults of empty strings and a zero amount.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RefunReqParam extends JceStruct
  implements Cloneable
{
  public String sDeviceInfo = "";
  public String sOutTradeNo = "";
  /**
   * Held as a long, so amounts beyond the int range still round-trip through tag 2.
   */
  public long iRefundFee = 0L;
  public String sRefundFeeType = "";
  public String sTradeNo = "";

  public void readFrom(JceInputStream inputStream)
  {
    this.sDeviceInfo = inputStream.readString(0, false);
    this.sOutTradeNo = inputStream.readString(1, false);
    // The current iRefundFee is passed as the fallback, so a stream without tag 2 leaves the field
    // as it was, which is 0 on a fresh object.
    this.iRefundFee = inputStream.read(this.iRefundFee, 2, false);
    this.sRefundFeeType = inputStream.readString(3, false);
    this.sTradeNo = inputStream.readString(4, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    if (this.sDeviceInfo != null)
      outputStream.write(this.sDeviceInfo, 0);
    if (this.sOutTradeNo != null)
      outputStream.write(this.sOutTradeNo, 1);
    // The amount is always written, even when 0, while each string tag is written only when its
    // field is not null. For example, a param with only sTradeNo set to null writes tags 0, 1, 2
    // and 3.
    outputStream.write(this.iRefundFee, 2);
    if (this.sRefundFeeType != null)
      outputStream.write(this.sRefundFeeType, 3);
    if (this.sTradeNo != null)
      outputStream.write(this.sTradeNo, 4);
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.sDeviceInfo, "sDeviceInfo");
    displayer.display(this.sOutTradeNo, "sOutTradeNo");
    displayer.display(this.iRefundFee, "iRefundFee");
    displayer.display(this.sRefundFeeType, "sRefundFeeType");
    displayer.display(this.sTradeNo, "sTradeNo");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.sDeviceInfo, true);
    displayer.displaySimple(this.sOutTradeNo, true);
    displayer.displaySimple(this.iRefundFee, true);
    displayer.displaySimple(this.sRefundFeeType, true);
    // Only the last field passes false as the flag; every earlier one passes true.
    displayer.displaySimple(this.sTradeNo, false);
  }

  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    RefunReqParam other = (RefunReqParam)obj;
    // All five fields must match for two params to be equal.
    return (JceUtil.equals(this.sDeviceInfo, other.sDeviceInfo)) && (JceUtil.equals(this.sOutTradeNo, other.sOutTradeNo)) && (JceUtil.equals(this.iRefundFee, other.iRefundFee)) && (JceUtil.equals(this.sRefundFeeType, other.sRefundFeeType)) && (JceUtil.equals(this.sTradeNo, other.sTradeNo));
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
    return "TRom.RefunReqParam";
  }

  public String fullClassName()
  {
    return "TRom.RefunReqParam";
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

  public String getSDeviceInfo()
  {
    return this.sDeviceInfo;
  }

  public void setSDeviceInfo(String sDeviceInfo)
  {
    this.sDeviceInfo = sDeviceInfo;
  }

  public String getSOutTradeNo()
  {
    return this.sOutTradeNo;
  }

  public void setSOutTradeNo(String sOutTradeNo)
  {
    this.sOutTradeNo = sOutTradeNo;
  }

  public long getIRefundFee()
  {
    return this.iRefundFee;
  }

  public void setIRefundFee(long iRefundFee)
  {
    this.iRefundFee = iRefundFee;
  }

  public String getSRefundFeeType()
  {
    return this.sRefundFeeType;
  }

  public void setSRefundFeeType(String sRefundFeeType)
  {
    this.sRefundFeeType = sRefundFeeType;
  }

  public String getSTradeNo()
  {
    return this.sTradeNo;
  }

  public void setSTradeNo(String sTradeNo)
  {
    this.sTradeNo = sTradeNo;
  }

  public RefunReqParam()
  {
  }

  public RefunReqParam(String sDeviceInfo, String sOutTradeNo, long iRefundFee, String sRefundFeeType, String sTradeNo)
  {
    this.sDeviceInfo = sDeviceInfo;
    this.sOutTradeNo = sOutTradeNo;
    this.iRefundFee = iRefundFee;
    this.sRefundFeeType = sRefundFeeType;
    this.sTradeNo = sTradeNo;
  }
}
