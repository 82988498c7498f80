/*
 * Gets the payment component ready and forwards a merchant request to IPOSBinder once it is
 * installed. startUpdate stores the request as pending, shows a cancellable dialog and runs
 * updateTask on a daemon thread. updateTask asks the update server for a version, then offers an
 * APK for install, flushes the pending request, or reports failure through the Handler. The
 * constructor registers InstallReceiver, whose callback updates ready and flushes the request, so
 * installing the component completes the pending payment. flushPendingRequest is synchronized and
 * clears the request, so each stored request goes to the binder at most once, and destroy must be
 * called to unregister the receiver.
 */
package com.brinofen.b2c.api.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.brinofen.b2c.api.util.IPOSHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class IPOSUtils extends IPOSBase implements InstallReceiverListener {
    /**
     * IPOSBinder.
     */
    private IPOSBinder binder;

    /**
     * the cache dir.
     */
    private File cacheDir;

    /**
     * the apk file path.
     */
    String apkPath;

    /**
     * the version name.
     */
    private String versionName;

    /**
     * the pending request from merchant's application.
     */
    private String pendingRequest;

    /**
     * the pending request type from merchant's application.
     */
    private int pendingType;

    /**
     * the pending request's handler.
     */
    Handler handler;

    /**
     * the network manager.
     */
    NetworkManager network;

    /**
     * the install receiver.
     */
    private InstallReceiver installReceiver;

    /**
     * the B component installed flag.
     */
    boolean ready = false;

    /**
     * the cancelled flag.
     */
    boolean cancelled = false;
    /**
     * the flag which indicates whether the bundled apk has been extracted.
     */
    private boolean apkExtracted = false;

    /**
     * initialize the version info.
     */
    private synchronized void initVersionInfo() {
        PackageInfo pi = findInstalledPackage();
        cacheDir = getContext().getCacheDir();
        // temp.apk in the cache dir is the single path shared by asset extraction, download and
        // the install dialog.
        apkPath = cacheDir.getAbsolutePath() + "/temp.apk";
        if (apkPath != null) {
            File apk = new File(apkPath);
            // A leftover APK from an earlier run is removed, so a stale file is never offered for
            // install.
            if (apk.exists()) {
                apk.delete();
            }
        }

        if (pi == null) {
            ready = false;
            apkExtracted = copyAsset("ipos_ii.apk", apkPath);
            if (!apkExtracted) {
                versionName = "0.0.0.1";
            } else {
                pi = getContext().getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
                versionName = pi.versionName + ".1";
            }
        } else {
            ready = true;
            versionName = pi.versionName + ".0";
        }
    }

    /**
     * query the update.
     *
     * @return the return data or null if there was any network exception.
     */
    final String queryUpdate() {
        // Any exception yields null, which updateTask treats the same as "no update offered".
        String retData = null;
        try {
            if (network == null) {
                // The manager is created lazily and kept, so the dialog's onCancel can cancel a
                // download in progress.
                network = new NetworkManager(getContext());
            }
            String requestUrl = IPOSHelper.getUpdateUrl(versionName);
            System.out.println("update requestUrl=" + requestUrl);
            retData = network.request(requestUrl, versionName, "3", "TEMP_UA01");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retData;
    }

    private PackageInfo findInstalledPackage() {
        try {
            PackageManager manager = getContext().getPackageManager();
            // This scans every installed package, comparing names ignoring case, and returns null
            // when none matches or when the package manager throws.
            List<PackageInfo> l = manager.getInstalledPackages(0);

            for (int i = 0; i < l.size(); i++) {
                PackageInfo pi = l.get(i);

                if (pi.packageName.equalsIgnoreCase("com.brinofen.ipos2")) {
                    return pi;
                }
            }
        } catch (Exception ie) {
            Log.e(tag, ie.toString());
        }
        return null;
    }

    // copy an asset into the given file
    private boolean copyAsset(String fromFile, String toFile) {
        InputStream fromStream = null;
        OutputStream output = null;
        try {
            fromStream = getContext().getAssets().open(fromFile);
            File dst = new File(toFile);
            dst.createNewFile();
            output = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            int count;
            // read returns -1 at end of stream, which ends the 1 KB copy loop.
            while ((count = fromStream.read(buffer)) > 0) {
                output.write(buffer, 0, count);
            }
            output.close();
            fromStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fromStream != null) {
                    fromStream.close();
                }
            } catch (IOException e) {
                // ignore
            }
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                // ignore
            }

        }
    }

    private Runnable updateTask = new Runnable() {
        public void run() {
            try {
                // A cancel before the thread starts skips the network query; finally still
                // dismisses the dialog.
                if (cancelled) {
                	return;
                }

                String updateUrl = queryUpdate();

                // The URL follows the 10-character "NEWVERURL=" prefix, so the reply
                // "NEWVERURL=abc" downloads from "abc".
                if (updateUrl != null && updateUrl.startsWith("NEWVERURL=")) {
                    String str = updateUrl.subSequence(10,
                            updateUrl.length()).toString();
                    // The download overwrites apkPath, which may already hold the extracted
                    // bundled APK.
                    boolean ret = network.download(str, apkPath);
                    if (ret && new File(apkPath).exists()) {
                        showDialog(0x193, apkPath);
                    } else if (cancelled) {
                        // the user cancelled the download; onCancel has told the caller
                    } else if (ready) {
                        // The download failed but the component is installed, so the payment goes
                        // ahead with the installed version.
                        flushPendingRequest();
                    } else {
                        notifyFailure();
                    }
                } else {
                    // This branch covers both a null reply (network error) and a reply without a
                    // download URL.
                    if (ready) {
                        // the B component has been existed.
                        flushPendingRequest();
                    } else {
                        // The bundled APK is offered only if copyAsset succeeded; otherwise the
                        // caller gets the cancel message.
                        if (new File(apkPath).exists()) {
                            showDialog(0x193, apkPath);
                        } else {
                        	notifyFailure();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dismissDialog();
            }
        }
    };

    /**
     * IPOSUtils.
     *
     * @param context the activity context.
     */
    public IPOSUtils(Context context) {
        super(context);

        tag = IPOSUtils.class.getName();
        instance = this;
        // The binder shares this Context, which its launchActivity callback casts to Activity.
        binder = new IPOSBinder(context);
        IntentFilter localIntentFilter = new IntentFilter(
                "android.intent.action.PACKAGE_ADDED");
        localIntentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry a "package:" data URI, and the filter matches them only when
        // this scheme is declared.
        localIntentFilter.addDataScheme("package");
        installReceiver = new InstallReceiver();
        installReceiver.setListener(this);
        context.registerReceiver(installReceiver, localIntentFilter);
    }

    /**
     * start the update task.
     *
     * @param request the request string.
     * @param h       the handler.
     */
    public final synchronized void startUpdate(final String request, final Handler h) {
        // Each call re-reads the install state and version and deletes temp.apk before the new
        // task starts.
        initVersionInfo();
        handler = h;
        pendingType = 622890;
        pendingRequest = request;
        // Resetting the flag keeps an earlier cancel from stopping the new task.
        cancelled = false;

        showDialog(404, new Object[]{"提示",
                "正在初始化安全支付组件, 如果是第一次使用,该过程可能比较长,请耐心等待...",
                new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        // The flag makes updateTask take its silent cancelled branch, so the
                        // handler receives 619068 only from here.
                        cancelled = true;
                        if (network != null) {
                        	network.cancel();
                        }
                        if (handler != null) {
                        	handler.sendEmptyMessage(619068);
                        }
                    }
                }});

        Thread updateThread = new Thread(updateTask);
        // As a daemon, the update thread does not keep the JVM alive.
        updateThread.setDaemon(true);
        updateThread.setPriority(Thread.NORM_PRIORITY);
        updateThread.start();
    }

    /**
     * when the install state changed.
     *
     * @param stateChanged {@code true} if the package was added, otherwise {@code false}
     */
    @Override
    public final void onInstallStateChanged(boolean stateChanged) {
        // ready follows the last broadcast, so a removal makes flushPendingRequest hold the
        // request.
        ready = stateChanged;
        try {
            if (stateChanged) {
                flushPendingRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flush the pending request.
     */
    public final synchronized void flushPendingRequest() {
        // Both checks are needed. Clearing the field means a second trigger from updateTask or an
        // install broadcast does not start a second payment.
        if (pendingRequest != null && ready) {
            binder.startPayment(pendingRequest, pendingType, handler);
            pendingRequest = null;
        }
    }

    public final void destroy() {
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is logged here.
            getContext().unregisterReceiver(installReceiver);
        } catch (Exception e) {
            Log.e(tag, e.toString());
        }

        if (binder != null) {
            binder.release();
            binder = null;
        }
    }

    /**
     * tell the caller that the component can't be had.
     */
    final void notifyFailure() {
        // Failure uses the same message code 619068 as a user cancel, so the handler receives the
        // same message for both.
        sendCancelMessage();
    }

    /**
     * send the cancel message.
     */
    public final void sendCancelMessage() {
        // Without a handler set, no message is sent.
        if (handler != null) {
            handler.sendEmptyMessage(619068);
        }
    }
}
