/*
 * Receives callbacks from the bound service and passes their results to waiting threads through
 * one shared ClientRes, guarded by the mute monitor. Each callback writes its fields into
 * clientRes while holding mute, then calls notifyAll, so a thread waiting on getMute() wakes and
 * reads getRes(). There is one process-wide instance and one response slot, so each new callback
 * overwrites the previous result. clearRes resets id, state and responseData.
 */
package com.garbebex.sharkey.aidl;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.garbebex.sharkey.utils.HexSupport;

public class ClientAIDLBinder extends ClientAIDL.Stub {

    /**
     * Created eagerly and returned by getSingleIns; the private constructor keeps it the only
     * instance.
     */
    private static ClientAIDLBinder clientAIDLBinder = new ClientAIDLBinder();
    private Object mute = new Object();
    private ClientRes clientRes = new ClientRes();


    private ClientAIDLBinder() {
        /* Do nothing */
    }


    public static ClientAIDLBinder getSingleIns() {

        return clientAIDLBinder;
    }


    @Override
    public void onDeviceStateUpdate(boolean deviceState) {
        // Only a true state is recorded and signalled; a false update is not stored and wakes no
        // waiter.
        if (deviceState == true) {
            LNTReData.LntLog("onDeviceStateUpdate state:", "" + deviceState);

            if (mute != null) {
                synchronized (mute) {
                    clientRes.setState(deviceState);
                    mute.notifyAll();
                }
            }
        }
    }


    public void OnOpenChannelState(int id, boolean state) {
        LNTReData.LntLog("", "OnOpenChannelState");

        LNTReData.LntLog("",
                ("OnOpenChannelState, id:{}, state:{}" + id + state));
        if (mute != null) {
            synchronized (mute) {

                clientRes.setId(id);
                clientRes.setState(state);
                mute.notifyAll();
            }
        }
    }


    public void OnCloseChannelState(int id, boolean state) {
        LNTReData.LntLog("", "OnCloseChannelState");

        LNTReData.LntLog("",
                ("OnCloseChannelState, id:{}, state:{}" + id + state));
        if (mute != null) {
            synchronized (mute) {
                clientRes.setId(id);
                clientRes.setState(state);
                mute.notifyAll();
            }
        }
    }


    @Override
    public void OnDeviceInformationReady(boolean deviceInformationReady) {
    }


    @Override
    public void OnReceiveElectricQuantity(int electricQuantity) {
        LNTReData.LntLog("OnReceiveElectricQuantity, electricQuantity:{}",
                ("" + electricQuantity));

        if (mute != null) {
            synchronized (mute) {
                // The id is set to 1 and the quantity goes into obj; state and responseData keep
                // their earlier values.
                clientRes.setId(1);
                clientRes.setObj(electricQuantity);
                mute.notifyAll();
            }
        }
    }


    /**
     * This function will reset the client response
     */
    public void clearRes() {
        // obj is left untouched, so the last electric quantity survives a reset; id becomes
        // INIT_ID, marking that no response has arrived yet.
        clientRes.setId(ClientRes.INIT_ID);
        clientRes.setState(false);
        clientRes.setResponseData(null);
    }


    /**
     * This function will return the object used for mutex
     */
    public Object getMute() {
        return mute;
    }


    /**
     * This function will return the client response
     */
    public ClientRes getRes() {
        return clientRes;
    }


    /**
     * 接收服务端返回的应答数据
     */

    public void onTransactionDataResponse(int _id, byte[] data, boolean responseState) {
        // data must be non-null, because its length is read here for logging before the lock is
        // taken.
        LNTReData.LntLog("客户端接收到服务端的数据:",
                (data.length + ",id:" + _id + ",responseState:" + responseState));
        LNTReData.LntLog("receive data：", ("" + HexSupport.toHexFromBytes(data)));

        if (mute != null) {
            synchronized (mute) {

                /* 返回的应答数据 */
                clientRes.setId(_id);
                // All three fields are written under mute, so a waiter can resume only after the
                // whole response is in place.
                clientRes.setResponseData(data);
                clientRes.setState(responseState);
                mute.notifyAll();
            }
        }
    }


    /**
     * This class is used to save the response info returned from service
     */
    public class ClientRes {
        /**
         * Sentinel id set by clearRes; a fresh ClientRes starts with id 0, not this value, until
         * clearRes runs.
         */
        public static final int INIT_ID = -4096;

        private int id;

        private boolean state;

        private byte[] responseData;

        private Object obj;


        public ClientRes() {
            super();
        }


        public int getId() {
            return id;
        }


        public Object getObj() {
            return obj;
        }


        public byte[] getResponseData() {
            return responseData;
        }


        public boolean getState() {
            return state;
        }


        public void setId(int id) {
            this.id = id;
        }


        public void setObj(Object obj) {
            this.obj = obj;
        }


        public void setResponseData(byte[] responseData) {
            this.responseData = responseData;
        }


        public void setState(boolean state) {
            this.state = state;
        }
    }
}
