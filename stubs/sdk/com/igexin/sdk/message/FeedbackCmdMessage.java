/** Stand-in for the Getui push SDK's feedback command result (action 10006) with its result. */
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {
    private final String result;

    public FeedbackCmdMessage(String result) {
        super(10006);
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
