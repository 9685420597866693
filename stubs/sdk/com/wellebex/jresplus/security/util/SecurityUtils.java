/**
 * Stand-in for util.SecurityUtils of the vendored jresplus-security library: the runtime side
 * reads the AES key and IV that EncryptStarter.start() wrote to Constants.Path.CLASS_PATH.
 * type names the caller's side ("2" for Decryption, "1" for the CreateEncryption tool); both sides
 * read the same files. A missing or unreadable file gives null.
 */
package com.wellebex.jresplus.security.util;

import com.wellebex.jresplus.security.common.Constants;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SecurityUtils {

    public static byte[] getSecretKey(String type) {
        return read(Constants.Path.KEY_FILE);
    }

    public static byte[] getSecretIv(String type) {
        return read(Constants.Path.IV_FILE);
    }

    private static byte[] read(String name) {
        try {
            return Files.readAllBytes(Paths.get(Constants.Path.CLASS_PATH, name));
        } catch (IOException e) {
            return null;
        }
    }
}
