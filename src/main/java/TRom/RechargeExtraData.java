/*
 * Pairs a token string with an extra-info string and converts them to and from the JCE tagged
 * stream, with sToken under tag 0 and sExtra_Info under tag 1. writeTo and readFrom use the same
 * tag numbers, which must stay aligned for data written by one side to decode on the other.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RechargeExtraData extends JceStruct
  implements Cloneable
{
  public String sToken = "";
  public String sExtra_Info = "";

  public void readFrom(JceInputStream inputStream)
  {
    // Both strings are read as optional tags, in ascending tag order matching writeTo.
    this.sToken = inputStream.readString(0, false);
    this.sExtra_Info = inputStream.readString(1, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // Null strings are skipped rather than written; for example, new RechargeExtraData(null, "x")
    // produces only tag 1.
    if (this.sToken != null)
      outputStream.write(this.sToken, 0);
    if (this.sExtra_Info != null)
      outputStream.write(this.sExtra_Info, 1);
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.sToken, "sToken");
    displayer.display(this.sExtra_Info, "sExtra_Info");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.sToken, true);
    displayer.displaySimple(this.sExtra_Info, false);
  }

  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    RechargeExtraData other = (RechargeExtraData)obj;
    return (JceUtil.equals(this.sToken, other.sToken)) && (JceUtil.equals(this.sExtra_Info, other.sExtra_Info));
  }

  /**
   * Returns 0 for every instance, after printing the stack trace of an exception thrown and caught
   * in place.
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
    return "TRom.RechargeExtraData";
  }

  public String fullClassName()
  {
    return "TRom.RechargeExtraData";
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

  public String getSToken()
  {
    return this.sToken;
  }

  public void setSToken(String sToken)
  {
    this.sToken = sToken;
  }

  public String getSExtra_Info()
  {
    return this.sExtra_Info;
  }

  public void setSExtra_Info(String sExtra_Info)
  {
    this.sExtra_Info = sExtra_Info;
  }

  public RechargeExtraData()
  {
  }

  public RechargeExtraData(String sToken, String sExtra_Info)
  {
    this.sToken = sToken;
    this.sExtra_Info = sExtra_Info;
  }
}
