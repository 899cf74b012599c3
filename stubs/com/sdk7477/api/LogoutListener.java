package com.sdk7477.api;

/**
 * Stand-in for the 7477 SDK's logout listener.
 */
public interface LogoutListener {
    void onLogoutSuccess();

    void onLogoutError(String reason);
}
