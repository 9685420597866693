/*
 * Checks that CreateEncryption output, made after the context listener has started, carries an
 * "HSP:" prefix and decrypts back through Decryption, including non-ASCII text. It also checks
 * that changing the first character after the prefix no longer yields the original value.
 */
package com.wellebex.jresplus.security.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.jresplus.security.context.ContextLoaderListener;

import org.junit.Before;
import org.junit.Test;

public class ConfigEncryptionTest {

    @Before
    public void startContext() {
        // Each test starts the context first, calling the listener with a null event, before
        // anything is encrypted.
        new ContextLoaderListener().contextInitialized(null);
    }

    @Test
    public void valueEncryptedAfterStartDecryptsToItself() {
        String enc = CreateEncryption.encrypt("db-p@ss 口令", "128");

        assertTrue(enc, enc.startsWith("HSP:"));
        assertEquals("db-p@ss 口令", Decryption.decrypt(enc));
    }

    @Test
    public void tamperedValueDoesNotDecrypt() {
        String enc = CreateEncryption.encrypt("db-password", "128");
        char c = enc.charAt(4);
        // The first payload character is always changed: 'A' becomes 'B' and any other character
        // becomes 'A'.
        String tampered = "HSP:" + (c == 'A' ? 'B' : 'A') + enc.substring(5);

        assertNotEquals("db-password", Decryption.decrypt(tampered));
    }

}
