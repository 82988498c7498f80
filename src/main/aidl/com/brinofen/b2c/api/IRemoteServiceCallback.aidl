package com.brinofen.b2c.api;

import android.os.Bundle;

interface IRemoteServiceCallback {
    void launchActivity(String pkgName, String clsName, int callingPid, in Bundle data);
    void notifyResult(int resultCode);
}
