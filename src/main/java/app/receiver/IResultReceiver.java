/*
 * Binder interface with one call that delivers an int result code and an optional Bundle, either
 * in-process or across processes. ParcelUtils writes a 1 or 0 marker before a Parcelable so that
 * null can cross a Parcel. ResultReceiverStub is the receiving side: it registers under DESCRIPTOR
 * and decodes transaction 1 into onReceiveResult. asInterface returns the local object or a
 * ResultReceiverProxy for a raw IBinder. The proxy must write what onTransact reads, in the same
 * order: interface token, result code, then the marked Bundle.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    /**
     * Stub and proxy both use this string as the interface token, so it must match on both ends.
     * The replace turns the dollar signs into dots.
     */
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;

    class ParcelUtils {
        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return readNullableParcelable(parcel, creator);
        }

        public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
            writeNullableParcelable(parcel, parcelable, flags);
        }

        public static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        public static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T parcelable, int flags) {
            if (parcelable != null) {
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
                return;
            }
            parcel.writeInt(0);
        }
    }

    abstract class ResultReceiverStub extends Binder implements IResultReceiver {

        public static IResultReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, so calls go to it
            // directly without parceling. Otherwise a proxy wraps the remote binder.
            IInterface queryLocalInterface = obj.queryLocalInterface(IResultReceiver.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IResultReceiver)) {
                return new ResultReceiverProxy(obj);
            }
            return (IResultReceiver) queryLocalInterface;
        }

        public ResultReceiverStub() {
            attachInterface(this, IResultReceiver.DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = IResultReceiver.DESCRIPTOR;
            // Only codes in the user call range, 1 to IBinder.LAST_CALL_TRANSACTION, carry an
            // interface token, so the token is checked only there. A mismatch throws
            // SecurityException.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            // Interface descriptor query
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            } else if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            } else {
                onReceiveResult(data.readInt(), (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                return true;
            }
        }

        public static class ResultReceiverProxy implements IResultReceiver {
            public IBinder remote;

            public ResultReceiverProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(IResultReceiver.DESCRIPTOR);
                    _data.writeInt(resultCode);
                    ParcelUtils.writeParcelable(_data, resultData, 0);
                    // Code 1 matches the branch in onTransact. Flag 1 is FLAG_ONEWAY, so the call
                    // returns without waiting and no reply parcel is needed.
                    this.remote.transact(1, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
