/*
 * Carries a result code and a phone-number string and converts them to and from the JCE tagged
 * stream, with iRet under tag 0 and sPhoneNum under tag 1. readFrom and writeTo must keep these
 * tag numbers in step; the other methods display, compare and copy the two fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PhoneNumberRsp extends JceStruct
  implements Cloneable
{
  public int iRet = 0;
  public String sPhoneNum = "";

  public void readFrom(JceInputStream inputStream)
  {
    // The current iRet is passed as the fallback value, and false marks the tag as optional.
    this.iRet = inputStream.read(this.iRet, 0, false);
    this.sPhoneNum = inputStream.readString(1, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // iRet is a primitive and is always written, even when it is 0; sPhoneNum is written only when
    // it is not null.
    outputStream.write(this.iRet, 0);
    if (this.sPhoneNum != null)
      outputStream.write(this.sPhoneNum, 1);
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.iRet, "iRet");
    displayer.display(this.sPhoneNum, "sPhoneNum");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.iRet, true);
    displayer.displaySimple(this.sPhoneNum, false);
  }

  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    PhoneNumberRsp other = (PhoneNumberRsp)obj;
    return (JceUtil.equals(this.iRet, other.iRet)) && (JceUtil.equals(this.sPhoneNum, other.sPhoneNum));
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
    return "TRom.PhoneNumberRsp";
  }

  public String fullClassName()
  {
    return "TRom.PhoneNumberRsp";
  }

  /**
   * Copies through super.clone(). Since the class implements Cloneable, the catch branch is not
   * expected to run; if it did, null would be returned when assertions are disabled.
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

  public int getIRet()
  {
    return this.iRet;
  }

  public void setIRet(int iRet)
  {
    this.iRet = iRet;
  }

  public String getSPhoneNum()
  {
    return this.sPhoneNum;
  }

  public void setSPhoneNum(String sPhoneNum)
  {
    this.sPhoneNum = sPhoneNum;
  }

  public PhoneNumberRsp()
  {
  }

  public PhoneNumberRsp(int iRet, String sPhoneNum)
  {
    this.iRet = iRet;
    this.sPhoneNum = sPhoneNum;
  }
}
