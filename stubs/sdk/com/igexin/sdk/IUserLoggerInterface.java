/** Stand-in for the Getui push SDK's debug-log sink: receives the SDK's own log lines. */
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String s);
}
