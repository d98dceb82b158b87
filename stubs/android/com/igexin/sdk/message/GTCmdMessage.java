// Stands in for Getui's GTCmdMessage: the result of a command sent to the push service.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final String action, result;

    public GTCmdMessage(String action, String result) {
        this.action = action;
        this.result = result;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + action + ", result=" + result + "}";
    }
}
