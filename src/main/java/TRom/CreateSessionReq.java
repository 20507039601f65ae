/*
 * Holds a session-creation request as a JCE struct and moves it to and from a tagged binary
 * stream. writeTo emits the fields in tag order 0 to 5, and readFrom reads them back under the
 * same tags, so a field's tag must match in both methods. display and displaySimple print the same
 * fields in that order, and equals compares all six. The header is decoded through a static
 * prototype that every instance shares.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CreateSessionReq extends JceStruct implements Cloneable
{
  static int cache_eSessionStep;
  /**
   * Prototype handed to the stream so it knows which struct type to decode for tag 0. It is
   * created on the first readFrom and then reused by every later read in any instance.
   */
  static TSMHead cache_stTSMHead;
  public String APDU;
  public int eSessionStep;
  public String sHostChallenge;
  public String sSessionId;
  public String sdAID;
  public TSMHead stTSMHead;

  /**
   * Strings start empty rather than null, so a default instance still writes tags 1, 3, 4 and 5,
   * plus tag 2 for the int. Only the null header at tag 0 is left out.
   */
  public CreateSessionReq()
  {
    this.stTSMHead = null;
    this.sdAID = "";
    this.eSessionStep = 0;
    this.APDU = "";
    this.sHostChallenge = "";
    this.sSessionId = "";
  }

  public CreateSessionReq(TSMHead stTSMHead, String sdAID, int eSessionStep, String apdu, String sHostChallenge, String sSessionId)
  {
    this.stTSMHead = stTSMHead;
    this.sdAID = sdAID;
    this.eSessionStep = eSessionStep;
    this.APDU = apdu;
    this.sHostChallenge = sHostChallenge;
    this.sSessionId = sSessionId;
  }

  public String className()
  {
    return "TRom.CreateSessionReq";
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
    displayer.display(this.sdAID, "sdAID");
    displayer.display(this.eSessionStep, "eSessionStep");
    displayer.display(this.APDU, "APDU");
    displayer.display(this.sHostChallenge, "sHostChallenge");
    displayer.display(this.sSessionId, "sSessionId");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    // The flag is true for every field except the last, so only the final field is written without
    // the separator flag.
    displayer.displaySimple(this.stTSMHead, true);
    displayer.displaySimple(this.sdAID, true);
    displayer.displaySimple(this.eSessionStep, true);
    displayer.displaySimple(this.APDU, true);
    displayer.displaySimple(this.sHostChallenge, true);
    displayer.displaySimple(this.sSessionId, false);
  }

  public boolean equals(Object obj)
  {
    boolean result = false;
    if (obj != null)
    {
      CreateSessionReq other = (CreateSessionReq)obj;
      // JceUtil.equals is applied field by field, and all six, including the int step, must match
      // for the result to be true.
      if ((JceUtil.equals(this.stTSMHead, other.stTSMHead)) && (JceUtil.equals(this.sdAID, other.sdAID)) && (JceUtil.equals(this.eSessionStep, other.eSessionStep)) && (JceUtil.equals(this.APDU, other.APDU)) && (JceUtil.equals(this.sHostChallenge, other.sHostChallenge)) && (JceUtil.equals(this.sSessionId, other.sSessionId)))
        result = true;
    }
    return result;
  }

  public String fullClassName()
  {
    return "TRom.CreateSessionReq";
  }

  public String getAPDU()
  {
    return this.APDU;
  }

  public int getESessionStep()
  {
    return this.eSessionStep;
  }

  public String getSHostChallenge()
  {
    return this.sHostChallenge;
  }

  public String getSSessionId()
  {
    return this.sSessionId;
  }

  public String getSdAID()
  {
    return this.sdAID;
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
    // The header is decoded under tag 0 from the cached prototype. The false argument here and on
    // each later read marks the field as not required.
    this.stTSMHead = ((TSMHead)stream.read(cache_stTSMHead, 0, false));
    this.sdAID = stream.readString(1, false);
    // The int read passes the current field value, which serves as the fallback when tag 2 is
    // absent. The string reads take no default.
    this.eSessionStep = stream.read(this.eSessionStep, 2, false);
    this.APDU = stream.readString(3, false);
    this.sHostChallenge = stream.readString(4, false);
    this.sSessionId = stream.readString(5, false);
  }

  public void setAPDU(String apdu)
  {
    this.APDU = apdu;
  }

  public void setESessionStep(int eSessionStep)
  {
    this.eSessionStep = eSessionStep;
  }

  public void setSHostChallenge(String sHostChallenge)
  {
    this.sHostChallenge = sHostChallenge;
  }

  public void setSSessionId(String sSessionId)
  {
    this.sSessionId = sSessionId;
  }

  public void setSdAID(String sdAID)
  {
    this.sdAID = sdAID;
  }

  public void setStTSMHead(TSMHead stTSMHead)
  {
    this.stTSMHead = stTSMHead;
  }

  /**
   * Object fields are written only when non-null, but eSessionStep is always written. For example,
   * an instance with a header set and sdAID null emits tags 0, 2, 3, 4 and 5.
   */
  public void writeTo(JceOutputStream stream)
  {
    if (this.stTSMHead != null)
      stream.write(this.stTSMHead, 0);
    if (this.sdAID != null)
      stream.write(this.sdAID, 1);
    stream.write(this.eSessionStep, 2);
    if (this.APDU != null)
      stream.write(this.APDU, 3);
    if (this.sHostChallenge != null)
      stream.write(this.sHostChallenge, 4);
    if (this.sSessionId != null)
      stream.write(this.sSessionId, 5);
  }
}
