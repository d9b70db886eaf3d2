// Stand-in for the terminal's palm service SDK: service, licence and init state listener.
package com.quanetia.edk.palm.lib;

public interface IPalmRemoteStateListener {
    void onServiceConnected();

    void onServiceDisconnected();

    void onLicenseActivatedState(boolean isActivated);

    void onInitState(boolean state);
}
