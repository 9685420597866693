/*
 * Decides whether logging is on from a boolean property read out of properties files named after
 * the app package, and passes log calls on to a formatter. The constructor stores the formatter
 * and loads the flags for the default key. Calling a(String) again reloads them for another key.
 */
package com.getui.gtc.base.log.a;

import android.content.Context;

import com.getui.gtc.base.GtcProvider;
import com.getui.gtc.base.log.ILogController;
import com.getui.gtc.base.log.ILogFormatter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 由 $packageName.properties 中的开关控制是否输出日志
 */
public final class a implements ILogController {
  /**
   * Property key looked up in every file; each a(String) call replaces it.
   */
  private String a_3 = "sdk.debug";
  /**
   * Flag read from the assets file. isLoggable ORs it with e, so either source turns logging on.
   */
  private boolean d;
  private boolean e;
  private ILogFormatter c;
  private Context b = GtcProvider.context();

  public a() {
    this(new com.getui.gtc.base.log.c.a());
  }

  public a(ILogFormatter formatter) {
    this.c = com.getui.gtc.base.log.e.a.a(formatter);
    a(a_3);
  }

  /**
   * The four reads are independent. A missing file, an unreadable stream or a null directory
   * throws, is swallowed, and leaves that flag as it was. An absent key reads as false.
   */
  public final void a(String propertyKey) {
    this.a_3 = propertyKey;

    // assets/PKGNAME.properties
    InputStream p = null;
    try {
      p = b.getAssets().open(b.getPackageName() + ".properties");
      Properties properties = new Properties();
      properties.load(p);
      d = Boolean.parseBoolean(properties.getProperty(this.a_3, "false"));
    } catch (Throwable ignore) {
    } finally {
      if (p != null) {
        try {
          p.close();
        } catch (IOException ignore) {
        }
      }
    }

    // SD卡 libs/PKGNAME.properties
    try {
      // This file assigns e outright, while the next two can only set it to true. On the first
      // load, e therefore ends true if any of the three files sets the key to true.
      p = new FileInputStream(new File(GtcProvider.getSdcardPath() + "/libs",
              b.getPackageName() + ".properties"));
      Properties properties = new Properties();
      properties.load(p);
      e = Boolean.parseBoolean(properties.getProperty(this.a_3, "false"));
    } catch (Throwable ignore) {
    } finally {
      if (p != null) {
        try {
          p.close();
        } catch (IOException ignore) {
        }
      }
    }

    // 外置 files 目录下的 包名.properties
    try {
      p = new FileInputStream(
              b.getExternalFilesDir(null).getAbsolutePath()
                      + "/"
                      + b.getPackageName()
                      + ".properties");
      Properties properties = new Properties();
      properties.load(p);
      e =
              e
                      || Boolean.parseBoolean(properties.getProperty(this.a_3, "false"));
    } catch (Throwable ignore) {
    } finally {
      if (p != null) {
        try {
          p.close();
        } catch (IOException ignore) {
        }
      }
    }

    // 内部 files 目录下的 包名.properties
    try {
      p = new FileInputStream(
              b.getFilesDir().getAbsolutePath()
                      + "/"
                      + b.getPackageName()
                      + ".properties");
      Properties properties = new Properties();
      properties.load(p);
      e = e || Boolean.parseBoolean(properties.getProperty(this.a_3, "false"));
    } catch (Throwable ignore) {
    } finally {
      if (p != null) {
        try {
          p.close();
        } catch (IOException ignore) {
        }
      }
    }
  }

  @Override
  public final boolean isLoggable(int level, String tag) {
    int highBits = level & 0xF0;
    // Logging is allowed only when the high nibble is 0 or 0x20 and a flag is set; the tag is
    // ignored. For example, 0x03 and 0x23 pass, while 0x13 fails.
    return !(highBits != 0 && highBits != 32) && (d || e);
  }

  @Override
  public final void log(int level, String tag, String msg, Throwable t) {
    // A nonzero high nibble is stripped, so 0x23 reaches the formatter as 3 and 3 passes
    // unchanged. This method makes no isLoggable check.
    level = (level & 0xF0) == 0 ? level : (level & 0x0F);
    c.log(level, tag, msg, t);
  }
}
