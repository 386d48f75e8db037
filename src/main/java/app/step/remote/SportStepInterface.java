/*
 * Defines a cross-process interface over Android Binder with four calls: step count, distance,
 * calories and device name. A service subclasses SportStepStub and implements the four methods. A
 * client passes the IBinder it receives to asInterface and makes calls on the result. In the same
 * process that result is the stub itself; otherwise it is a SportStepProxy, which writes the
 * descriptor token, sends a numbered transaction and reads the reply that onTransact writes. Both
 * sides must use the same numbers: 1 for step count, 2 for distance, 3 for calories, 4 for device
 * name.
 */
package app.step.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SportStepInterface extends IInterface {
    int getStepCount() throws RemoteException;

    String getDistance() throws RemoteException;

    String getDeviceName() throws RemoteException;

    String getCalories() throws RemoteException;

    abstract class SportStepStub extends Binder implements SportStepInterface {
        public SportStepStub() {
            // Registers this object under the descriptor, so queryLocalInterface on it returns the
            // object itself within the same process.
            attachInterface(this, "com.today.step.lib.ISportStepInterface");
        }

        /**
         * A null binder gives null. A local object registered under the descriptor is returned as
         * it is, so calls skip parceling. Any other binder is wrapped in a new proxy, so each call
         * here with a remote binder creates a fresh proxy.
         */
        public static SportStepInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.today.step.lib.ISportStepInterface");
                return (iin != null && iin instanceof SportStepInterface) ? (SportStepInterface) iin : new SportStepProxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String result;
            int stepCount;
            // Codes 3 and 4 map to getCalories and getDeviceName, in that order, matching the
            // proxy's transact codes below.
            switch(code) {
                case 1:
                    // Rejects a parcel whose leading token differs from the descriptor, which each
                    // proxy method writes first.
                    data.enforceInterface("com.today.step.lib.ISportStepInterface");
                    stepCount = this.getStepCount();
                    // The no-exception marker goes before the value because the proxy calls
                    // readException before reading it. Swapping the two would shift what the proxy
                    // reads.
                    reply.writeNoException();
                    reply.writeInt(stepCount);
                    return true;
                case 2:
                    data.enforceInterface("com.today.step.lib.ISportStepInterface");
                    result = this.getDistance();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case 3:
                    data.enforceInterface("com.today.step.lib.ISportStepInterface");
                    result = this.getCalories();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case 4:
                    data.enforceInterface("com.today.step.lib.ISportStepInterface");
                    result = this.getDeviceName();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case INTERFACE_TRANSACTION:
                    // Interface descriptor query
                    reply.writeString("com.today.step.lib.ISportStepInterface");
                    return true;
                default:
                    // Codes not handled here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation that holds the remote binder and turns each interface method
         * into one transaction.
         */
        private static class SportStepProxy implements SportStepInterface {
            private IBinder remote;

            SportStepProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int getStepCount() throws RemoteException {
                // Parcels come from the shared pool and go back in the finally block, so they are
                // recycled even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("com.today.step.lib.ISportStepInterface");
                    // Flags of 0 make the call wait until the other side has written its reply.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows an exception written by the other side. On success the stub wrote
                    // none, so the int that follows is the step count.
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public String getDistance() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.today.step.lib.ISportStepInterface");
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public String getDeviceName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.today.step.lib.ISportStepInterface");
                    // Code 4 pairs with case 4 in onTransact, which calls getDeviceName. The
                    // number does not follow the order in which the methods are declared.
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public String getCalories() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.today.step.lib.ISportStepInterface");
                    // Code 3 pairs with case 3 in onTransact, which calls getCalories.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
