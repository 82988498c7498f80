package com.brinofen.b2c.api.core;

public interface InstallReceiverListener {

    /**
     * when the install state changed.
     *
     * @param stateChanged {@code true} if the package was added, otherwise {@code false}
     */
    public void onInstallStateChanged(boolean stateChanged);

}
