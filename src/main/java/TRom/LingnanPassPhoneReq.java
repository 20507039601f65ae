/*
 * Holds a request made of a DeviceBaseInfo and a UserAuthInfo, and converts it to and from JCE
 * tags 0 and 1. readFrom creates one static prototype of each nested type on first use and passes
 * it to the stream; those two objects are shared across all instances. writeTo skips a nested
 * struct that is null, so the matching tag is left out.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LingnanPassPhoneReq
    extends JceStruct
    implements Cloneable
{

    public LingnanPassPhoneReq()
    {
        stDeviceBaseInfo = null;
        stUserAuthInfo = null;
    }

    /**
     * Both fields start as null and are then set to the arguments, which are kept by reference.
     */
    public LingnanPassPhoneReq(DeviceBaseInfo devicebaseinfo, UserAuthInfo userauthinfo)
    {
        stDeviceBaseInfo = null;
        stUserAuthInfo = null;
        stDeviceBaseInfo = devicebaseinfo;
        stUserAuthInfo = userauthinfo;
    }

    public String className()
    {
        return "TRom.LingnanPassPhoneReq";
    }

    /**
     * The class implements Cloneable, so the catch is not expected to run; with assertions
     * disabled it would return null.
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
        jcedisplayer.display(stDeviceBaseInfo, "stDeviceBaseInfo");
        jcedisplayer.display(stUserAuthInfo, "stUserAuthInfo");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(stDeviceBaseInfo, true);
        jcedisplayer.displaySimple(stUserAuthInfo, false);
    }

    /**
     * Null returns false; otherwise the device info is compared first and the auth info only if
     * that matches.
     */
    public boolean equals(Object obj)
    {
        boolean flag;
        if(obj == null)
        {
            flag = false;
        } else
        {
            LingnanPassPhoneReq lingnanpassphonereq = (LingnanPassPhoneReq)obj;
            flag = JceUtil.equals(stDeviceBaseInfo, lingnanpassphonereq.stDeviceBaseInfo) && JceUtil.equals(stUserAuthInfo, lingnanpassphonereq.stUserAuthInfo);
        }
        return flag;
    }

    public String fullClassName()
    {
        return "TRom.LingnanPassPhoneReq";
    }

    public DeviceBaseInfo getStDeviceBaseInfo()
    {
        return stDeviceBaseInfo;
    }

    public UserAuthInfo getStUserAuthInfo()
    {
        return stUserAuthInfo;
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
        // Each prototype is created once, on the first readFrom call, and reused afterwards; the
        // stream's result is cast back to the nested type.
        if(cache_stDeviceBaseInfo == null)
            cache_stDeviceBaseInfo = new DeviceBaseInfo();
        stDeviceBaseInfo = (DeviceBaseInfo)jceinputstream.read(cache_stDeviceBaseInfo, 0, false);
        if(cache_stUserAuthInfo == null)
            cache_stUserAuthInfo = new UserAuthInfo();
        stUserAuthInfo = (UserAuthInfo)jceinputstream.read(cache_stUserAuthInfo, 1, false);
    }

    public void setStDeviceBaseInfo(DeviceBaseInfo devicebaseinfo)
    {
        stDeviceBaseInfo = devicebaseinfo;
    }

    public void setStUserAuthInfo(UserAuthInfo userauthinfo)
    {
        stUserAuthInfo = userauthinfo;
    }

    /**
     * A null device info omits tag 0 and a null auth info omits tag 1; with both null the output
     * is empty.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(stDeviceBaseInfo != null)
            jceoutputstream.write(stDeviceBaseInfo, 0);
        if(stUserAuthInfo != null)
            jceoutputstream.write(stUserAuthInfo, 1);
    }

    public DeviceBaseInfo stDeviceBaseInfo;
    public UserAuthInfo stUserAuthInfo;
    static DeviceBaseInfo cache_stDeviceBaseInfo = null;
    static UserAuthInfo cache_stUserAuthInfo = null;

}
