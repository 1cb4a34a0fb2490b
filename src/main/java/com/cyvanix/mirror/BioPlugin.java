/*
 * Exposes two calls to the web layer through the Capacitor bridge: one reports whether biometric
 * sign-in can be used, and the other shows the system biometric prompt and settles the call with
 * its outcome. The availability check goes by API level. On Q and above it asks BiometricManager,
 * on P it only checks for fingerprint hardware, and below P it reports false. Authentication is
 * handed to the main thread, where the prompt's button and callbacks resolve or reject the pending
 * call.
 */
package com.cyvanix.mirror;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.concurrent.Executor;

// Native biometric plugin using android.hardware.biometrics.BiometricPrompt
// (API 28+). No CryptoObject is used.
@CapacitorPlugin(name = "MirrorBio")
public class BioPlugin extends Plugin {


  @PluginMethod
  public void available(PluginCall call) {
    JSObject ret = new JSObject();
    boolean ok = false;
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        BiometricManager bm = (BiometricManager) getContext()
            .getSystemService(Context.BIOMETRIC_SERVICE);
        // Only BIOMETRIC_SUCCESS counts. Any other status, such as no hardware or nothing
        // enrolled, leaves ok false.
        if (bm != null && bm.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
          ok = true;
        }
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // P has no BiometricManager, so this checks only for the hardware feature, not whether
        // anything is enrolled.
        ok = getContext().getPackageManager()
            .hasSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT);
      }
    } catch (Throwable t) { ok = false; }
    ret.put("available", ok);
    call.resolve(ret);
  }

  @PluginMethod
  public void authenticate(final PluginCall call) {
    // BiometricPrompt does not exist below P, so the call is rejected before any UI work starts.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      call.reject("unsupported");
      return;
    }
    final String title = call.getString("title", "Mirror");
    final String cancel = call.getString("cancel", "Cancel");

    getBridge().executeOnMainThread(new Runnable() {
      @Override
      public void run() {
        try {
          Context ctx = getContext();
          Executor executor = ctx.getMainExecutor();
          BiometricPrompt.Builder builder = new BiometricPrompt.Builder(ctx)
              .setTitle(title)
              .setNegativeButton(cancel, executor, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  // The negative button rejects with the fixed message "cancelled".
                  call.reject("cancelled");
                }
              });
          final BiometricPrompt prompt = builder.build();
          // The signal is kept only locally and never cancelled here, so the prompt ends only
          // through the user or the system.
          CancellationSignal cancelSignal = new CancellationSignal();
          prompt.authenticate(cancelSignal, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
              JSObject r = new JSObject();
              r.put("ok", true);
              call.resolve(r);
            }
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
              // The code is appended as a number, so a code of 5 gives "error:5".
              call.reject("error:" + errorCode);
            }
          });
        } catch (Throwable t) {
          // Any failure while building or showing the prompt ends the call with the fixed message
          // "exception".
          call.reject("exception");
        }
      }
    });
  }
}
