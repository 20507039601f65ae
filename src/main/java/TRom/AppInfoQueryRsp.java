/*
 * Carries a query result: an int return code and a list of TagQuery entries, serialised to and
 * from a JCE stream. writeTo uses tag 0 for iRet and tag 1 for the list, and readFrom reads the
 * same tags back as optional fields. Both methods must keep these tags and types matched.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppInfoQueryRsp extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.AppInfoQueryRsp";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
         
            assert(false);
        }
        return o;
    }

    public void display(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.display(this.iRet, "iRet");
        _jd.display(this.vTagList, "vTagList");
    }

    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer _jd = new JceDisplayer(sb, l);
        _jd.displaySimple(this.iRet, true);
        _jd.displaySimple(this.vTagList, false);
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null) {
            AppInfoQueryRsp e = (AppInfoQueryRsp)o;
            ret = (
                    JceUtil.equals(this.iRet, e.iRet) &&
                            JceUtil.equals(this.vTagList, e.vTagList)
            );
        }
        return ret;
    }

    public String fullClassName() {
        return "TRom.AppInfoQueryRsp";
    }

    public int getIRet() {
        return iRet;
    }

    public ArrayList<TagQuery> getVTagList() {
        return vTagList;
    }

    @Override
    public int hashCode() {
        int ret = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Reads iRet first, with its current value as the fallback when tag 0 is absent, then decodes
     * the list at tag 1.
     */
    public void readFrom(JceInputStream _is) {
        this.iRet = _is.read(iRet, 0, false);
        // The shared static list is built once with one empty TagQuery in it; the stream uses that
        // element as the template for the list's element type.
        if (cache_vTagList == null) {
            cache_vTagList = new ArrayList<TagQuery>();
            TagQuery vVTagList = new TagQuery();
            cache_vTagList.add(vVTagList);
        }
        this.vTagList = (ArrayList<TagQuery>) _is.read(cache_vTagList, 1, false);
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public void setVTagList(ArrayList<TagQuery> vTagList) {
        this.vTagList = vTagList;
    }

    /**
     * iRet is always written, even at 0, while the list is skipped when null, so an empty-handed
     * response carries only tag 0.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        if (null != this.vTagList) {
            _os.write(this.vTagList, 1);
        }
    }

    public AppInfoQueryRsp() {

    }

    public AppInfoQueryRsp(int iRet, ArrayList<TagQuery> vTagList) {
        this.iRet = iRet;
        this.vTagList = vTagList;
    }

    static ArrayList<TagQuery> cache_vTagList;

    public int iRet = 0;
    /**
     * Null until set or read; callers of getVTagList must handle null when tag 1 was never
     * received.
     */
    public ArrayList<TagQuery> vTagList = null;

}
