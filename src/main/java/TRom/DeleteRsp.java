/*
 * Holds the reply to a delete request, a result code at tag 0 and an APDU string at tag 1, and
 * converts it to and from the JCE tagged format. display, displaySimple and equals each cover both
 * fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DeleteRsp extends JceStruct
  implements Cloneable
{
  public String APDU;
  public int iRet;

  /**
   * The default APDU is empty, not null, so a default instance still writes tag 1.
   */
  public DeleteRsp()
  {
    this.iRet = 0;
    this.APDU = "";
  }

  public DeleteRsp(int iRet, String apdu)
  {
    this.iRet = iRet;
    this.APDU = apdu;
  }

  public String className()
  {
    return "TRom.DeleteRsp";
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
    displayer.display(this.iRet, "iRet");
    displayer.display(this.APDU, "APDU");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.iRet, true);
    displayer.displaySimple(this.APDU, false);
  }

  public boolean equals(Object obj)
  {
    boolean result = false;
    if (obj != null)
    {
      DeleteRsp other = (DeleteRsp)obj;
      // Both the result code and the APDU must match through JceUtil.equals.
      if ((JceUtil.equals(this.iRet, other.iRet)) && (JceUtil.equals(this.APDU, other.APDU)))
        result = true;
    }
    return result;
  }

  public String fullClassName()
  {
    return "TRom.DeleteRsp";
  }

  public String getAPDU()
  {
    return this.APDU;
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
    // The int read falls back to the current iRet when tag 0 is absent, while the APDU is read
    // with no default.
    this.iRet = stream.read(this.iRet, 0, false);
    this.APDU = stream.readString(1, false);
  }

  public void setAPDU(String apdu)
  {
    this.APDU = apdu;
  }

  public void setIRet(int iRet)
  {
    this.iRet = iRet;
  }

  /**
   * iRet is always written, while a null APDU leaves tag 1 out of the stream.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.iRet, 0);
    if (this.APDU != null)
      stream.write(this.APDU, 1);
  }
}
