/** Stand-in for the Getui GTC base SDK's argument check: returns a log writer that must not be null. */
package com.getui.gtc.base.log.e;

import com.getui.gtc.base.log.ILogFormatter;

public class a {
    public static ILogFormatter a(ILogFormatter formatter) {
        if (formatter == null) {
            throw new NullPointerException("log formatter is null");
        }
        return formatter;
    }
}
