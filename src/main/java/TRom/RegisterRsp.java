/*
 * Carries a single int result code and converts it to and from the JCE tagged stream under tag 0.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RegisterRsp extends JceStruct
  implements Cloneable
{
  public int iRet = 0;

  public void readFrom(JceInputStream inputStream)
  {
    // The current iRet is the fallback for a missing tag 0, so a fresh object keeps 0.
    this.iRet = inputStream.read(this.iRet, 0, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // Written unconditionally, since a primitive int cannot be null.
    outputStream.write(this.iRet, 0);
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.iRet, "iRet");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    // With only one field, displaySimple passes false as the flag.
    displayer.displaySimple(this.iRet, false);
  }

  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    RegisterRsp other = (RegisterRsp)obj;
    return JceUtil.equals(this.iRet, other.iRet);
  }

  /**
   * Every instance hashes to 0, after a stack trace is printed from an exception thrown and caught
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
    return "TRom.RegisterRsp";
  }

  public String fullClassName()
  {
    return "TRom.RegisterRsp";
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

  public int getIRet()
  {
    return this.iRet;
  }

  public void setIRet(int iRet)
  {
    this.iRet = iRet;
  }

  public RegisterRsp()
  {
  }

  /**
   * Sets the result code directly; the no-argument constructor leaves it at 0.
   */
  public RegisterRsp(int iRet)
  {
    this.iRet = iRet;
  }
}
