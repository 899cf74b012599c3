package com.sdk7477.api;

/**
 * Stand-in for the 7477 SDK's result listener: a status (2000 success, 2001 failure, 2002 cancel) and its data.
 */
public interface CallbackListener<T> {
    void callback(int status, T data);
}
