/** Stand-in for the Getui GTC base SDK's log switch: decides whether a line is logged, and logs it. */
package com.getui.gtc.base.log;

public interface ILogController {
    boolean isLoggable(int level, String tag);

    void log(int level, String tag, String msg, Throwable t);
}
