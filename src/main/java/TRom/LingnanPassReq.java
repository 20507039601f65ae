/*
 * Holds a request made of a DeviceBaseInfo, a UserAuthInfo, a phone number and a security code,
 * and converts it to and from JCE tags 0 to 3. readFrom creates static prototypes of the two
 * nested types on first use, passes them to the stream and casts the results back; every instance
 * shares these prototypes. writeTo writes a field only when it is non-null, so any null field
 * leaves its tag out. Both methods use the same tag order, and it has to stay aligned between
 * them.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LingnanPassReq
    extends JceStruct
    implements Cloneable
{

    public LingnanPassReq()
    {
        stDeviceBaseInfo = null;
        stUserAuthInfo = null;
        sPhoneNum = "";
        sSecurityCode = "";
    }

    /**
     * Every field is cleared to its default and then set from the arguments; null strings are
     * stored as null rather than empty.
     */
    public LingnanPassReq(DeviceBaseInfo devicebaseinfo, UserAuthInfo userauthinfo, String s, String securityCode)
    {
        stDeviceBaseInfo = null;
        stUserAuthInfo = null;
        sPhoneNum = "";
        sSecurityCode = "";
        stDeviceBaseInfo = devicebaseinfo;
        stUserAuthInfo = userauthinfo;
        sPhoneNum = s;
        sSecurityCode = securityCode;
    }

    public String className()
    {
        return "TRom.LingnanPassReq";
    }

    /**
     * Since the class implements Cloneable the catch should not run; with assertions disabled a
     * failure would return null.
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
        jcedisplayer.display(sPhoneNum, "sPhoneNum");
        jcedisplayer.display(sSecurityCode, "sSecurityCode");
    }

    /**
     * Writes values without names; the flag is true for every field except sSecurityCode, which is
     * last.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(stDeviceBaseInfo, true);
        jcedisplayer.displaySimple(stUserAuthInfo, true);
        jcedisplayer.displaySimple(sPhoneNum, true);
        jcedisplayer.displaySimple(sSecurityCode, false);
    }

    /**
     * Null gives false; otherwise device info, auth info, phone number and security code are
     * compared in that order, stopping at the first mismatch.
     */
    public boolean equals(Object obj)
    {
        boolean flag;
        if(obj == null)
        {
            flag = false;
        } else
        {
            LingnanPassReq lingnanpassreq = (LingnanPassReq)obj;
            flag = JceUtil.equals(stDeviceBaseInfo, lingnanpassreq.stDeviceBaseInfo) && JceUtil.equals(stUserAuthInfo, lingnanpassreq.stUserAuthInfo) && JceUtil.equals(sPhoneNum, lingnanpassreq.sPhoneNum) && JceUtil.equals(sSecurityCode, lingnanpassreq.sSecurityCode);
        }
        return flag;
    }

    public String fullClassName()
    {
        return "TRom.LingnanPassReq";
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
        // The static prototypes are built on the first readFrom and reused by all later reads on
        // any instance.
        if(cache_stDeviceBaseInfo == null)
            cache_stDeviceBaseInfo = new DeviceBaseInfo();
        stDeviceBaseInfo = (DeviceBaseInfo)jceinputstream.read(cache_stDeviceBaseInfo, 0, false);
        if(cache_stUserAuthInfo == null)
            cache_stUserAuthInfo = new UserAuthInfo();
        stUserAuthInfo = (UserAuthInfo)jceinputstream.read(cache_stUserAuthInfo, 1, false);
        // The two strings are read with readString for tags 2 and 3, both marked as not required.
        sPhoneNum = jceinputstream.readString(2, false);
        sSecurityCode = jceinputstream.readString(3, false);
    }

    public void setSPhoneNum(String s)
    {
        sPhoneNum = s;
    }

    public void setSSecurityCode(String s)
    {
        sSecurityCode = s;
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
     * Each of the four fields is written only when it is non-null, so a request with only the
     * phone number set holds tag 2 alone.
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
    static DeviceBaseInfo cache_stDeviceBaseInfo = null;
    static UserAuthInfo cache_stUserAuthInfo = null;

}
