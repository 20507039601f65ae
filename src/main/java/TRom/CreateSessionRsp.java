/*
 * Carries the reply to a session-creation request as a JCE struct: a result code plus the step,
 * APDU, host challenge and session id. writeTo and readFrom share tags 0 to 4, display and
 * displaySimple list the fields in that order, and equals compares all five. There is no header,
 * so the tags start at the result code. Each field shared with the request therefore sits one tag
 * lower, for example the step at 1 here versus 2 there.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CreateSessionRsp extends JceStruct implements Cloneable
{
  static int cache_eSessionStep;
  public String APDU;
  public int eSessionStep;
  public int iRet;
  public String sHostChallenge;
  public String sSessionId;

  /**
   * The default instance has a zero result code and empty strings rather than nulls, so writeTo
   * emits all five tags.
   */
  public CreateSessionRsp()
  {
    this.iRet = 0;
    this.eSessionStep = 0;
    this.APDU = "";
    this.sHostChallenge = "";
    this.sSessionId = "";
  }

  public CreateSessionRsp(int iRet, int eSessionStep, String apdu, String sHostChallenge, String sSessionId)
  {
    this.iRet = iRet;
    this.eSessionStep = eSessionStep;
    this.APDU = apdu;
    this.sHostChallenge = sHostChallenge;
    this.sSessionId = sSessionId;
  }

  public String className()
  {
    return "TRom.CreateSessionRsp";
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
    displayer.display(this.eSessionStep, "eSessionStep");
    displayer.display(this.APDU, "APDU");
    displayer.display(this.sHostChallenge, "sHostChallenge");
    displayer.display(this.sSessionId, "sSessionId");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.iRet, true);
    displayer.displaySimple(this.eSessionStep, true);
    displayer.displaySimple(this.APDU, true);
    displayer.displaySimple(this.sHostChallenge, true);
    // The separator flag is true for every field but the last, matching the pattern used by the
    // other structs here.
    displayer.displaySimple(this.sSessionId, false);
  }

  public boolean equals(Object obj)
  {
    boolean result = false;
    if (obj != null)
    {
      CreateSessionRsp other = (CreateSessionRsp)obj;
      if ((JceUtil.equals(this.iRet, other.iRet)) && (JceUtil.equals(this.eSessionStep, other.eSessionStep)) && (JceUtil.equals(this.APDU, other.APDU)) && (JceUtil.equals(this.sHostChallenge, other.sHostChallenge)) && (JceUtil.equals(this.sSessionId, other.sSessionId)))
        result = true;
    }
    return result;
  }

  public String fullClassName()
  {
    return "TRom.CreateSessionRsp";
  }

  public String getAPDU()
  {
    return this.APDU;
  }

  public int getESessionStep()
  {
    return this.eSessionStep;
  }

  public int getIRet()
  {
    return this.iRet;
  }

  public String getSHostChallenge()
  {
    return this.sHostChallenge;
  }

  public String getSSessionId()
  {
    return this.sSessionId;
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
    // Both int reads pass the current value as the fallback for a missing tag, so a freshly built
    // object keeps 0 when tag 0 or 1 is absent.
    this.iRet = stream.read(this.iRet, 0, false);
    this.eSessionStep = stream.read(this.eSessionStep, 1, false);
    this.APDU = stream.readString(2, false);
    this.sHostChallenge = stream.readString(3, false);
    this.sSessionId = stream.readString(4, false);
  }

  public void setAPDU(String apdu)
  {
    this.APDU = apdu;
  }

  public void setESessionStep(int eSessionStep)
  {
    this.eSessionStep = eSessionStep;
  }

  public void setIRet(int iRet)
  {
    this.iRet = iRet;
  }

  public void setSHostChallenge(String sHostChallenge)
  {
    this.sHostChallenge = sHostChallenge;
  }

  public void setSSessionId(String sSessionId)
  {
    this.sSessionId = sSessionId;
  }

  /**
   * iRet and eSessionStep are always written, and the three strings are skipped when null. For
   * example, with APDU null the stream holds tags 0, 1, 3 and 4.
   */
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.iRet, 0);
    stream.write(this.eSessionStep, 1);
    if (this.APDU != null)
      stream.write(this.APDU, 2);
    if (this.sHostChallenge != null)
      stream.write(this.sHostChallenge, 3);
    if (this.sSessionId != null)
      stream.write(this.sSessionId, 4);
  }
}
