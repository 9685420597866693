/**
 * Stand-in for the CFMMC account-opening SDK's result callback type, handed to CfmmcMainActivity
 * as the Serializable extra "cfmmcCallback".
 */
package com.cfmmc.app.cfmmckh.common;

import java.io.Serializable;

public interface MyCallback extends Serializable {
}
