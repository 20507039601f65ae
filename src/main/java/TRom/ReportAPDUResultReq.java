/*
 * Reports one result as a TSMHead header structure, an AID string and two ints, and converts them
 * to and from the JCE tagged stream under tags 0 to 3. The header is decoded through a class-wide
 * prototype created on first use. writeTo omits the header or AID when null but always writes both
 * ints. Display, equality and the full constructor all cover the same four fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReportAPDUResultReq extends JceStruct
  implements Cloneable
{
  /**
   * Shared decoding prototype for tag 0, created by the first readFrom and kept for all later
   * reads.
   */
  static TSMHead cache_stTSMHead;
  static int cache_eAPDUResultKey;
  public TSMHead stTSMHead = null;

  public String AID = "";

  public int eAPDUResultKey = 0;

  public int iAPDUResultValue = 0;

  public void readFrom(JceInputStream inputStream)
  {
    if (cache_stTSMHead == null)
      cache_stTSMHead = new TSMHead();
    this.stTSMHead = ((TSMHead)inputStream.read(cache_stTSMHead, 0, false));
    this.AID = inputStream.readString(1, false);
    // Both ints pass their current values as fallbacks, so a missing tag 2 or 3 leaves the
    // matching field unchanged.
    this.eAPDUResultKey = inputStream.read(this.eAPDUResultKey, 2, false);
    this.iAPDUResultValue = inputStream.read(this.iAPDUResultValue, 3, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    if (this.stTSMHead != null)
      outputStream.write(this.stTSMHead, 0);
    if (this.AID != null)
      outputStream.write(this.AID, 1);
    // The ints go out even when zero; for example, a request with a null header and a null AID
    // still writes tags 2 and 3.
    outputStream.write(this.eAPDUResultKey, 2);
    outputStream.write(this.iAPDUResultValue, 3);
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.stTSMHead, "stTSMHead");
    displayer.display(this.AID, "AID");
    displayer.display(this.eAPDUResultKey, "eAPDUResultKey");
    displayer.display(this.iAPDUResultValue, "iAPDUResultValue");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.stTSMHead, true);
    displayer.displaySimple(this.AID, true);
    displayer.displaySimple(this.eAPDUResultKey, true);
    displayer.displaySimple(this.iAPDUResultValue, false);
  }

  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    ReportAPDUResultReq other = (ReportAPDUResultReq)obj;
    // All four fields must match through JceUtil.equals.
    return (JceUtil.equals(this.stTSMHead, other.stTSMHead)) && (JceUtil.equals(this.AID, other.AID)) && (JceUtil.equals(this.eAPDUResultKey, other.eAPDUResultKey)) && (JceUtil.equals(this.iAPDUResultValue, other.iAPDUResultValue));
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
    return "TRom.ReportAPDUResultReq";
  }

  public String fullClassName()
  {
    return "TRom.ReportAPDUResultReq";
  }

  /**
   * The copy comes from super.clone(); null is returned if that throws and assertions are
   * disabled.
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

  public TSMHead getStTSMHead()
  {
    return this.stTSMHead;
  }

  public void setStTSMHead(TSMHead stTSMHead)
  {
    this.stTSMHead = stTSMHead;
  }

  public String getAID()
  {
    return this.AID;
  }

  public void setAID(String aid)
  {
    this.AID = aid;
  }

  public int getEAPDUResultKey()
  {
    return this.eAPDUResultKey;
  }

  public void setEAPDUResultKey(int eAPDUResultKey)
  {
    this.eAPDUResultKey = eAPDUResultKey;
  }

  public int getIAPDUResultValue()
  {
    return this.iAPDUResultValue;
  }

  public void setIAPDUResultValue(int iAPDUResultValue)
  {
    this.iAPDUResultValue = iAPDUResultValue;
  }

  public ReportAPDUResultReq()
  {
  }

  /**
   * Sets all four fields; the no-argument constructor leaves the header null, the AID empty and
   * both ints at 0.
   */
  public ReportAPDUResultReq(TSMHead stTSMHead, String aid, int eAPDUResultKey, int iAPDUResultValue)
  {
    this.stTSMHead = stTSMHead;
    this.AID = aid;
    this.eAPDUResultKey = eAPDUResultKey;
    this.iAPDUResultValue = iAPDUResultValue;
  }
}
