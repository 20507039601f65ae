/*
 * Process-wide facade over the bound service. getIns binds once, then builds a BLEChannelImpl and
 * an IccBusinessLingnantongImpl on the current proxy, all kept in static fields that every
 * instance shares. The instance and static methods delegate to that channel or to the balance
 * logic, and several turn exceptions into -1, false or null. serviceStop unbinds and clears every
 * static field, so the next getIns binds afresh.
 */
package com.garbebex.sharkey.business;

import android.content.Context;
import android.os.RemoteException;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.garbebex.sharkey.aidl.ServerAIDL;
import com.garbebex.sharkey.aidl.SharkeyAidlHelper;
import com.garbebex.sharkey.channel.AutoOpenClose;
import com.garbebex.sharkey.channel.BLEChannelImpl;

import java.util.Map;

public class Business{
	private Context context;

	private static SharkeyAidlHelper sharkeyAidlHelper;
	private static ServerAIDL serverAIDL;
	private static BLEChannelImpl bleChannelImpl;
	private static IccBusinessLingnantongImpl businessWuHanImpl;
	private static Business business;
	private Business() {
	}

	private Business(Context context) {
		this.context = context;
	}
	/**
	 * The first call binds the service and blocks for up to 10 s; if binding fails, the exception
	 * leaves business unset, so the next call binds again. A service that the system connected
	 * again brings a new proxy, and the channel is made anew on it.
	 */
	public synchronized static  Business getIns(Context context){
		if(business==null){
			sharkeyAidlHelper = SharkeyAidlHelper.getIns(context);
			sharkeyAidlHelper.initService();
			business = new Business(context);
		}
		if(serverAIDL != sharkeyAidlHelper.getServService()){
			serverAIDL = sharkeyAidlHelper.getServService();
			bleChannelImpl = new BLEChannelImpl(serverAIDL, sharkeyAidlHelper.getClientAIDL());
			businessWuHanImpl = new IccBusinessLingnantongImpl(bleChannelImpl);
		}
		return business;
	}

	/**
	 * Meaningful only after getIns; before that, or on any channel error, including a null
	 * channel, the result stays -1.
	 */
	public static int getElectricQuantity() {
		int ecqy = -1;
		try {
			ecqy = bleChannelImpl.queryElectric();
		} catch (Exception e) {
			
		}
		return ecqy;
	}
	/**
	 * Needs getIns to have run first; no exception is caught here.
	 */
	public static String getWuhanWalletBalance() {
		String balance = businessWuHanImpl.getBalance();
		return balance;
	}

	/**
	 * Returns the fen string from getBalanceFen as it is, without the yuan formatting and cap that
	 * getWuhanWalletBalance applies.
	 */
	public static String getLeftAmount() {
		String balance = businessWuHanImpl.getBalanceFen();
		return balance;
	}


	public <T> T autoOpenClose(AutoOpenClose<T> autoOpenClose) {
		return bleChannelImpl.autoOpenClose(autoOpenClose);
	}
	/**
	 * Unlike turnToFastChannel below, exceptions from the channel are not caught here.
	 */
	public boolean toFastChannel() {
		boolean ret = bleChannelImpl.turnToFastChannel();
		return ret;
	}
	public boolean bleState() {
		if (bleChannelImpl != null) {
			return bleChannelImpl.queryBleState();
		} else {
			return false;
		}
	}
	public boolean close() {
		try {
			return bleChannelImpl.close();
		} catch (Exception e) {
			// The channel's RemoteException, InterruptedException and ChannelBusyException are
			// thrown unchecked (@SneakyThrows), so they are caught here.
			return false;
		}
	}
	public Map getDeviceInformation(){
		try {
			return bleChannelImpl.getDeviceInformation();
		} catch (RemoteException e) {

		} catch(Exception e){

		}
		return null;
	}
	public boolean isChannelOpen(){
		boolean isOpen = false;
		try {
			// Asks the server proxy directly rather than going through the channel; a
			// RemoteException gives false.
			isOpen = sharkeyAidlHelper.getServService().queryChannelState();
		} catch (RemoteException e) {
			LNTReData.LntLog("isChannelOpen exp!", "" + e);
			LNTReData.LntLog("isChannelOpen exp!", "" + e);
		}
		return isOpen;
	}
	public boolean open() {
		try {
			return bleChannelImpl.open();
		} catch (Exception e) {
			return false;
		}
	}

	public void serviceStop() {
		LNTReData.LntLog("", "business releaseService");
		// The helper is released before the fields are cleared; releaseService also drops the
		// helper's own singleton, so a later getIns creates and binds a new one.
		sharkeyAidlHelper.releaseService();
		sharkeyAidlHelper = null;
		serverAIDL = null;
		bleChannelImpl = null;
		LNTReData.LntLog("","db close");
		businessWuHanImpl = null;
		LNTReData.LntLog("", "set business null!");
		business = null;

	}

	public boolean turnToFastChannel() {
		boolean bret = false;
 		try {
			bret = bleChannelImpl.turnToFastChannel();
		} catch (Exception e) {
			return false;
		}
 		return bret;
	}

    public byte[] transmit(byte[] data) {
		byte[] outData = null;
        try {
            outData = bleChannelImpl.transmit(data);
		} catch (Exception e) {
			// A channel error gives null, as a timeout does.
			return null;
		}
		return outData;
    }
}
