/*
 * Defines a Binder contract for a tracker display with four calls: show a TrackerData, hide, set
 * an int type, and clear. On the calling side, Proxy writes the interface token and the arguments
 * into a Parcel and sends a fixed transaction code. On the receiving side, Stub.onTransact matches
 * that code, checks the token, reads the arguments in the same order and calls the abstract method
 * on itself. The descriptor, the codes and the argument layout must match on both ends. Each call
 * blocks until the reply arrives, so that a remote exception can be rethrown to the caller.
 */
package app.tracker.display;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.lorvodex.trackview.view.TrackerData;

public interface ITrackerView extends IInterface {

    abstract class Stub extends Binder implements ITrackerView {
        /**
         * Proxy writes this string as the interface token, and each Stub handler checks it with
         * enforceInterface, which throws when the tokens differ; asInterface also uses it for the
         * same-process lookup.
         */
        private final static String DESCRIPTOR = "com.lorvodex.trackview.view.ITrackerView";

        /**
         * The codes run from FIRST_CALL_TRANSACTION plus 0 to plus 3; a peer built with other
         * numbering would have its calls dispatched to the wrong method.
         */
        static final int TRANSACTION_setType = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_clear = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_show = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_hide = (IBinder.FIRST_CALL_TRANSACTION + 3);

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in the same
            // process return it, so local callers skip parceling entirely.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ITrackerView interface,
         * generating a proxy if needed.
         */
        public static ITrackerView asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process this finds the Stub itself and returns it cast; across processes
            // it yields null and the binder is wrapped in a new Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ITrackerView))) {
                return ((ITrackerView) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // For example, code FIRST_CALL_TRANSACTION + 2 routes to onShowTransact, which
            // unparcels the data and calls show.
            switch (code) {
                case TRANSACTION_setType: {
                    return onSetTypeTransact(code, data, reply, flags);
                }
                case TRANSACTION_clear: {
                    return onClearTransact(code, data, reply, flags);
                }
                case TRANSACTION_show: {
                    return onShowTransact(code, data, reply, flags);
                }
                case TRANSACTION_hide: {
                    return onHideTransact(code, data, reply, flags);
                }
                // Answers a descriptor query by writing the interface name into the reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                default: {
                    // Codes not listed here fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private boolean onSetTypeTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            this.setType(_arg0);
            // Marks the reply as successful; Proxy's readException reads this header before
            // anything else.
            reply.writeNoException();
            return true;
        }

        private boolean onClearTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface(DESCRIPTOR);
            this.clear();
            reply.writeNoException();
            return true;
        }

        private boolean onShowTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface(DESCRIPTOR);
            TrackerData _arg0 = null;
            // A nullable argument is sent as a marker int: 1 followed by the object's fields, or 0
            // alone for null, mirroring Proxy.show.
            if (0 != data.readInt()) {
                _arg0 = TrackerData.CREATOR.createFromParcel(data);
            }
            this.show(_arg0);
            reply.writeNoException();
            return true;
        }

        private boolean onHideTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface(DESCRIPTOR);
            this.hide();
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements ITrackerView {

            private IBinder remote;
            private final static String DESCRIPTOR = "com.lorvodex.trackview.view.ITrackerView";

            public Proxy(IBinder mRemote) {
                this.remote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setType(int type) throws RemoteException {
                // Parcels come from a shared pool and are returned in finally, even when transact
                // throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    // Flag 0 makes the call wait for the reply, and readException then rethrows
                    // any exception the other side wrote.
                    this.remote.transact(TRANSACTION_setType, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void clear() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_clear, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void show(TrackerData trackerData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // For example, a null trackerData sends only the int 0, which the Stub turns
                    // back into a null argument.
                    if (trackerData != null) {
                        _data.writeInt(1);
                        trackerData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_show, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void hide() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_hide, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * 显示
     */
    void show(TrackerData trackerData) throws RemoteException;

    /**
     * 隐藏
     */
    void hide() throws RemoteException;

    /**
     * 设置埋点的类型：客户端/H5/RN
     */
    void setType(int type) throws RemoteException;

    /**
     * 清空数据
     */
    void clear() throws RemoteException;
}
