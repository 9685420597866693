/** Stand-in for the Getui push SDK's set-tag command result (action 10009) with its code. */
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    private final String code;

    public SetTagCmdMessage(String code) {
        super(10009);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
