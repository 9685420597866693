/*
 * Shows a dialog that runs a fingerprint scan with the Cipher set beforehand and reports the
 * outcome through the fingerAuth listener. Scanning starts in onResume and is cancelled in onPause
 * and by either button, so it runs only while the dialog is in the foreground. isSelfCancelled
 * tells an error caused by that cancellation apart from a real one. setCipher and
 * setFingerPrinterListener need to be called before the dialog is shown, because onResume and
 * every callback use them.
 */
package com.zenbenia.estarx;

import android.app.DialogFragment;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.crypto.Cipher;

public class FingerprintDialogFragment extends DialogFragment {

    private Cipher mCipher;
    private FingerprintManager fingerprintManager;
    private CancellationSignal mCancellationSignal;
    private boolean isSelfCancelled;
    private fingerAuth listener;
    private TextView errorMsg;

    private boolean isShowPassword;
    private boolean isNeedToast;//是否需要弹出toast

    public FingerprintDialogFragment() {
    }

    /**
     * showPassword decides whether the password option and its divider appear; needToast enables
     * the toasts shown on failures.
     */
    public FingerprintDialogFragment(boolean showPassword, boolean needToast){
        isShowPassword = showPassword;
        isNeedToast = needToast;
    }

    public void setFingerPrinterListener(fingerAuth listener){
        this.listener = listener;
    }

    /**
     * Success and the two lockout errors dismiss the dialog before or after the callback, a failed
     * match leaves it open, and cancel and password come from the buttons.
     */
    public interface fingerAuth{
        void  onAuthenticatedError();
        void  onAuthenticatedFailed();
        void  onAuthenticatedSuccess();
        void cancel();
        void password();
    }

    public void setCipher(Cipher cipher) {
        this.mCipher = cipher;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            fingerprintManager = getContext().getSystemService(FingerprintManager.class);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.camera_main, container, false);
        // errorMsg shows the help and error text the scanner reports.
        errorMsg = v.findViewById(R.id.disableScroll);
        View divider = v.findViewById(R.id.decelerate);
        TextView cancle = v.findViewById(R.id.button_apply);
        TextView password = v.findViewById(R.id.list);
        // Both buttons stop the scan before calling the listener; stopListening sets
        // isSelfCancelled, so the cancellation error that follows is ignored.
        cancle.setOnClickListener(cancleTV -> {
            dismiss();
            stopListening();
            listener.cancel();
        });
        password.setOnClickListener(passwordTV -> {
            dismiss();
            stopListening();
            listener.password();
        });

        if (isShowPassword){
            password.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        else{
            password.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new CancellationSignal is created on every resume, so scanning resumes after the
        // dialog returns to the foreground.
        startListening(mCipher);
        // Outside touches are ignored and the back key is consumed, so the dialog closes only
        // through a button or a scan result.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK){
                return true;
            }
            return false;
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    private void startListening(Cipher cipher) {
        isSelfCancelled = false;
        // The signal is created before the null check, so stopListening still marks the cancel as
        // self-made even when no scan was started.
        mCancellationSignal = new CancellationSignal();
        if (fingerprintManager == null) {
            return;
        }
        Context context = getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            fingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher), mCancellationSignal, 0 /* flags */, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errMsgId, final CharSequence errString) {
                    // Errors that follow a cancel made here are ignored; of the real errors only
                    // the temporary and permanent lockouts end the dialog, and any other error
                    // just shows its text.
                    if (!isSelfCancelled) {
                        errorMsg.setText(errString);
                        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                            if (isNeedToast)
                                ToastHelper.show(context, R.string.tooManyTimesFingerInput);
                            listener.onAuthenticatedError();
                            dismiss();
                        } else if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                            if (isNeedToast)
                                ToastHelper.show(context, R.string.moreTimesFingerInput);
                            listener.onAuthenticatedError();
                            dismiss();
                        }
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, final CharSequence helpString) {
                    errorMsg.setText(helpString);
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    // Clears any earlier help or error text before reporting success.
                    errorMsg.setText(null);
                    listener.onAuthenticatedSuccess();
                    dismiss();
                }

                @Override
                public void onAuthenticationFailed() {
                    if (isNeedToast)
                        ToastHelper.show(context, R.string.dismatch);
                    listener.onAuthenticatedFailed();
                }
            }, null);

    }

    private void stopListening() {
        // The null check makes a second call a no-op, for example onPause after a button has
        // already stopped the scan.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
            isSelfCancelled = true;
        }
    }

}
