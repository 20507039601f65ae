/*
 * Carries a request with a header struct, an AID string, an integer status code and a session id,
 * and converts it to and from the Jce tagged stream. writeTo puts each field under its own tag, 0
 * to 3 in field order, and readFrom reads the same tags back, so a tag change must be made in both
 * methods. display and displaySimple print the fields for logging, and the accessors read or
 * replace the public fields directly.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetAppletStatusReq extends JceStruct implements Cloneable
{
    /**
     * Encoded under tag 0; the no-argument constructor leaves it null, in which case writeTo omits
     * it.
     */
    public TSMHead stTSMHead = null;

    public String AID = "";

    public int eSetStatus = 0;

    public String sSessionId = "";

    public SetAppletStatusReq()
    {
    }

    public SetAppletStatusReq(TSMHead stTSMHead, String AID, int eSetStatus, String sSessionId)
    {
        this.stTSMHead = stTSMHead;
        this.AID = AID;
        this.eSetStatus = eSetStatus;
        this.sSessionId = sSessionId;
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        SetAppletStatusReq t = (SetAppletStatusReq) o;
        return (JceUtil.equals(this.stTSMHead, t.stTSMHead)
                && JceUtil.equals(this.AID, t.AID)
                && JceUtil.equals(this.eSetStatus, t.eSetStatus)
                && JceUtil.equals(this.sSessionId, t.sSessionId)
        );
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.stTSMHead, "stTSMHead");
        _ds.display(this.AID, "AID");
        _ds.display(this.eSetStatus, "eSetStatus");
        _ds.display(this.sSessionId, "sSessionId");
    }

    public void displaySimple(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.stTSMHead, true);
        _ds.displaySimple(this.AID, true);
        _ds.displaySimple(this.eSetStatus, true);
        _ds.displaySimple(this.sSessionId, false);
    }

    public TSMHead getStTSMHead()
    {
        return stTSMHead;
    }

    public void setStTSMHead(TSMHead stTSMHead)
    {
        this.stTSMHead = stTSMHead;
    }

    public String getAID()
    {
        return AID;
    }

    public void setAID(String AID)
    {
        this.AID = AID;
    }

    public int getESetStatus()
    {
        return eSetStatus;
    }

    public void setESetStatus(int eSetStatus)
    {
        this.eSetStatus = eSetStatus;
    }

    public String getSSessionId()
    {
        return sSessionId;
    }

    public void setSSessionId(String sSessionId)
    {
        this.sSessionId = sSessionId;
    }

    static int cache_eSetStatus;
    /**
     * Created on the first readFrom and then shared by every instance; it is only passed to the
     * stream as a sample of the struct type to decode under tag 0.
     */
    static TSMHead cache_stTSMHead;

    public void readFrom(JceInputStream _is)
    {
        if (null == cache_stTSMHead)
        {
            cache_stTSMHead = new TSMHead();
        }
        // The false argument marks the field optional, so a stream without tag 0 does not raise an
        // error here.
        this.stTSMHead = (TSMHead) _is.read(cache_stTSMHead, 0, false);
        this.AID = _is.readString(1, false);
        // The current field value is passed as the fallback, so on a fresh object a missing tag 2
        // leaves eSetStatus at 0.
        this.eSetStatus = _is.read(eSetStatus, 2, false);
        this.sSessionId = _is.readString(3, false);
    }

    public void writeTo(JceOutputStream _os)
    {
        // Null references are skipped while eSetStatus is always written; for example, with AID
        // null the output carries tags 0, 2 and 3 only.
        if (null != this.stTSMHead)
        {
            _os.write(this.stTSMHead, 0);
        }
        if (null != this.AID)
        {
            _os.write(this.AID, 1);
        }
        _os.write(this.eSetStatus, 2);
        if (null != this.sSessionId)
        {
            _os.write(this.sSessionId, 3);
        }
    }

}
