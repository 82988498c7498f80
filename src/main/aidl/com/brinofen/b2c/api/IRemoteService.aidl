package com.brinofen.b2c.api;

import com.brinofen.b2c.api.IRemoteServiceCallback;

interface IRemoteService {
    void registerCallback(IRemoteServiceCallback callback);
    void unregisterCallback(IRemoteServiceCallback callback);
    String sendRequest(String request);
}
