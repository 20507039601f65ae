/*
 * Holds a request that bundles a DeviceBaseInfo struct and a UserAuthInfo struct with the strings
 * sPhoneNum and sSecurityCode, under JCE tags 0 to 3. readFrom decodes the two nested structs
 * first, each through a class-wide cached instance handed to the stream, and then reads the
 * strings. writeTo emits the same tags and skips any field that is null. The nested structs are
 * stored by reference, so the constructor, getters and setters share them with the caller.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SecurityCodeReq extends JceStruct implements Cloneable
{
    /**
     * This static instance is created on the first readFrom and reused by every later read on any
     * SecurityCodeReq. It is passed to the stream for tag 0, and its twin below serves tag 1.
     */
    static DeviceBaseInfo cache_stDeviceBaseInfo;
    static UserAuthInfo cache_stUserAuthInfo;

    /**
     * The nested structs start as null and the strings as empty, so a default request writes only
     * tags 2 and 3.
     */
    public SecurityCodeReq()
    {
        stDeviceBaseInfo = null;
        stUserAuthInfo = null;
        sPhoneNum = "";
        sSecurityCode = "";
    }

    /**
     * The arguments replace the defaults with no null check, and the structs are kept as the same
     * references.
     */
    public SecurityCodeReq(DeviceBaseInfo devicebaseinfo, UserAuthInfo userauthinfo, String phoneNum, String securityCode)
    {
        stDeviceBaseInfo = null;
        stUserAuthInfo = null;
        sPhoneNum = "";
        sSecurityCode = "";
        stDeviceBaseInfo = devicebaseinfo;
        stUserAuthInfo = userauthinfo;
        sPhoneNum = phoneNum;
        sSecurityCode = securityCode;
    }

    public String className()
    {
        return "TRom.SecurityCodeReq";
    }

    /**
     * Copies through super.clone. If cloning is refused, the assert fires when assertions are
     * enabled; otherwise null is returned.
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

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(stDeviceBaseInfo, "stDeviceBaseInfo");
        jcedisplayer.display(stUserAuthInfo, "stUserAuthInfo");
        jcedisplayer.display(sPhoneNum, "sPhoneNum");
        jcedisplayer.display(sSecurityCode, "sSecurityCode");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(stDeviceBaseInfo, true);
        jcedisplayer.displaySimple(stUserAuthInfo, true);
        jcedisplayer.displaySimple(sPhoneNum, true);
        jcedisplayer.displaySimple(sSecurityCode, false);
    }

    /**
     * Two requests are equal when all four fields match pairwise through JceUtil.equals, the
     * nested structs included.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        SecurityCodeReq securitycodereq = (SecurityCodeReq)obj;
        return JceUtil.equals(stDeviceBaseInfo, securitycodereq.stDeviceBaseInfo) && JceUtil.equals(stUserAuthInfo, securitycodereq.stUserAuthInfo) && JceUtil.equals(sPhoneNum, securitycodereq.sPhoneNum) && JceUtil.equals(sSecurityCode, securitycodereq.sSecurityCode);
    }

    public String fullClassName()
    {
        return "TRom.SecurityCodeReq";
    }

    public String getSPhoneNum()
    {
        return sPhoneNum;
    }

    public String getSSecurityCode()
    {
        return sSecurityCode;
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
     * Each null check builds its cache once, before the first read that passes it to the stream.
     * All four tags are read as optional, in tag order.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        if(cache_stDeviceBaseInfo == null)
            cache_stDeviceBaseInfo = new DeviceBaseInfo();
        stDeviceBaseInfo = (DeviceBaseInfo)jceinputstream.read(cache_stDeviceBaseInfo, 0, false);
        if(cache_stUserAuthInfo == null)
            cache_stUserAuthInfo = new UserAuthInfo();
        stUserAuthInfo = (UserAuthInfo)jceinputstream.read(cache_stUserAuthInfo, 1, false);
        sPhoneNum = jceinputstream.readString(2, false);
        sSecurityCode = jceinputstream.readString(3, false);
    }

    public void setSPhoneNum(String phoneNum)
    {
        sPhoneNum = phoneNum;
    }

    public void setSSecurityCode(String securityCode)
    {
        sSecurityCode = securityCode;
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
     * Each field is written only when non-null. For example, a request holding just a phone number
     * and a code sends tags 2 and 3 and nothing else.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(stDeviceBaseInfo != null)
            jceoutputstream.write(stDeviceBaseInfo, 0);
        if(stUserAuthInfo != null)
            jceoutputstream.write(stUserAuthInfo, 1);
        if(sPhoneNum != null)
            jceoutputstream.write(sPhoneNum, 2);
        if(sSecurityCode != null)
            jceoutputstream.write(sSecurityCode, 3);
    }

    public DeviceBaseInfo stDeviceBaseInfo;
    public UserAuthInfo stUserAuthInfo;
    public String sPhoneNum;
    public String sSecurityCode;
}
