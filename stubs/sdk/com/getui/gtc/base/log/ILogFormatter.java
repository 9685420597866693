/** Stand-in for the Getui GTC base SDK's log writer: writes one log line. */
package com.getui.gtc.base.log;

public interface ILogFormatter {
    void log(int level, String tag, String msg, Throwable t);
}
