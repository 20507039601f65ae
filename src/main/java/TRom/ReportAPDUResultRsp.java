/*
 * Carries a single int result code and converts it to and from the JCE tagged stream under tag 0,
 * with display, equality and copy helpers over that one field.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReportAPDUResultRsp extends JceStruct
  implements Cloneable
{
  public int iRet = 0;

  public void readFrom(JceInputStream inputStream)
  {
    // Tag 0 is optional and the current iRet is the fallback, so a stream without tag 0 leaves a
    // fresh object at 0.
    this.iRet = inputStream.read(this.iRet, 0, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // Always written, since an int cannot be null.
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
    displayer.displaySimple(this.iRet, false);
  }

  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    ReportAPDUResultRsp other = (ReportAPDUResultRsp)obj;
    return JceUtil.equals(this.iRet, other.iRet);
  }

  /**
   * Returns 0 for every instance, after printing the stack trace of an exception it throws and
   * catches itself.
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
    return "TRom.ReportAPDUResultRsp";
  }

  public String fullClassName()
  {
    return "TRom.ReportAPDUResultRsp";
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

  public ReportAPDUResultRsp()
  {
  }

  /**
   * Sets the code directly; the no-argument constructor keeps 0.
   */
  public ReportAPDUResultRsp(int iRet)
  {
    this.iRet = iRet;
  }
}
