/*
 * Holds a request that pairs a TSMHead struct at JCE tag 0 with the string AID at tag 1. readFrom
 * decodes the header through a class-wide cached TSMHead created on first use, then reads AID.
 * writeTo emits each field only when it is non-null.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SelectReq extends JceStruct implements Cloneable
{
    /**
     * This static instance is shared by all SelectReq objects. It is built on the first readFrom
     * and passed to the stream for tag 0 on every read after that.
     */
    static TSMHead cache_stTSMHead;

    /**
     * stTSMHead starts as null, so a fresh request writes only AID, an empty string, at tag 1.
     */
    public SelectReq()
    {
        stTSMHead = null;
        AID = "";
    }

    public SelectReq(TSMHead tsmhead, String aid)
    {
        stTSMHead = null;
        AID = "";
        stTSMHead = tsmhead;
        AID = aid;
    }

    public String className()
    {
        return "TRom.SelectReq";
    }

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

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(stTSMHead, "stTSMHead");
        jcedisplayer.display(AID, "AID");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(stTSMHead, true);
        jcedisplayer.displaySimple(AID, false);
    }

    /**
     * Two requests are equal when both the header and AID match through JceUtil.equals.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        SelectReq selectreq = (SelectReq)obj;
        return JceUtil.equals(stTSMHead, selectreq.stTSMHead) && JceUtil.equals(AID, selectreq.AID);
    }

    public String fullClassName()
    {
        return "TRom.SelectReq";
    }

    public String getAID()
    {
        return AID;
    }

    public TSMHead getStTSMHead()
    {
        return stTSMHead;
    }

    public int hashCode()
    {
        int hash = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return hash;
    }

    /**
     * The cache must exist before the read that passes it to the stream. Both tags are read as
     * optional.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_stTSMHead == null)
            cache_stTSMHead = new TSMHead();
        stTSMHead = (TSMHead)jceinputstream.read(cache_stTSMHead, 0, false);
        AID = jceinputstream.readString(1, false);
    }

    public void setAID(String aid)
    {
        AID = aid;
    }

    public void setStTSMHead(TSMHead tsmhead)
    {
        stTSMHead = tsmhead;
    }

    /**
     * The tags must match readFrom. When both fields are null, nothing is written.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(stTSMHead != null)
            jceoutputstream.write(stTSMHead, 0);
        if(AID != null)
            jceoutputstream.write(AID, 1);
    }

    public TSMHead stTSMHead;
    public String AID;
}
