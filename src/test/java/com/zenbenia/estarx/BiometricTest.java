/*
 * Drives MyStartActivity's biometricSupport and biometricVerification under Robolectric's
 * fingerprint and keyguard shadows. Each test starts with hardware present, one enrolled finger
 * and a secure lock. verify starts a prompt, runs the main looper so the "fingerprint" dialog
 * fragment is committed, and returns that fragment. Outcomes reach the native side as
 * jniBiometricRtn calls recorded by NativeCalls, whose arguments are a result code and the
 * hasPassword flag passed in. The tests cover success (0), mismatch (-4), the two dialog buttons
 * (-5, -6), lockout (-7), no enrolment (-3), an insecure keyguard (-2), and reuse of a dialog that
 * is already shown.
 */
package com.zenbenia.estarx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import com.zenbenia.host.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;

/** Biometric login through StartActivity.biometricVerification / biometricSupport. */
@RunWith(RobolectricTestRunner.class)
public class BiometricTest {
    private MyStartActivity activity;
    private ShadowFingerprintManager fingerprints;

    @Before
    public void setUp() {
        NativeCalls.clear();
        activity = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        // The shadow lets tests set hardware and enrolment and make authentication succeed or
        // fail.
        fingerprints = Shadow.extract(activity.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        KeyguardManager keyguard = activity.getSystemService(KeyguardManager.class);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
    }

    /**
     * Returns null when no dialog was shown; the start call returns 0 even then, and the refusal
     * arrives through jniBiometricRtn instead.
     */
    private DialogFragment verify(boolean hasPassword) {
        assertEquals(0, activity.biometricVerification(hasPassword));
        // Idling the main looper runs pending fragment transactions and posted callbacks before
        // the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("fingerprint");
    }

    private List<Object> lastRtn() {
        return Arrays.asList(NativeCalls.last("jniBiometricRtn").args);
    }

    @Test
    public void matchingFingerReachesNativeAsSuccess() throws Exception {
        assertTrue(activity.biometricSupport());
        DialogFragment dialog = verify(true);
        assertTrue(dialog.getDialog().isShowing());
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // Starting verification leaves a key under this alias in the Android key store.
        assertTrue(keyStore.containsAlias("fingerprinter_key"));
        assertNull(ShadowToast.getLatestToast());
        // Nothing has been reported to native code before a finger is read.
        assertNull(NativeCalls.last("jniBiometricRtn"));

        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();

        // The arguments are the result code followed by the hasPassword value given to verify.
        assertEquals(Arrays.asList(0, true), lastRtn());
        // On success the dialog is removed.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void wrongFingerReportsFailureAndKeepsDialogOpen() {
        DialogFragment dialog = verify(false);
        fingerprints.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(-4, false), lastRtn());
        assertEquals(activity.getString(R.string.dismatch), ShadowToast.getTextOfLatestToast());
        // A wrong finger gives a toast and leaves the dialog open for another try.
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void cancelAndPasswordButtonsReportTheirCodes() {
        // The button_apply view reports -5 and the list view reports -6, each as one call; the
        // count check below shows no extra reports.
        verify(true).getDialog().findViewById(R.id.button_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(-5, true), lastRtn());

        verify(true).getDialog().findViewById(R.id.list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(-6, true), lastRtn());
        assertEquals(2, NativeCalls.of("jniBiometricRtn").size());
    }

    @Test
    public void lockoutReportsErrorAndOpensDeviceCredentialScreen() {
        DialogFragment dialog = verify(true);
        // The shadow keeps the callback passed to authenticate in this static field; an error such
        // as lockout is delivered to it directly.
        FingerprintManager.AuthenticationCallback callback = ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        callback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "locked");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(-7, true), lastRtn());
        assertFalse(dialog.isAdded());
        // After lockout the activity starts the device-credential screen for a result.
        Intent credential = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, credential.getAction());
    }

    @Test
    public void secondPromptWhileShownReusesTheDialog() {
        verify(true);
        verify(true);
        // A second prompt while the first is showing adds no second fragment.
        assertEquals(1, activity.getFragmentManager().getFragments().size());
    }

    @Test
    public void missingEnrolmentOrScreenLockAnswersWithoutDialog() {
        // With no enrolled finger, support is false, no dialog appears, and -3 is reported with a
        // toast.
        fingerprints.setDefaultFingerprints(0);
        assertFalse(activity.biometricSupport());
        assertNull(verify(true));
        assertEquals(Arrays.asList(-3, true), lastRtn());
        assertEquals(activity.getString(R.string.haveSetFingerprinter), ShadowToast.getTextOfLatestToast());

        // With the keyguard not secure, -2 is reported, echoing the false passed to verify.
        shadowOf(activity.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(false);
        assertNull(verify(false));
        assertEquals(Arrays.asList(-2, false), lastRtn());
    }
}
