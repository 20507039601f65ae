package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * User that a request acts for: account and login token.
 */
public final class UserAuthInfo extends JceStruct implements Cloneable {
    public String sAccount = "";
    public String sToken = "";

    public UserAuthInfo() {
    }

    public UserAuthInfo(String sAccount, String sToken) {
        this.sAccount = sAccount;
        this.sToken = sToken;
    }

    public String className() {
        return "TRom.UserAuthInfo";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.display(sAccount, "sAccount");
        ds.display(sToken, "sToken");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer ds = new JceDisplayer(sb, level);
        ds.displaySimple(sAccount, true);
        ds.displaySimple(sToken, false);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UserAuthInfo)) {
            return false;
        }
        UserAuthInfo other = (UserAuthInfo) o;
        return JceUtil.equals(sAccount, other.sAccount) && JceUtil.equals(sToken, other.sToken);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public void readFrom(JceInputStream is) {
        sAccount = is.readString(0, false);
        sToken = is.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (sAccount != null) {
            os.write(sAccount, 0);
        }
        if (sToken != null) {
            os.write(sToken, 1);
        }
    }
}
