/**
 * Stand-in for common.Constants of the vendored jresplus-security library: where the key and IV
 * files of the config-value encryption live. CLASS_PATH is the class-path root that holds this
 * library's classes (the folder beside it when the classes are in a jar), ending in a separator.
 */
package com.wellebex.jresplus.security.common;

import java.io.File;

public class Constants {

    public static class Path {

        public static final String CLASS_PATH;

        /** Key file (the raw AES key) and IV file (16 raw bytes), both in CLASS_PATH. */
        public static final String KEY_FILE = "secret.key";
        public static final String IV_FILE = "secret.iv";

        static {
            try {
                File root = new File(Constants.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                CLASS_PATH = (root.isDirectory() ? root : root.getParentFile()).getPath() + File.separator;
            } catch (java.net.URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
