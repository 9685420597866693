/*
 * Integer constants for the kcy native bindings: KCY_OK and KCY_MAX_TEXT_LEN.
 */
package com.lanlalix.kcylib;

public interface kcyConstants {
  public final static int KCY_OK = 0;
  public final static int KCY_MAX_TEXT_LEN = 2048;
}
