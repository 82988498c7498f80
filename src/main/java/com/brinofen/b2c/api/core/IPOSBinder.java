/*
 * Binds to a remote payment service and sends it one request string on a worker thread, then
 * passes the reply to sendResult with the caller's type and Handler. The shared lock and the
 * remoteService field hand the connection from the main thread to the worker. onServiceConnected
 * publishes the interface and notifies under the lock, while the worker waits in a loop until the
 * field is set. While a request runs, the remote side can call launchActivity, which starts an
 * activity in another package for a result on the hosting Activity. The bound flag guards unbind,
 * so after a successful unbind a repeated call does nothing.
 */
package com.brinofen.b2c.api.core;

import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.brinofen.b2c.api.IRemoteService;
import com.brinofen.b2c.api.IRemoteServiceCallback;

/**
 * The binder between A and B application.
 */
public class IPOSBinder extends IPOSBase {

    /**
     * remote lock.
     */
    Integer lock = 0;

    /**
     * remote service.
     */
    IRemoteService remoteService = null;
    /**
     * the flag that indicates whether the service is bound or not.
     */
    private boolean bound;

    /**
     * the service connection.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The worker in startPayment waits on this same monitor, so the field is assigned and
            // notify is called while holding it; the waiter re-checks the field in its loop.
            synchronized (lock) {
                remoteService = IRemoteService.Stub.asInterface(service);
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the field null, unbind skips unregisterCallback and only unbinds.
            remoteService = null;
        }
    };

    /**
     * Returns the inherited tag, which the constructor sets to this class's fully qualified name;
     * the worker thread uses it for error logs.
     */
    protected final String getLogTag() {
        return tag;
    }

    public IPOSBinder(Context context) {
        super(context);
        tag = IPOSBinder.class.getName();
    }

    /**
     * callback from the remote service.
     */
    IRemoteServiceCallback remoteCallback = new IRemoteServiceCallback.Stub() {

        @Override
        public final void launchActivity(final String pkgName, final String clsName,
                      final int callingPid, final Bundle data) {
            Intent intentForStartingB = new Intent("android.intent.action.MAIN");
            // A null bundle from the remote side is replaced by an empty one, so the calling pid
            // can still be stored under "CallingPid".
            Bundle remoteData = data == null ? new Bundle() : data;

            try {
                remoteData.putInt("CallingPid", callingPid);
                intentForStartingB.putExtras(remoteData);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The dialog is dismissed from a newly started thread rather than inline, and the
            // activity launch below does not wait for it.
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                }
            };
            new Thread(r).start();

            // The explicit package and class come from the remote service. The cast requires the
            // constructor's Context to be an Activity, because any other Context throws
            // ClassCastException inside this callback.
            intentForStartingB.setClassName(pkgName, clsName);
            ((Activity) getContext()).startActivityForResult(intentForStartingB, 619067);
        }

        // The result code is ignored.
        @Override
        public final void notifyResult(int resultCode) throws RemoteException {
        }
    };

    /**
     * start another process.
     *
     * @param input the input data.
     * @param type  the start new process type.
     * @param h     the handler.
     */
    public final void startPayment(final String input, final int type, final Handler h) {
        showDialog(401, new String[]{"提示", "正在发送支付请求,请稍侯..."});
        // The action is IRemoteService's fully qualified name, and setPackage pins resolution to
        // one package, as bindService requires explicit intents on Android 5.0 and later.
        Intent i = new Intent(IRemoteService.class.getName());
        i.setPackage("com.brinofen.ipos2");
        boolean ok = getContext().bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
        // bound is set before the result is checked, so unbind on the failure path still calls
        // unbindService.
        bound = true;
        // On failure the method returns after closing the dialog, and the handler gets no message
        // from here.
        if (!ok) {
            unbind();
            dismissDialog();
            return;
        }
        // wait for the connection, then send the request and hand the result to the handler
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (lock) {
                        // There is no timeout, so the thread stays in this loop until
                        // onServiceConnected sets the field.
                        while (remoteService == null) {
                            lock.wait();
                        }
                    }
                    try {
                        // Registering before sendRequest lets the remote side call launchActivity
                        // during the request. A failed registration is only printed, and the
                        // request is still sent.
                        remoteService.registerCallback(remoteCallback);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    // This blocks the worker until the remote service returns the output string.
                    String output = remoteService.sendRequest(input);
                    // The connection is released before the result is delivered; the later unbind
                    // in finally then finds bound false and does nothing.
                    unbind();
                    sendResult(type, output, h);
                } catch (Exception ex) {
                    ex.printStackTrace(System.out);
                    Log.e(getLogTag(), ex.toString());
                } finally {
                    // On every path the interface is cleared, so the next startPayment waits for a
                    // fresh connection instead of reusing the old binder.
                    unbind();
                    remoteService = null;
                    dismissDialog();
                }
            }
        }).start();
    }

    /**
     * unbind the service.
     */
    public final void unbind() {
        try {
            // The guard keeps a second call from invoking unbindService again; unbindService
            // throws IllegalArgumentException for a connection that is not bound.
            if (bound) {
                if (remoteService != null) {
                    try {
                        remoteService.unregisterCallback(remoteCallback);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // bound is cleared only after unbindService returns; if it throws, the outer catch
                // prints the trace and bound stays true.
                getContext().unbindService(serviceConnection);
                bound = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * release the service.
     */
    public final void release() {
        // Only unbinds; it neither clears remoteService nor stops a running worker thread.
        unbind();
    }
}
