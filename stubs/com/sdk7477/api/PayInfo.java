package com.sdk7477.api;

/**
 * Stand-in for the 7477 SDK's payment result.
 */
public class PayInfo {
    private final String orderId;
    private final int money;

    PayInfo(String orderId, int money) {
        this.orderId = orderId;
        this.money = money;
    }

    @Override
    public String toString() {
        return "PayInfo{orderId=" + orderId + ", money=" + money + "}";
    }
}
