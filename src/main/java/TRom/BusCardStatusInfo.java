/*
 * Bundles an order request, a pay result response and an order response (each a nested JCE struct)
 * with two int codes under tags 0 to 4. writeTo writes each nested struct only when it is non-null
 * and always writes both ints. readFrom reads the same tags in the same order. It decodes each
 * nested struct through a static prototype that is built on first use and shared by every
 * instance. equals checks the five fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BusCardStatusInfo extends JceStruct
    implements Cloneable
{

    public BusCardStatusInfo()
    {
        stOrderParam = null;
        stPayResultParam = null;
        stOrderRspParam = null;
        eOrderStatus = 0;
        ePayRefundStatus = 0;
    }

    /**
     * After the defaults are set, all five arguments are stored as given. The three structs are
     * kept by reference and may be null.
     */
    public BusCardStatusInfo(OrderReqParam orderreqparam, GetPayResultRspParam getpayresultrspparam, OrderRspParam orderrspparam, int orderStatus, int payRefundStatus)
    {
        stOrderParam = null;
        stPayResultParam = null;
        stOrderRspParam = null;
        eOrderStatus = 0;
        ePayRefundStatus = 0;
        stOrderParam = orderreqparam;
        stPayResultParam = getpayresultrspparam;
        stOrderRspParam = orderrspparam;
        eOrderStatus = orderStatus;
        ePayRefundStatus = payRefundStatus;
    }

    public String className()
    {
        return "TRom.BusCardStatusInfo";
    }

    /**
     * Delegates to super.clone(). The class is Cloneable, so the catch is not expected to run; if
     * it did, null would be returned when assertions are off.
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
        jcedisplayer.display(stOrderParam, "stOrderParam");
        jcedisplayer.display(stPayResultParam, "stPayResultParam");
        jcedisplayer.display(stOrderRspParam, "stOrderRspParam");
        jcedisplayer.display(eOrderStatus, "eOrderStatus");
        jcedisplayer.display(ePayRefundStatus, "ePayRefundStatus");
    }

    /**
     * Prints the five values in tag order without names. Every value but the last gets a trailing
     * separator flag.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(stOrderParam, true);
        jcedisplayer.displaySimple(stPayResultParam, true);
        jcedisplayer.displaySimple(stOrderRspParam, true);
        jcedisplayer.displaySimple(eOrderStatus, true);
        jcedisplayer.displaySimple(ePayRefundStatus, false);
    }

    /**
     * result starts false and is assigned only by the final ePayRefundStatus comparison. Any
     * earlier mismatch, or a null argument, therefore returns false. Example: two objects that
     * differ only in eOrderStatus (1 vs 2) stop at the fourth comparison.
     */
    public boolean equals(Object obj)
    {
        boolean result = false;
        if(obj == null)
            return result;
        BusCardStatusInfo buscardstatusinfo = (BusCardStatusInfo)obj;
        if(JceUtil.equals(stOrderParam, buscardstatusinfo.stOrderParam))
        {
            boolean samePayResult = JceUtil.equals(stPayResultParam, buscardstatusinfo.stPayResultParam);
            if(samePayResult)
            {
                boolean sameOrderRsp = JceUtil.equals(stOrderRspParam, buscardstatusinfo.stOrderRspParam);
                if(sameOrderRsp)
                {
                    boolean sameOrderStatus = JceUtil.equals(eOrderStatus, buscardstatusinfo.eOrderStatus);
                    if(sameOrderStatus)
                        result = JceUtil.equals(ePayRefundStatus, buscardstatusinfo.ePayRefundStatus);
                }
            }
        }
        return result;
    }

    public String fullClassName()
    {
        return "TRom.BusCardStatusInfo";
    }

    public int getEOrderStatus()
    {
        return eOrderStatus;
    }

    public int getEPayRefundStatus()
    {
        return ePayRefundStatus;
    }

    public OrderReqParam getStOrderParam()
    {
        return stOrderParam;
    }

    public OrderRspParam getStOrderRspParam()
    {
        return stOrderRspParam;
    }

    public GetPayResultRspParam getStPayResultParam()
    {
        return stPayResultParam;
    }

    public int hashCode()
    {
		try{
			throw new Exception("Need define key first!");
		}
		catch(Exception exception)
		{
		exception.printStackTrace();
		}
        return 0;
    }

    /**
     * Every tag is read as optional and in the same ascending order that writeTo uses.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        // Each of the three prototypes is created only when it is still null, so the first
        // readFrom builds it and later calls on any instance reuse it.
        if(cache_stOrderParam == null)
            cache_stOrderParam = new OrderReqParam();
        stOrderParam = (OrderReqParam)jceinputstream.read(cache_stOrderParam, 0, false);
        if(cache_stPayResultParam == null)
            cache_stPayResultParam = new GetPayResultRspParam();
        stPayResultParam = (GetPayResultRspParam)jceinputstream.read(cache_stPayResultParam, 1, false);
        if(cache_stOrderRspParam == null)
            cache_stOrderRspParam = new OrderRspParam();
        stOrderRspParam = (OrderRspParam)jceinputstream.read(cache_stOrderRspParam, 2, false);
        // The current int values are passed as the defaults for absent tags 3 and 4, so a missing
        // tag keeps whatever the field held before the read.
        eOrderStatus = jceinputstream.read(eOrderStatus, 3, false);
        ePayRefundStatus = jceinputstream.read(ePayRefundStatus, 4, false);
    }

    public void setEOrderStatus(int eOrderStatus)
    {
        this.eOrderStatus = eOrderStatus;
    }

    public void setEPayRefundStatus(int ePayRefundStatus)
    {
        this.ePayRefundStatus = ePayRefundStatus;
    }

    public void setStOrderParam(OrderReqParam orderreqparam)
    {
        stOrderParam = orderreqparam;
    }

    public void setStOrderRspParam(OrderRspParam orderrspparam)
    {
        stOrderRspParam = orderrspparam;
    }

    public void setStPayResultParam(GetPayResultRspParam getpayresultrspparam)
    {
        stPayResultParam = getpayresultrspparam;
    }

    /**
     * Tags 3 and 4 are always present because ints are written unconditionally, even when 0. Tags
     * 0 to 2 appear only for non-null structs.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(stOrderParam != null)
            jceoutputstream.write(stOrderParam, 0);
        if(stPayResultParam != null)
            jceoutputstream.write(stPayResultParam, 1);
        if(stOrderRspParam != null)
            jceoutputstream.write(stOrderRspParam, 2);
        jceoutputstream.write(eOrderStatus, 3);
        jceoutputstream.write(ePayRefundStatus, 4);
    }

    public OrderReqParam stOrderParam;
    public GetPayResultRspParam stPayResultParam;
    public OrderRspParam stOrderRspParam;
    public int eOrderStatus;
    public int ePayRefundStatus;
    static int cache_eOrderStatus;
    static int cache_ePayRefundStatus;
    static OrderReqParam cache_stOrderParam;
    static GetPayResultRspParam cache_stPayResultParam;
    static OrderRspParam cache_stOrderRspParam;
}
