/*
 * Holds a query tag string plus a list of strings and converts both to and from the Jce tagged
 * stream under tags 0 and 1. readFrom decodes each tag as optional and writeTo writes only
 * non-null fields, so the two methods must agree on tag numbers.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class TagQuery extends JceStruct implements Cloneable
{
    /**
     * 查询tag
     */
    public String sTag = "";

    /**
     * 代替FF17的apdu指令数组
     */
    public ArrayList<String> sAPDU = null;

    public TagQuery()
    {
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show through this
     * object.
     */
    public TagQuery(String sTag, ArrayList<String> sAPDU)
    {
        this.sTag = sTag;
        this.sAPDU = sAPDU;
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

    /**
     * Compares sTag and the list through JceUtil.equals; null returns false.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        TagQuery t = (TagQuery) o;
        return (JceUtil.equals(this.sTag, t.sTag)
                && JceUtil.equals(this.sAPDU, t.sAPDU)
        );
    }

    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.sTag, "sTag");
        _ds.display(this.sAPDU, "sAPDU");
    }

    public void displaySimple(StringBuilder sb, int level)
    {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.sTag, true);
        _ds.displaySimple(this.sAPDU, false);
    }

    public String getSTag()
    {
        return sTag;
    }

    public void setSTag(String sTag)
    {
        this.sTag = sTag;
    }

    public ArrayList<String> getSAPDU()
    {
        return sAPDU;
    }

    public void setSAPDU(ArrayList<String> sAPDU)
    {
        this.sAPDU = sAPDU;
    }

    /**
     * Shared by all instances and built once on the first readFrom.
     */
    static ArrayList<String> cache_sAPDU;

    public void readFrom(JceInputStream _is)
    {
        this.sTag = _is.readString(0, false);
        if (null == cache_sAPDU)
        {
            cache_sAPDU = new ArrayList<String>();
            // Type erasure means the list carries no element type at run time, so this one empty
            // string gives the stream a sample element to decode strings by.
            cache_sAPDU.add("");
        }
        this.sAPDU = (ArrayList<String>) _is.read(cache_sAPDU, 1, false);
    }

    public void writeTo(JceOutputStream _os)
    {
        if (null != this.sTag)
        {
            _os.write(this.sTag, 0);
        }
        // An empty list is still written, while a null list leaves tag 1 out entirely.
        if (null != this.sAPDU)
        {
            _os.write(this.sAPDU, 1);
        }
    }

}
