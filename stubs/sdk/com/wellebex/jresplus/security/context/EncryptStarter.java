/**
 * Stand-in for context.EncryptStarter of the vendored jresplus-security library: at start-up it
 * creates the AES key file (128 random bits) and the IV file (16 random bytes) in
 * Constants.Path.CLASS_PATH when they are missing, and keeps existing ones, so values encrypted
 * earlier by CreateEncryption still decrypt with Decryption.
 */
package com.wellebex.jresplus.security.context;

import com.wellebex.jresplus.security.common.Constants;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;

public class EncryptStarter {

    public static void start() {
        create(Paths.get(Constants.Path.CLASS_PATH, Constants.Path.KEY_FILE), 16);
        create(Paths.get(Constants.Path.CLASS_PATH, Constants.Path.IV_FILE), 16);
    }

    private static void create(Path file, int size) {
        if (Files.exists(file)) {
            return;
        }
        byte[] bytes = new byte[size];
        new SecureRandom().nextBytes(bytes);
        try {
            Files.write(file, bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
