/*
 * Hand-written in the form the aidl tool generates from ClientAIDL.aidl: the callbacks through
 * which the watch app's service answers the library's requests.
 */
package com.garbebex.sharkey.aidl;
/**
 * Defines the callbacks the service uses to send results back. They carry link state,
 * device-information readiness, battery level, and the answers to channel open/close and APDU
 * requests, each tagged with the request id the service gave out earlier. A caller holding a
 * remote IBinder gets a Proxy from asInterface, whose methods pack the arguments into a Parcel and
 * make a blocking transact. On the receiving side, Stub.onTransact matches the transaction code,
 * unpacks the arguments in the same order and calls the concrete implementation. The two apps
 * share only the descriptor string and the transaction numbers, so both must stay identical on
 * each side.
 */
public interface ClientAIDL extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.garbebex.sharkey.aidl.ClientAIDL
  {
    /**
     * Interface token that every Proxy call writes first and that enforceInterface checks in
     * onTransact. A peer using a different string has every call rejected, and
     * INTERFACE_TRANSACTION returns this string to identify the binder.
     */
    private static final java.lang.String DESCRIPTOR = "com.garbebex.sharkey.aidl.ClientAIDL";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registers this object under DESCRIPTOR so that queryLocalInterface on the same binder
      // finds it, letting asInterface skip the Proxy for callers in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.garbebex.sharkey.aidl.ClientAIDL interface,
     * generating a proxy if needed.
     */
    public static com.garbebex.sharkey.aidl.ClientAIDL asInterface(android.os.IBinder obj)
    {
      // A null binder yields null rather than a Proxy, so callers must check the result.
      if ((obj==null)) {
        return null;
      }
      // A non-null local interface means the binder lives in this process, so the object is used
      // directly and calls become plain method calls with no marshalling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.garbebex.sharkey.aidl.ClientAIDL))) {
        return ((com.garbebex.sharkey.aidl.ClientAIDL)iin);
      }
      // Otherwise the binder belongs to another process, and every call goes through transact.
      return new com.garbebex.sharkey.aidl.ClientAIDL.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Dispatches one incoming call. Each case checks the interface token, reads the arguments in
     * exactly the order the matching Proxy method wrote them, invokes the implementation, then
     * writes the no-exception header that the Proxy's readException expects.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Descriptor query from the binder framework, answered without checking a token.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onDeviceStateUpdate:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          // Booleans travel as ints, and any nonzero value reads as true, matching the Proxy's 1/0
          // encoding.
          _arg0 = (0!=data.readInt());
          this.onDeviceStateUpdate(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_OnDeviceInformationReady:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.OnDeviceInformationReady(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_OnReceiveElectricQuantity:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.OnReceiveElectricQuantity(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_OnOpenChannelState:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          boolean _arg1;
          _arg1 = (0!=data.readInt());
          this.OnOpenChannelState(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_OnCloseChannelState:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          boolean _arg1;
          _arg1 = (0!=data.readInt());
          this.OnCloseChannelState(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTransactionDataResponse:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          // Reads the length-prefixed array before the status flag, because the Proxy writes the
          // id, then the bytes, then the flag.
          _arg1 = data.createByteArray();
          boolean _arg2;
          _arg2 = (0!=data.readInt());
          this.onTransactionDataResponse(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes this interface doesn't define go to Binder's default handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Caller-side view of a remote ClientAIDL that holds only the remote binder and turns each
     * method into one synchronous transaction.
     */
    private static class Proxy implements com.garbebex.sharkey.aidl.ClientAIDL
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        // Returns the remote binder rather than this object, so passing the Proxy on hands the
        // real endpoint to the next process.
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onDeviceStateUpdate(boolean deviceState) throws android.os.RemoteException
      {
        // Both parcels come from the pool and go back in finally, so an exception from transact or
        // readException doesn't leak them.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((deviceState)?(1):(0)));
          // Flags 0 makes this a two-way call. The caller blocks until the receiving method
          // returns, and a RemoteException is thrown if the other process has died.
          mRemote.transact(Stub.TRANSACTION_onDeviceStateUpdate, _data, _reply, 0);
          // Rethrows an exception the receiving side reported in its reply header; after
          // writeNoException it does nothing.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void OnDeviceInformationReady(boolean deviceInformationReady) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((deviceInformationReady)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_OnDeviceInformationReady, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void OnReceiveElectricQuantity(int electricQuantity) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(electricQuantity);
          mRemote.transact(Stub.TRANSACTION_OnReceiveElectricQuantity, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void OnOpenChannelState(int id, boolean state) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(id);
          _data.writeInt(((state)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_OnOpenChannelState, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void OnCloseChannelState(int id, boolean state) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(id);
          _data.writeInt(((state)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_OnCloseChannelState, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTransactionDataResponse(int id, byte[] data, boolean responseState) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(id);
          // The bytes go before the status flag because onTransact reads them in this order.
          _data.writeByteArray(data);
          _data.writeInt(((responseState)?(1):(0)));
          mRemote.transact(Stub.TRANSACTION_onTransactionDataResponse, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order, and both apps must agree
     * on every number. Inserting or reordering a method would make each side run the wrong
     * handler. For example, onTransactionDataResponse is FIRST_CALL_TRANSACTION + 5, and its
     * arguments would be misread as another callback's.
     */
    static final int TRANSACTION_onDeviceStateUpdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_OnDeviceInformationReady = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_OnReceiveElectricQuantity = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_OnOpenChannelState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_OnCloseChannelState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_onTransactionDataResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
  }
  /** The watch's link state; true once it has switched to the fast connection. */
  public void onDeviceStateUpdate(boolean deviceState) throws android.os.RemoteException;
  public void OnDeviceInformationReady(boolean deviceInformationReady) throws android.os.RemoteException;
  /** The watch's battery level. */
  public void OnReceiveElectricQuantity(int electricQuantity) throws android.os.RemoteException;
  /** The answer to the openChannel request with this id. */
  public void OnOpenChannelState(int id, boolean state) throws android.os.RemoteException;
  /** The answer to the closeChannel request with this id. */
  public void OnCloseChannelState(int id, boolean state) throws android.os.RemoteException;
  /** The card's reply (data and status word) to the sendTransactionData request with this id. */
  public void onTransactionDataResponse(int id, byte[] data, boolean responseState) throws android.os.RemoteException;
}
