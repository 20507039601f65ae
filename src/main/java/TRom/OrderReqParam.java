/*
 * Order parameters carried as a JCE struct of twenty fields at tags 0 to 19. Most are strings;
 * there are two long amounts at tags 4 and 17, several int codes, and two nested structs,
 * BusCardBaseInfo at tag 15 and WalletBaseInfo at tag 18. writeTo emits the fields in ascending
 * tag order, skipping null strings and null nested structs, and readFrom reads each tag back as
 * optional in the same order. display lists every field with its name, displaySimple lists the
 * values only, and equals compares all twenty. The static cache fields are shared by all
 * instances, and the two struct ones act as decoding templates.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OrderReqParam extends JceStruct implements Cloneable {
    /**
     * All string fields start empty instead of null, so a default instance writes each of their
     * tags.
     */
    public String sDeviceInfo = "";
    public String sBody = "";
    public String sDetail = "";
    public String sFeeType = "";
    /**
     * Held as a long and written with the long overload at tag 4, so amounts beyond the int range
     * survive the round trip.
     */
    public long iTotalFee = 0;
    public String sTradeType = "";
    public String sProductId = "";
    public String sLimitPay = "";
    public String sUserId = "";
    public String sAttach = "";
    public int iRetryPay = 0;
    public String sOriginTradeNo = "";
    /**
     * ePayType and ePayScene are plain ints on the wire at tags 12 and 13, and readFrom reads them
     * with the int overload.
     */
    public int ePayType = 0;
    public int ePayScene = 0;
    public String sPackageName = "";
    /**
     * Null by default, so a fresh instance writes no tag 15 until a value is set.
     */
    public BusCardBaseInfo stBusCardBaseInfo = null;
    /**
     * iActivityFlag and iOrderType are ints at tags 16 and 19 and default to 0.
     */
    public int iActivityFlag = 0;
    /**
     * Like iTotalFee, this is a long, stored at tag 17, and it defaults to 0L.
     */
    public long iOpenCardFee = 0L;
    /**
     * Null by default like stBusCardBaseInfo, so tag 18 is absent until a value is set.
     */
    public WalletBaseInfo stWalletBaseInfo = null;
    public int iOrderType = 0;

    public OrderReqParam() {
    }

    /**
     * Assigns every argument as given, with no null checks; passing null for a string or struct
     * makes writeTo omit that tag.
     */
    public OrderReqParam(String sDeviceInfo, String sBody, String sDetail, String sFeeType, long iTotalFee,
                         String sTradeType, String sProductId, String sLimitPay, String sUserId, String sAttach,
                         int iRetryPay, String sOriginTradeNo, int ePayType, int ePayScene, String sPackageName,
                         BusCardBaseInfo stBusCardBaseInfo, int iActivityFlag, long iOpenCardFee,
                         WalletBaseInfo stWalletBaseInfo, int iOrderType) {
        this.sDeviceInfo = sDeviceInfo;
        this.sBody = sBody;
        this.sDetail = sDetail;
        this.sFeeType = sFeeType;
        this.iTotalFee = iTotalFee;
        this.sTradeType = sTradeType;
        this.sProductId = sProductId;
        this.sLimitPay = sLimitPay;
        this.sUserId = sUserId;
        this.sAttach = sAttach;
        this.iRetryPay = iRetryPay;
        this.sOriginTradeNo = sOriginTradeNo;
        this.ePayType = ePayType;
        this.ePayScene = ePayScene;
        this.sPackageName = sPackageName;
        this.stBusCardBaseInfo = stBusCardBaseInfo;
        this.iActivityFlag = iActivityFlag;
        this.iOpenCardFee = iOpenCardFee;
        this.stWalletBaseInfo = stWalletBaseInfo;
        this.iOrderType = iOrderType;
    }

    public String className() {
        return "TRom.OrderReqParam";
    }

    public String fullClassName() {
        return "TRom.OrderReqParam";
    }


    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        OrderReqParam other = (OrderReqParam) o;
        // Every field joins the comparison in tag order, and the && chain stops at the first
        // mismatch. Two orders that differ only in iOrderType are still unequal.
        return (JceUtil.equals(this.sDeviceInfo, other.sDeviceInfo)) && (JceUtil.equals(this.sBody, other.sBody)) &&
                (JceUtil.equals(this.sDetail, other.sDetail)) && (JceUtil.equals(this.sFeeType, other.sFeeType)) &&
                (JceUtil.equals(this.iTotalFee, other.iTotalFee)) && (JceUtil.equals(this.sTradeType, other.sTradeType)) &&
                (JceUtil.equals(this.sProductId, other.sProductId)) && (JceUtil.equals(this.sLimitPay, other.sLimitPay)) &&
                (JceUtil.equals(this.sUserId, other.sUserId)) && (JceUtil.equals(this.sAttach, other.sAttach)) &&
                (JceUtil.equals(this.iRetryPay, other.iRetryPay)) && (JceUtil.equals(this.sOriginTradeNo, other.sOriginTradeNo)) &&
                (JceUtil.equals(this.ePayType, other.ePayType)) && (JceUtil.equals(this.ePayScene, other.ePayScene)) &&
                (JceUtil.equals(this.sPackageName, other.sPackageName)) && (JceUtil.equals(this.stBusCardBaseInfo, other.stBusCardBaseInfo)) &&
                (JceUtil.equals(this.iActivityFlag, other.iActivityFlag)) && (JceUtil.equals(this.iOpenCardFee, other.iOpenCardFee)) &&
                (JceUtil.equals(this.stWalletBaseInfo, other.stWalletBaseInfo)) && (JceUtil.equals(this.iOrderType, other.iOrderType));
    }

    /**
     * Object.clone makes a shallow copy, so the nested structs are shared with the copy, not
     * duplicated.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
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

    public void writeTo(JceOutputStream _os) {
        // Each string is written only when it is non-null. An empty default is still sent, while a
        // null one is not.
        if (null != this.sDeviceInfo) {
            _os.write(this.sDeviceInfo, 0);
        }
        if (null != this.sBody) {
            _os.write(this.sBody, 1);
        }
        if (null != this.sDetail) {
            _os.write(this.sDetail, 2);
        }
        if (null != this.sFeeType) {
            _os.write(this.sFeeType, 3);
        }
        // Primitive fields have no null case and are written unconditionally, so tags 4, 10, 12,
        // 13, 16, 17 and 19 are always present.
        _os.write(this.iTotalFee, 4);
        if (null != this.sTradeType) {
            _os.write(this.sTradeType, 5);
        }
        if (null != this.sProductId) {
            _os.write(this.sProductId, 6);
        }
        if (null != this.sLimitPay) {
            _os.write(this.sLimitPay, 7);
        }
        if (null != this.sUserId) {
            _os.write(this.sUserId, 8);
        }
        if (null != this.sAttach) {
            _os.write(this.sAttach, 9);
        }
        _os.write(this.iRetryPay, 10);
        if (null != this.sOriginTradeNo) {
            _os.write(this.sOriginTradeNo, 11);
        }
        _os.write(this.ePayType, 12);
        _os.write(this.ePayScene, 13);
        if (null != this.sPackageName) {
            _os.write(this.sPackageName, 14);
        }
        // Nested structs follow the same rule as strings: they are skipped when null.
        if (null != this.stBusCardBaseInfo) {
            _os.write(this.stBusCardBaseInfo, 15);
        }
        _os.write(this.iActivityFlag, 16);
        _os.write(this.iOpenCardFee, 17);
        if (null != this.stWalletBaseInfo) {
            _os.write(this.stWalletBaseInfo, 18);
        }
        // Tag 19 is the highest. A field at tag 20 would need matching lines in readFrom, display,
        // displaySimple and equals.
        _os.write(this.iOrderType, 19);
    }


    /**
     * Renders every field with its name through a single JceDisplayer set to the given level,
     * nested structs included.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The names are labels for the text output only; the order mirrors the tag order.
        _ds.display(this.sDeviceInfo, "sDeviceInfo");
        _ds.display(this.sBody, "sBody");
        _ds.display(this.sDetail, "sDetail");
        _ds.display(this.sFeeType, "sFeeType");
        _ds.display(this.iTotalFee, "iTotalFee");
        _ds.display(this.sTradeType, "sTradeType");
        _ds.display(this.sProductId, "sProductId");
        _ds.display(this.sLimitPay, "sLimitPay");
        _ds.display(this.sUserId, "sUserId");
        _ds.display(this.sAttach, "sAttach");
        _ds.display(this.iRetryPay, "iRetryPay");
        _ds.display(this.sOriginTradeNo, "sOriginTradeNo");
        _ds.display(this.ePayType, "ePayType");
        _ds.display(this.ePayScene, "ePayScene");
        _ds.display(this.sPackageName, "sPackageName");
        _ds.display(this.stBusCardBaseInfo, "stBusCardBaseInfo");
        _ds.display(this.iActivityFlag, "iActivityFlag");
        _ds.display(this.iOpenCardFee, "iOpenCardFee");
        _ds.display(this.stWalletBaseInfo, "stWalletBaseInfo");
        _ds.display(this.iOrderType, "iOrderType");
    }


    /**
     * Uses the same fields and order as display, but without names.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every call passes true except the last one, for iOrderType, which passes false.
        _ds.displaySimple(this.sDeviceInfo, true);
        _ds.displaySimple(this.sBody, true);
        _ds.displaySimple(this.sDetail, true);
        _ds.displaySimple(this.sFeeType, true);
        _ds.displaySimple(this.iTotalFee, true);
        _ds.displaySimple(this.sTradeType, true);
        _ds.displaySimple(this.sProductId, true);
        _ds.displaySimple(this.sLimitPay, true);
        _ds.displaySimple(this.sUserId, true);
        _ds.displaySimple(this.sAttach, true);
        _ds.displaySimple(this.iRetryPay, true);
        _ds.displaySimple(this.sOriginTradeNo, true);
        _ds.displaySimple(this.ePayType, true);
        _ds.displaySimple(this.ePayScene, true);
        _ds.displaySimple(this.sPackageName, true);
        _ds.displaySimple(this.stBusCardBaseInfo, true);
        _ds.displaySimple(this.iActivityFlag, true);
        _ds.displaySimple(this.iOpenCardFee, true);
        _ds.displaySimple(this.stWalletBaseInfo, true);
        _ds.displaySimple(this.iOrderType, false);
    }


    static int cache_ePayType;
    static int cache_ePayScene;
    /**
     * Shared by all instances and threads of the class, and created on first use in readFrom.
     */
    static BusCardBaseInfo cache_stBusCardBaseInfo;
    static WalletBaseInfo cache_stWalletBaseInfo;


    public void readFrom(JceInputStream _is) {
        // Strings are read with no fallback value, while each numeric read below passes the
        // current field, so a missing numeric tag keeps whatever the instance already holds.
        this.sDeviceInfo = _is.readString(0, false);
        this.sBody = _is.readString(1, false);
        this.sDetail = _is.readString(2, false);
        this.sFeeType = _is.readString(3, false);
        // Reads through the long overload to match the long written at tag 4. For example, a fee
        // of 5000000000 needs more than an int can hold.
        this.iTotalFee = _is.read(this.iTotalFee, 4, false);
        this.sTradeType = _is.readString(5, false);
        this.sProductId = _is.readString(6, false);
        this.sLimitPay = _is.readString(7, false);
        this.sUserId = _is.readString(8, false);
        this.sAttach = _is.readString(9, false);
        this.iRetryPay = _is.read(this.iRetryPay, 10, false);
        this.sOriginTradeNo = _is.readString(11, false);
        this.ePayType = _is.read(this.ePayType, 12, false);
        this.ePayScene = _is.read(this.ePayScene, 13, false);
        this.sPackageName = _is.readString(14, false);
        // The template is built once, on the first decode by any instance, and then reused for tag
        // 15.
        if (null == cache_stBusCardBaseInfo) {
            cache_stBusCardBaseInfo = new BusCardBaseInfo();
        }
        this.stBusCardBaseInfo = (BusCardBaseInfo) _is.read(cache_stBusCardBaseInfo, 15, false);
        this.iActivityFlag = _is.read(this.iActivityFlag, 16, false);
        this.iOpenCardFee = _is.read(this.iOpenCardFee, 17, false);
        // The same lazy setup applies to the wallet template used at tag 18.
        if (null == cache_stWalletBaseInfo) {
            cache_stWalletBaseInfo = new WalletBaseInfo();
        }
        this.stWalletBaseInfo = (WalletBaseInfo) _is.read(cache_stWalletBaseInfo, 18, false);
        // Read last, matching its place as the final tag written.
        this.iOrderType = _is.read(this.iOrderType, 19, false);
    }

    public String getSDeviceInfo() {
        return sDeviceInfo;
    }

    public void setSDeviceInfo(String sDeviceInfo) {
        this.sDeviceInfo = sDeviceInfo;
    }

    public String getSBody() {
        return sBody;
    }

    public void setSBody(String sBody) {
        this.sBody = sBody;
    }

    public String getSDetail() {
        return sDetail;
    }

    public void setSDetail(String sDetail) {
        this.sDetail = sDetail;
    }

    public String getSFeeType() {
        return sFeeType;
    }

    public void setSFeeType(String sFeeType) {
        this.sFeeType = sFeeType;
    }

    public long getITotalFee() {
        return iTotalFee;
    }

    /**
     * Sets the amount sent at tag 4; no range check is made, so negative values pass through
     * unchanged.
     */
    public void setITotalFee(long iTotalFee) {
        this.iTotalFee = iTotalFee;
    }

    public String getSTradeType() {
        return sTradeType;
    }

    public void setSTradeType(String sTradeType) {
        this.sTradeType = sTradeType;
    }

    public String getSProductId() {
        return sProductId;
    }

    public void setSProductId(String sProductId) {
        this.sProductId = sProductId;
    }

    public String getSLimitPay() {
        return sLimitPay;
    }

    public void setSLimitPay(String sLimitPay) {
        this.sLimitPay = sLimitPay;
    }

    public String getSUserId() {
        return sUserId;
    }

    public void setSUserId(String sUserId) {
        this.sUserId = sUserId;
    }

    public String getSAttach() {
        return sAttach;
    }

    public void setSAttach(String sAttach) {
        this.sAttach = sAttach;
    }

    public int getIRetryPay() {
        return iRetryPay;
    }

    public void setIRetryPay(int iRetryPay) {
        this.iRetryPay = iRetryPay;
    }

    public String getSOriginTradeNo() {
        return sOriginTradeNo;
    }

    public void setSOriginTradeNo(String sOriginTradeNo) {
        this.sOriginTradeNo = sOriginTradeNo;
    }

    public int getEPayType() {
        return ePayType;
    }

    public void setEPayType(int ePayType) {
        this.ePayType = ePayType;
    }

    public int getEPayScene() {
        return ePayScene;
    }

    public void setEPayScene(int ePayScene) {
        this.ePayScene = ePayScene;
    }

    public String getSPackageName() {
        return sPackageName;
    }

    public void setSPackageName(String sPackageName) {
        this.sPackageName = sPackageName;
    }

    public BusCardBaseInfo getStBusCardBaseInfo() {
        return stBusCardBaseInfo;
    }

    /**
     * Stores the reference as given, so a later change to that object also shows up in this order.
     */
    public void setStBusCardBaseInfo(BusCardBaseInfo stBusCardBaseInfo) {
        this.stBusCardBaseInfo = stBusCardBaseInfo;
    }

    public int getIActivityFlag() {
        return iActivityFlag;
    }

    public void setIActivityFlag(int iActivityFlag) {
        this.iActivityFlag = iActivityFlag;
    }

    public long getIOpenCardFee() {
        return iOpenCardFee;
    }

    public void setIOpenCardFee(long iOpenCardFee) {
        this.iOpenCardFee = iOpenCardFee;
    }

    public WalletBaseInfo getStWalletBaseInfo() {
        return stWalletBaseInfo;
    }

    /**
     * Setting null removes tag 18 from the next writeTo output.
     */
    public void setStWalletBaseInfo(WalletBaseInfo stWalletBaseInfo) {
        this.stWalletBaseInfo = stWalletBaseInfo;
    }

    public int getIOrderType() {
        return iOrderType;
    }

    public void setIOrderType(int iOrderType) {
        this.iOrderType = iOrderType;
    }
}
