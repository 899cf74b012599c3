package com.sdk7477.api;

/**
 * Stand-in for the 7477 SDK's init listener.
 */
public interface InitListener {
    void onInitComplete();

    void onInitError();
}
