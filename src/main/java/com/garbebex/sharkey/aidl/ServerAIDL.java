/*
 * Hand-written in the form the aidl tool generates from ServerAIDL.aidl: the watch app's service,
 * which holds the Bluetooth link to the watch. The channel requests return an id at once (-1 when
 * the channel is busy) and are answered later through the ClientAIDL given to InitialServerInfor.
 */
package com.garbebex.sharkey.aidl;
/**
 * Defines the request side of the watch service: querying link, channel and battery state, opening
 * and closing the card channel, sending APDUs and fetching device details. A client first
 * registers its ClientAIDL through InitialServerInfor, and the callback's binder travels inside
 * the parcel so the service can later call back into the client's process. Methods that return a
 * value write it into the reply after the no-exception header, and the Proxy reads the header,
 * then the value. The channel and APDU methods return only a request id, and the outcome arrives
 * later on the registered callback carrying the same id.
 */
public interface ServerAIDL extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.garbebex.sharkey.aidl.ServerAIDL
  {
    /**
     * Must equal the service's own descriptor, because enforceInterface compares it against the
     * token every Proxy call writes first.
     */
    private static final java.lang.String DESCRIPTOR = "com.garbebex.sharkey.aidl.ServerAIDL";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Lets asInterface on this binder return the service object itself within its own process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.garbebex.sharkey.aidl.ServerAIDL interface,
     * generating a proxy if needed.
     */
    public static com.garbebex.sharkey.aidl.ServerAIDL asInterface(android.os.IBinder obj)
    {
      // A null binder yields null rather than a Proxy, so callers must check the result.
      if ((obj==null)) {
        return null;
      }
      // A match means client and service share a process, so calls skip parcels entirely.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.garbebex.sharkey.aidl.ServerAIDL))) {
        return ((com.garbebex.sharkey.aidl.ServerAIDL)iin);
      }
      return new com.garbebex.sharkey.aidl.ServerAIDL.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Runs on a binder thread of the service's process, so implementations may be entered by
     * several callers at once. Each case reads arguments in the order the Proxy wrote them and
     * replies with the no-exception header followed by any result.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_InitialServerInfor:
        {
          data.enforceInterface(descriptor);
          com.garbebex.sharkey.aidl.ClientAIDL _arg0;
          // Turns the passed binder back into a ClientAIDL. This is the client's own Stub when
          // both sides share a process, otherwise a Proxy that calls across, and a null binder
          // gives null.
          _arg0 = com.garbebex.sharkey.aidl.ClientAIDL.Stub.asInterface(data.readStrongBinder());
          this.InitialServerInfor(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_queryChannelState:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.queryChannelState();
          reply.writeNoException();
          // The header must come before the result because the Proxy calls readException before
          // readInt.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_openChannel:
        {
          data.enforceInterface(descriptor);
          int _result = this.openChannel();
          reply.writeNoException();
          // The id goes back at once, while the channel's real outcome follows later on
          // OnOpenChannelState.
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_closeChannel:
        {
          data.enforceInterface(descriptor);
          int _result = this.closeChannel();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_sendTransactionData:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          byte[] _arg1;
          // The type comes first, then the APDU bytes, matching the write order in the Proxy's
          // sendTransactionData.
          _arg1 = data.createByteArray();
          int _result = this.sendTransactionData(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_queryElectricQuantity:
        {
          data.enforceInterface(descriptor);
          // Void calls still write the header so the blocked caller receives a normal reply.
          this.queryElectricQuantity();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_OnStartRecharge:
        {
          data.enforceInterface(descriptor);
          this.OnStartRecharge();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_queryBluetoothState:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.queryBluetoothState();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getDeviceInformation:
        {
          data.enforceInterface(descriptor);
          java.util.Map _result = this.getDeviceInformation();
          reply.writeNoException();
          // writeMap flattens the map, so its keys and values must be types Parcel can write, or
          // writing fails.
          reply.writeMap(_result);
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Caller-side view of the remote service. Every method is one blocking transact on mRemote,
     * with parcels returned to the pool in finally.
     */
    private static class Proxy implements com.garbebex.sharkey.aidl.ServerAIDL
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void InitialServerInfor(com.garbebex.sharkey.aidl.ClientAIDL client) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Sends the callback's binder, not the object itself. A null client goes as a null
          // binder, which the service side turns back into null.
          _data.writeStrongBinder((((client!=null))?(client.asBinder()):(null)));
          // Blocks until the service's InitialServerInfor returns, so the callback is registered
          // before any later request is sent.
          mRemote.transact(Stub.TRANSACTION_InitialServerInfor, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean queryChannelState() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_queryChannelState, _data, _reply, 0);
          _reply.readException();
          // Nonzero means true, matching the 1/0 written in onTransact.
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int openChannel() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_openChannel, _data, _reply, 0);
          _reply.readException();
          // The value is read after readException, so a failure reported by the service throws
          // instead of returning an int.
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int closeChannel() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_closeChannel, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int sendTransactionData(int type, byte[] data) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          // The array is length-prefixed, so the service's createByteArray restores its exact
          // size.
          _data.writeByteArray(data);
          mRemote.transact(Stub.TRANSACTION_sendTransactionData, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void queryElectricQuantity() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_queryElectricQuantity, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void OnStartRecharge() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_OnStartRecharge, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean queryBluetoothState() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_queryBluetoothState, _data, _reply, 0);
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.util.Map getDeviceInformation() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.util.Map _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          mRemote.transact(Stub.TRANSACTION_getDeviceInformation, _data, _reply, 0);
          _reply.readException();
          // The Proxy's own class loader is used to resolve any Parcelable or Serializable values
          // inside the map, so their classes must be visible to it.
          java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
          // readHashMap always builds a HashMap, whatever Map type the service wrote.
          _result = _reply.readHashMap(cl);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
    /**
     * Offsets in declaration order that the service app must share exactly, so methods must not be
     * reordered or inserted before others. For example, getDeviceInformation is
     * FIRST_CALL_TRANSACTION + 8.
     */
    static final int TRANSACTION_InitialServerInfor = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_queryChannelState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_openChannel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_closeChannel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_sendTransactionData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_queryElectricQuantity = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_OnStartRecharge = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_queryBluetoothState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_getDeviceInformation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
  }
  /** Registers the client's callbacks; every later answer goes there. */
  public void InitialServerInfor(com.garbebex.sharkey.aidl.ClientAIDL client) throws android.os.RemoteException;
  /** Whether the channel to the watch's card is open. */
  public boolean queryChannelState() throws android.os.RemoteException;
  /** Returns the request id, or -1 when busy; answered by OnOpenChannelState. */
  public int openChannel() throws android.os.RemoteException;
  /** Returns the request id, or -1 when busy; answered by OnCloseChannelState. */
  public int closeChannel() throws android.os.RemoteException;
  /** Sends an APDU (type 8); returns the request id, or -1 when busy; answered by onTransactionDataResponse. */
  public int sendTransactionData(int type, byte[] data) throws android.os.RemoteException;
  /** Answered by OnReceiveElectricQuantity. */
  public void queryElectricQuantity() throws android.os.RemoteException;
  /** Asks the watch for its fast connection; answered by onDeviceStateUpdate. */
  public void OnStartRecharge() throws android.os.RemoteException;
  /** Whether the watch's Bluetooth link is up. */
  public boolean queryBluetoothState() throws android.os.RemoteException;
  /** The watch's details; the key "DeviceName" holds its name. */
  public java.util.Map getDeviceInformation() throws android.os.RemoteException;
}
