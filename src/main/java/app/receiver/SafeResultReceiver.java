/*
 * Parcelable result receiver whose send() reaches the object that was parceled, across processes
 * through Binder. writeToParcel creates a LocalReceiver stub on first use and writes its binder.
 * The Parcel constructor reads that binder back through asInterface, so the unparceled copy
 * forwards send() over it. The stub then runs onReceiveResult on the handler if one is set, or
 * directly otherwise.
 */
package app.receiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

@SuppressLint({"BanParcelableUsage"})
public class SafeResultReceiver implements Parcelable {
    public static final Creator<SafeResultReceiver> CREATOR = new Creator<SafeResultReceiver>() {
        @Override
        public SafeResultReceiver createFromParcel(Parcel in) {
            return new SafeResultReceiver(in);
        }

        @Override
        public SafeResultReceiver[] newArray(int size) {
            return new SafeResultReceiver[size];
        }
    };
    public final Handler handler;
    // Not final because writeToParcel fills it in the first time the object is parceled.
    public IResultReceiver receiver;
    public final boolean synchronous;

    public SafeResultReceiver(Parcel in) {
        // Instances read from a parcel have no handler and are not synchronous, so their send()
        // always goes through the binder.
        synchronous = false;
        handler = null;
        this.receiver = IResultReceiver.ResultReceiverStub.asInterface(in.readStrongBinder());
    }

    // Does nothing here; a result only has an effect when a subclass overrides this.
    public void onReceiveResult(int resultCode, Bundle resultData) {}

    public void send(int resultCode, Bundle resultData) {
        if (this.synchronous) {
            if (this.handler != null) {
                this.handler.post(new DeliveryRunnable(resultCode, resultData));
                return;
            } else {
                onReceiveResult(resultCode, resultData);
                return;
            }
        } else {
            IResultReceiver iResultReceiver = this.receiver;
            // A null receiver drops the result silently, and so does a RemoteException from a
            // failing remote.
            if (iResultReceiver != null) {
                try {
                    iResultReceiver.onReceiveResult(resultCode, resultData);
                } catch (RemoteException remoteException) {
                    /* Ignored */
                }
            }
        }
    }

    public class DeliveryRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public DeliveryRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(this.resultCode, this.resultData);
        }
    }

    public class LocalReceiver extends IResultReceiver.ResultReceiverStub {
        public LocalReceiver() {
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new DeliveryRunnable(resultCode, resultData));
            } else {
                SafeResultReceiver.this.onReceiveResult(resultCode, resultData);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock keeps two threads that parcel at once from creating two different stubs, so
        // every parcel carries the same binder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new LocalReceiver();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }
}
