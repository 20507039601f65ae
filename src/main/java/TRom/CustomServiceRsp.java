/*
 * Wraps a single int result code as a JCE struct that is written and read under tag 0.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CustomServiceRsp extends JceStruct
  implements Cloneable
{
  public int iRet;

  public CustomServiceRsp()
  {
    this.iRet = 0;
  }

  public CustomServiceRsp(int iRet)
  {
    this.iRet = iRet;
  }

  public String className()
  {
    return "TRom.CustomServiceRsp";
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
    new JceDisplayer(builder, level).display(this.iRet, "iRet");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    new JceDisplayer(builder, level).displaySimple(this.iRet, false);
  }

  /**
   * A null argument gives false; otherwise the result depends only on whether the two iRet values
   * match.
   */
  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    CustomServiceRsp other = (CustomServiceRsp)obj;
    return JceUtil.equals(this.iRet, other.iRet);
  }

  public String fullClassName()
  {
    return "TRom.CustomServiceRsp";
  }

  public int getIRet()
  {
    return this.iRet;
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
    // The current iRet is passed as the fallback, so it stays unchanged when tag 0 is absent from
    // the stream.
    this.iRet = stream.read(this.iRet, 0, false);
  }

  public void setIRet(int iRet)
  {
    this.iRet = iRet;
  }

  public void writeTo(JceOutputStream stream)
  {
    // The int is written unconditionally, so tag 0 is present in every encoded response.
    stream.write(this.iRet, 0);
  }
}
