/** Stand-in for the Getui push SDK's bind-alias command result (action 10010) with its code. */
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {
    private final String code;

    public BindAliasCmdMessage(String code) {
        super(10010);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
