/*
 * Base for client-side Binder proxies. Subclasses get a request parcel stamped with the interface
 * descriptor from createRequestParcel, fill it, and hand it to transact with a method code.
 * transact calls the remote binder synchronously and surfaces any exception the remote side wrote
 * into the reply.
 */
package app.util2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {

  protected BinderProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  protected final Parcel createRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  protected final void transact(int method, Parcel data) {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(method, data, reply, /* flags= */ 0);
      reply.readException();

    } catch (RemoteException e) {
      // Rethrown unchecked so callers need not declare RemoteException.
      throw sneakyThrow(e);
    } finally {
      // This also recycles the caller's data parcel, so it must not be used after transact
      // returns.
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private final IBinder remote;
  private final String descriptor;
}
