/*
 * Holds a request made of a TSMHead, an AID string, a session id and a step number, and converts
 * it to and from JCE tags 0 to 3. readFrom creates a static TSMHead once and passes it for tag 0,
 * so that object is shared across every instance. On write, the object and string fields are
 * skipped when null, while the step is always written; readFrom and writeTo must keep the same tag
 * numbers.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class InstallSSDReq
    extends JceStruct
    implements Cloneable
{

    public InstallSSDReq()
    {
        stTSMHead = null;
        AID = "";
        sSessionId = "";
        eInstallSSDStep = 0;
    }

    /**
     * Defaults are assigned first and then replaced by the arguments, so a null argument leaves
     * that field null rather than empty.
     */
    public InstallSSDReq(TSMHead tsmhead, String s, String sessionId, int i)
    {
        stTSMHead = null;
        AID = "";
        sSessionId = "";
        eInstallSSDStep = 0;
        stTSMHead = tsmhead;
        AID = s;
        sSessionId = sessionId;
        eInstallSSDStep = i;
    }

    public String className()
    {
        return "TRom.InstallSSDReq";
    }

    /**
     * Because the class implements Cloneable, the catch is not expected to run; with assertions
     * disabled it would make clone return null.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(stTSMHead, "stTSMHead");
        jcedisplayer.display(AID, "AID");
        jcedisplayer.display(sSessionId, "sSessionId");
        jcedisplayer.display(eInstallSSDStep, "eInstallSSDStep");
    }

    /**
     * Writes values without names; the flag is true for each field except the final step field.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(stTSMHead, true);
        jcedisplayer.displaySimple(AID, true);
        jcedisplayer.displaySimple(sSessionId, true);
        jcedisplayer.displaySimple(eInstallSSDStep, false);
    }

    /**
     * A null argument gives false; otherwise the head, AID, session id and step are compared in
     * that order until one differs.
     */
    public boolean equals(Object obj)
    {
        boolean flag;
        if(obj == null)
        {
            flag = false;
        } else
        {
            InstallSSDReq installssdreq = (InstallSSDReq)obj;
            flag = JceUtil.equals(stTSMHead, installssdreq.stTSMHead) && JceUtil.equals(AID, installssdreq.AID) && JceUtil.equals(sSessionId, installssdreq.sSessionId) && JceUtil.equals(eInstallSSDStep, installssdreq.eInstallSSDStep);
        }
        return flag;
    }

    public String fullClassName()
    {
        return "TRom.InstallSSDReq";
    }

    public String getAID()
    {
        return AID;
    }

    public int getEInstallSSDStep()
    {
        return eInstallSSDStep;
    }

    public String getSSessionId()
    {
        return sSessionId;
    }

    public TSMHead getStTSMHead()
    {
        return stTSMHead;
    }

    public int hashCode()
    {
        int i;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        i = 0;
        return i;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The static TSMHead is built on the first call and reused by every later call on any
        // instance; it is the struct argument for tag 0, and the result is cast back to TSMHead.
        if(cache_stTSMHead == null)
            cache_stTSMHead = new TSMHead();
        stTSMHead = (TSMHead)jceinputstream.read(cache_stTSMHead, 0, false);
        // Strings are read with readString, which takes no current value, unlike the int read for
        // tag 3.
        AID = jceinputstream.readString(1, false);
        sSessionId = jceinputstream.readString(2, false);
        eInstallSSDStep = jceinputstream.read(eInstallSSDStep, 3, false);
    }

    public void setAID(String s)
    {
        AID = s;
    }

    public void setEInstallSSDStep(int i)
    {
        eInstallSSDStep = i;
    }

    public void setSSessionId(String s)
    {
        sSessionId = s;
    }

    public void setStTSMHead(TSMHead tsmhead)
    {
        stTSMHead = tsmhead;
    }

    /**
     * Reference fields are written only when non-null and the step is always written, so with AID
     * null the output holds tags 0, 2 and 3.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(stTSMHead != null)
            jceoutputstream.write(stTSMHead, 0);
        if(AID != null)
            jceoutputstream.write(AID, 1);
        if(sSessionId != null)
            jceoutputstream.write(sSessionId, 2);
        jceoutputstream.write(eInstallSSDStep, 3);
    }

    public TSMHead stTSMHead;
    public String AID;
    public String sSessionId;
    public int eInstallSSDStep;
    static TSMHead cache_stTSMHead = null;
    static int cache_eInstallSSDStep;

}
