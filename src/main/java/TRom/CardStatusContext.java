/*
 * Holds one card's status report (main AID, life status, per-SSD and per-applet status lists, and
 * a master-key flag) and converts it to and from the JCE tagged binary format. writeTo emits the
 * fields under tags 0 to 4, and readFrom reads the same tags back. The two must change together
 * and stay in step with the peer's schema. Null reference fields are left out of the output, while
 * both ints are always written.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 卡片信息上报 TSM->业务
 */
public final class CardStatusContext extends JceStruct implements Cloneable {

	/**
	 * 卡MaiAID
	 */
	public String mainAID = "";

	/**
	 * The card life status
	 * 
	 * 0x01：个人化或初始化状态，此时卡主AID和applet均处于非SELECTABLE状态
	 * 
	 * 0x07：已可用状态，此时卡主AID和applet均处于SELECTABLE状态，即可除14443协议外的APDU通信
	 * 
	 * 0x1F：锁定状态（14443不可用状态）
	 * 
	 * 0x67：终止状态，即注销状态
	 */
	public int status = 0;

	/**
	 * 各SSD的状态
	 */
	public ArrayList<SSDStatus> ssdList = null;

	/**
	 * 各applet的状态
	 */
	public ArrayList<AppletStatus> appList = null;

	/**
	 * 0（默认）：不需要更新主密钥 1：需要更新主密钥
	 */
	public int replacePwd = 0;

	public CardStatusContext() {
	}

	/**
	 * Stores the given lists by reference, so later changes the caller makes to those lists show
	 * up in this object.
	 */
	public CardStatusContext(String mainAID, int status, ArrayList<SSDStatus> ssdList, ArrayList<AppletStatus> appList,
			int replacePwd) {
		this.mainAID = mainAID;
		this.status = status;
		this.ssdList = ssdList;
		this.appList = appList;
		this.replacePwd = replacePwd;
	}

	public String className() {
		return "TRom.CardStatusContext";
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
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(this.mainAID, "mainAID");
		_ds.display(this.status, "status");
		_ds.display(this.ssdList, "ssdList");
		_ds.display(this.appList, "appList");
		_ds.display(this.replacePwd, "replacePwd");
	}

	/**
	 * Passes true after every field except replacePwd. A field added at the end must take the
	 * false, and replacePwd must then switch to true.
	 */
	@Override
	public void displaySimple(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.displaySimple(this.mainAID, true);
		_ds.displaySimple(this.status, true);
		_ds.displaySimple(this.ssdList, true);
		_ds.displaySimple(this.appList, true);
		_ds.displaySimple(this.replacePwd, false);
	}

	@Override
	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		CardStatusContext t = (CardStatusContext) o;
		return (JceUtil.equals(this.mainAID, t.mainAID) && JceUtil.equals(this.status, t.status)
				&& JceUtil.equals(this.ssdList, t.ssdList) && JceUtil.equals(this.appList, t.appList) && JceUtil
					.equals(this.replacePwd, t.replacePwd));
	}

	public String fullClassName() {
		return "TRom.CardStatusContext";
	}

	public ArrayList<AppletStatus> getAppList() {
		return this.appList;
	}

	public String getMainAID() {
		return this.mainAID;
	}

	public int getReplacePwd() {
		return this.replacePwd;
	}

	public ArrayList<SSDStatus> getSsdList() {
		return this.ssdList;
	}

	public int getStatus() {
		return this.status;
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Each read is optional. When a tag is missing, the int reads return the value passed in, so
	 * status and replacePwd keep what they held, which is 0 on a fresh instance.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		this.mainAID = _is.readString(0, false);

		this.status = _is.read(this.status, 1, false);

		// The one-element list gives the reader a sample SSDStatus to decode each element of tag 2
		// against. It is built once and reused by every later call.
		if (cache_ssdList == null) {
			cache_ssdList = new ArrayList<SSDStatus>();
			SSDStatus ssdStatus = new SSDStatus();
			cache_ssdList.add(ssdStatus);
		}
		this.ssdList = (ArrayList<SSDStatus>) _is.read(cache_ssdList, 2, false);

		if (cache_appList == null) {
			cache_appList = new ArrayList<AppletStatus>();
			AppletStatus appletStatus = new AppletStatus();
			cache_appList.add(appletStatus);
		}
		this.appList = (ArrayList<AppletStatus>) _is.read(cache_appList, 3, false);

		this.replacePwd = _is.read(this.replacePwd, 4, false);
	}

	public void setAppList(ArrayList<AppletStatus> appList) {
		this.appList = appList;
	}

	public void setMainAID(String mainAID) {
		this.mainAID = mainAID;
	}

	public void setReplacePwd(int replacePwd) {
		this.replacePwd = replacePwd;
	}

	public void setSsdList(ArrayList<SSDStatus> ssdList) {
		this.ssdList = ssdList;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * A peer cannot tell a null ssdList from an absent one, because both produce no tag 2. Tags 1
	 * and 4 are always present: status 0x07 with replacePwd 0 still writes both entries.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.mainAID) {
			_os.write(this.mainAID, 0);
		}
		_os.write(this.status, 1);
		if (null != this.ssdList) {
			_os.write(this.ssdList, 2);
		}
		if (null != this.appList) {
			_os.write(this.appList, 3);
		}
		_os.write(this.replacePwd, 4);
	}

	static int cache_status;
	/**
	 * Static, so each template list is allocated once per class rather than on every decode.
	 */
	static ArrayList<SSDStatus> cache_ssdList;
	static ArrayList<AppletStatus> cache_appList;
}
