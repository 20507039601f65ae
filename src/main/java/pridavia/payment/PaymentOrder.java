/*
 * Holds the payment parameters of one order as a serializable value. It is filled either from
 * explicit arguments in create or from the order request held by an OrderState in fromRequest.
 * After construction, only the retry flag can change, through setRetry.
 */
package pridavia.payment;

import TRom.OrderReqParam;
import pridavia.order.OrderState;

import java.io.Serializable;

public class PaymentOrder implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String sAid;
	private int		iPayType;
	private int		iPaySene;		
	private long	lIssueFee;
	private long	lTotalFee;
	private boolean	bRetry;
	
	public static PaymentOrder create(String aid, int paytype, int scene, long issueFee, long totalFee, boolean retry){
		
		PaymentOrder info = new PaymentOrder();
		info.sAid = aid;
		info.iPayType	= paytype;
		info.iPaySene	= scene;
		info.lIssueFee	= issueFee;
		info.lTotalFee	= totalFee;
		info.bRetry	= retry;
		
		return info;
	}
	
	public static PaymentOrder fromRequest(String aid, OrderState orderState){
		PaymentOrder info = new PaymentOrder();
		// The order state must hold a request here, otherwise the first getter call below throws
		// NullPointerException.
		OrderReqParam orderReqParam = orderState.getOrderReq();
		info.sAid = aid;
		info.iPayType	= orderReqParam.getEPayType();
		info.iPaySene	= orderReqParam.getEPayScene();
		info.lIssueFee	= orderReqParam.getIOpenCardFee();
		info.lTotalFee	= orderReqParam.getITotalFee();
		// Orders built from a request always start as retryable, whereas create lets the caller
		// choose.
		info.bRetry 	= true;
		
		return info;
	}
	
	public String getAid(){
		return sAid;
	}
	
	public void setRetry(boolean isRetry){
		bRetry = isRetry;
	}
	
	public int getPaySene(){
		return iPaySene;
	}
	
	public int getPayType() {
		return iPayType;
	}

	public long getIssueFee() {
		return lIssueFee;
	}

	public long getTotalFee() {
		return lTotalFee;
	}

	public boolean isRetry() {
		return bRetry;
	}	
}
