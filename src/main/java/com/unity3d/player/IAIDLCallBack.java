/*
 * Defines a Binder interface with two calls: one sends a string to the receiving side, the other
 * fetches a string from it. Stub is the receiving side: onTransact checks the interface token,
 * picks the method by transaction code and writes a no-exception header plus any result into the
 * reply. asInterface returns the same-process object when one is registered under the descriptor;
 * otherwise it wraps the binder in Proxy, which writes arguments into parcels and calls transact.
 * A static fallback, settable at most once with a non-null value, is called by Proxy when transact
 * returns false.
 */
package com.unity3d.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAIDLCallBack extends IInterface {

    void main2Unity(String str) throws RemoteException;

    String getAppManagerCurrentActivityName() throws RemoteException;


    public static abstract class Stub extends Binder implements IAIDLCallBack {
        private static final String DESCRIPTOR = "com.unity3d.player.IAIDLCallBack";
        /**
         * Stub and Proxy must agree on these codes, so changing an offset changes the wire
         * protocol; main2Unity is FIRST_CALL_TRANSACTION and the getter is the next code.
         */
        static final int TRANSACTION_main2Unity = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getAppManagerCurrentActivityName = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAIDLCallBack asInterface(IBinder iBinder) {

            if (iBinder == null) {
                return null;
            }

            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object under this descriptor that is not an IAIDLCallBack is treated like a
            // remote binder and wrapped in a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IAIDLCallBack)) {
                return new Proxy(iBinder);
            }
            return (IAIDLCallBack) queryLocalInterface;
        }

        public boolean onTransact(int transactionCode, Parcel data, Parcel reply, int flags)
                throws RemoteException {

            switch (transactionCode) {
                // Descriptor queries are answered without enforceInterface, because the caller
                // sends no token for them.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getAppManagerCurrentActivityName: {
                    // enforceInterface throws a SecurityException if the token the caller wrote
                    // does not match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    String val = getAppManagerCurrentActivityName();
                    // The no-exception header must come before the string, because Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(val);
                    return true;
                }
                case TRANSACTION_main2Unity: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    main2Unity(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not listed here go to Binder, which handles its own standard codes and
                    // returns false for the rest.
                    return super.onTransact(transactionCode, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IAIDLCallBack {
            /**
             * Static, so one fallback is shared by every Proxy; it is written only through
             * Stub.setDefaultImpl.
             */
            public static IAIDLCallBack sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void main2Unity(String str) throws RemoteException {

                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeString(str);
                    // The fallback runs only when transact returns false and a fallback is set;
                    // otherwise readException rethrows any exception the remote side wrote.
                    if (this.mRemote.transact(TRANSACTION_main2Unity, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().main2Unity(str);
                    }
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            public String getAppManagerCurrentActivityName() throws RemoteException {

                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                String val;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(TRANSACTION_getAppManagerCurrentActivityName, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        // The reply is read in the order onTransact wrote it: exception header
                        // first, then the string.
                        val = obtain2.readString();
                    } else {
                        val = Stub.getDefaultImpl().getAppManagerCurrentActivityName();
                    }
                    return val;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static boolean setDefaultImpl(IAIDLCallBack iMain2UnityCallbackInterface) {

            // A second call throws even if its argument is null; a null first argument returns
            // false and leaves the slot empty.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }

            if (iMain2UnityCallbackInterface != null) {
                Proxy.sDefaultImpl = iMain2UnityCallbackInterface;
                return true;
            }
            return false;
        }

        public static IAIDLCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Ignores main2Unity strings, and returns null from both asBinder and the getter.
     */
    static class Default implements IAIDLCallBack {

        public IBinder asBinder() {
            return null;
        }

        public void main2Unity(String str) throws RemoteException {
        }

        public String getAppManagerCurrentActivityName() throws RemoteException {
            return null;
        }
    }
}
