/*
 * Carries a delete request, made of a header, an AID and a session id, as a JCE struct. writeTo
 * and readFrom use tags 0, 1 and 2 in that order. display and displaySimple print the fields in
 * the same order, and equals compares all three. The header type is decoded through a static
 * prototype that every instance shares.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DeleteReq extends JceStruct
  implements Cloneable
{
  /**
   * Built on the first readFrom and reused afterward as the type template for tag 0.
   */
  static TSMHead cache_stTSMHead;
  public String AID;
  public String sSessionId;
  public TSMHead stTSMHead;

  /**
   * With a null header and empty strings, a default instance writes only tags 1 and 2.
   */
  public DeleteReq()
  {
    this.stTSMHead = null;
    this.AID = "";
    this.sSessionId = "";
  }

  public DeleteReq(TSMHead stTSMHead, String aid, String sSessionId)
  {
    this.stTSMHead = stTSMHead;
    this.AID = aid;
    this.sSessionId = sSessionId;
  }

  public String className()
  {
    return "TRom.DeleteReq";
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
    displayer.display(this.stTSMHead, "stTSMHead");
    displayer.display(this.AID, "AID");
    displayer.display(this.sSessionId, "sSessionId");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.stTSMHead, true);
    displayer.displaySimple(this.AID, true);
    displayer.displaySimple(this.sSessionId, false);
  }

  public boolean equals(Object obj)
  {
    boolean result = false;
    if (obj != null)
    {
      DeleteReq other = (DeleteReq)obj;
      if ((JceUtil.equals(this.stTSMHead, other.stTSMHead)) && (JceUtil.equals(this.AID, other.AID)) && (JceUtil.equals(this.sSessionId, other.sSessionId)))
        result = true;
    }
    return result;
  }

  public String fullClassName()
  {
    return "TRom.DeleteReq";
  }

  public String getAID()
  {
    return this.AID;
  }

  public String getSSessionId()
  {
    return this.sSessionId;
  }

  public TSMHead getStTSMHead()
  {
    return this.stTSMHead;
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
    if (cache_stTSMHead == null)
      cache_stTSMHead = new TSMHead();
    // The header comes from tag 0 through the shared prototype, and the false flag on each read
    // marks the field as optional.
    this.stTSMHead = ((TSMHead)stream.read(cache_stTSMHead, 0, false));
    this.AID = stream.readString(1, false);
    this.sSessionId = stream.readString(2, false);
  }

  public void setAID(String aid)
  {
    this.AID = aid;
  }

  public void setSSessionId(String sSessionId)
  {
    this.sSessionId = sSessionId;
  }

  public void setStTSMHead(TSMHead stTSMHead)
  {
    this.stTSMHead = stTSMHead;
  }

  /**
   * Each field is skipped when null. For example, a request whose header and AID are both null
   * writes just tag 2.
   */
  public void writeTo(JceOutputStream stream)
  {
    if (this.stTSMHead != null)
      stream.write(this.stTSMHead, 0);
    if (this.AID != null)
      stream.write(this.AID, 1);
    if (this.sSessionId != null)
      stream.write(this.sSessionId, 2);
  }
}
