package app.openid;

import android.os.IBinder;
import android.os.IInterface;

public interface IOpenID extends IInterface {
    public static abstract class Stub extends android.os.Binder implements IOpenID {
        /**
         * Returns null for a null binder; callers must check before use.
         */
        public static IOpenID asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A binder from the same process answers with its local object, so calls skip
            // parceling; otherwise a Proxy sends each call across processes.
            final android.os.IInterface iin = obj.queryLocalInterface("com.heytap.openid.IOpenID");
            if (((iin != null) && (iin instanceof IOpenID))) {
                return ((IOpenID) iin);
            }
            return new IOpenID.Stub.Proxy(obj);
        }

        public static class Proxy implements IOpenID {
            public Proxy(IBinder remote) { this.remote = remote; }

            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Blocking remote call; the argument order must match the order the service reads
             * them.
             */
            public java.lang.String getOpenId(java.lang.String pkgName, java.lang.String apilvl,
                    java.lang.String sign) {
                try {
                    final android.os.Parcel _data = android.os.Parcel.obtain();
                    final android.os.Parcel _reply = android.os.Parcel.obtain();
                    java.lang.String _result;
                    try {
                        // The token must equal the descriptor used in asInterface, or the remote
                        // side rejects the transaction.
                        _data.writeInterfaceToken("com.heytap.openid.IOpenID");
                        _data.writeString(pkgName);
                        _data.writeString(apilvl);
                        _data.writeString(sign);
                        // Transaction code 1 selects getOpenId on the remote side; flag 0 waits
                        // for the reply.
                        remote.transact(1, _data, _reply, 0);
                        // Rethrows any exception the remote side wrote into the reply before the
                        // result is read.
                        _reply.readException();
                        _result = _reply.readString();
                    } finally {
                        // Both parcels come from a pool and are recycled even when transact or
                        // reading fails.
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable thrown) {
                    // A RemoteException or other failure reaches the caller unwrapped, even though
                    // the method declares none.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows checked exceptions such as RemoteException without declaring them
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
