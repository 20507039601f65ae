/*
 * Carries a result code and a list of BusCardStatusInfo entries as a JCE struct, with the code
 * under tag 0 and the list under tag 1. The list is written only when non-null and is decoded as
 * optional, and readFrom passes a shared one-element sample list so the stream knows the element
 * type.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetCardStatusRsp extends JceStruct implements Cloneable {

	public GetCardStatusRsp() {
		iRet = 0;
		vStatusList = null;
	}

	public GetCardStatusRsp(int ret, ArrayList<BusCardStatusInfo> arraylist) {
		iRet = 0;
		vStatusList = null;
		iRet = ret;
		vStatusList = arraylist;
	}

	public String className() {
		return "TRom.GetCardStatusRsp";
	}

	public Object clone() {
		Object obj = null;
		try {
			obj = super.clone();
		} catch (CloneNotSupportedException clonenotsupportedexception) {
			assert false;
		}
		return obj;
	}

	public void display(StringBuilder stringbuilder, int i) {
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.display(iRet, "iRet");
		jcedisplayer.display(vStatusList, "vStatusList");
	}

	public void displaySimple(StringBuilder stringbuilder, int i) {
		JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
		jcedisplayer.displaySimple(iRet, true);
		jcedisplayer.displaySimple(vStatusList, false);
	}

	public boolean equals(Object obj) {
		if (obj != null) {
			GetCardStatusRsp getcardstatusrsp = (GetCardStatusRsp) obj;
			return JceUtil.equals(iRet, getcardstatusrsp.iRet) && JceUtil.equals(vStatusList, getcardstatusrsp.vStatusList);
		} else {
			return false;
		}
	}

	public String fullClassName() {
		return "TRom.GetCardStatusRsp";
	}

	public int getIRet() {
		return iRet;
	}

	public ArrayList<BusCardStatusInfo> getVStatusList() {
		return vStatusList;
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

	/**
	 * iRet is passed in as the fallback, so a stream lacking tag 0 leaves the old value in place.
	 */
	public void readFrom(JceInputStream jceinputstream) {
		iRet = jceinputstream.read(iRet, 0, false);
		// The sample list holds one BusCardStatusInfo so the stream can take the element type from
		// its entry; it is built once and shared by all instances.
		if (cache_vStatusList == null) {
			cache_vStatusList = new ArrayList<BusCardStatusInfo>();
			BusCardStatusInfo buscardstatusinfo = new BusCardStatusInfo();
			cache_vStatusList.add(buscardstatusinfo);
		}
		// The raw ArrayList cast is unchecked; the elements are whatever the stream built from the
		// sample's type.
		vStatusList = (ArrayList) jceinputstream.read(cache_vStatusList, 1,
				false);
	}

	public void setIRet(int ret) {
		iRet = ret;
	}

	public void setVStatusList(ArrayList<BusCardStatusInfo> arraylist) {
		vStatusList = arraylist;
	}

	/**
	 * Only a null list is left out; an empty list is still passed to the stream under tag 1.
	 */
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(iRet, 0);
		if (vStatusList != null)
			jceoutputstream.write(vStatusList, 1);
	}

	public int iRet;
	public ArrayList<BusCardStatusInfo> vStatusList;
	static ArrayList<BusCardStatusInfo> cache_vStatusList;
}
