/*
 * Runs the app's main activity under Robolectric and drives its MirrorBio plugin through bare
 * PluginCall objects, checking what each call resolved or rejected. Device support is set on the
 * BiometricManager shadow, and prompts are ended with ShadowBiometricPrompt helpers. The main
 * looper is idled after each call or prompt outcome, so work posted to the main thread has run
 * before any assertion.
 */
package com.cyvanix.mirror;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowBiometricPrompt.*;
import static org.robolectric.util.ReflectionHelpers.*;

import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Looper;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * JUnit makes a new instance for each test, so every test gets its own activity and plugin.
   */
  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  private final BioPlugin bio = (BioPlugin) activity.getBridge().getPlugin("MirrorBio");

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Object available() {
    PluginCall call = new PluginCall(new JSObject());
    bio.available(call);
    // Throws a NullPointerException if the call was never resolved, because getResult is then
    // null.
    return call.getResult().opt("available");
  }

  private PluginCall authenticate(String title) throws Exception {
    PluginCall call = new PluginCall((JSObject) new JSObject().putOpt("title", title));
    bio.authenticate(call);
    idle();
    return call;
  }

  @Test
  public void starts() {
    assertEquals("Mirror", activity.getTitle().toString());
  }

  @Test
  public void availableFollowsDevice() {
    ShadowBiometricManager bm = Shadow.extract(activity.getSystemService(BiometricManager.class));
    bm.setCanAuthenticate(true);
    assertEquals(true, available());
    bm.setCanAuthenticate(false);
    assertEquals(false, available());
    // With SDK_INT 28 and the fingerprint feature set, availability is true even though
    // canAuthenticate is false.
    setStaticField(Build.VERSION.class, "SDK_INT", 28);
    shadowOf(activity.getPackageManager()).setSystemFeature("android.hardware.fingerprint", true);
    assertEquals(true, available());
  }

  @Test
  public void authenticateSettles() throws Exception {
    PluginCall call = authenticate("Unlock");
    assertEquals("Unlock", getCurrentPrompt().getTitle());
    failCurrentSessionOnce();
    // A single failed attempt must leave the call open, with neither a result nor an error set.
    idle();
    assertNull(call.getResult());
    assertNull(call.getError());
    authenticateCurrentSessionSuccessfully();
    idle();
    assertEquals(true, call.getResult().opt("ok"));
    call = authenticate(null);
    authenticateCurrentSessionWithError(7, "lockout");
    idle();
    assertEquals("error:7", call.getError());
  }

  @Test
  public void authenticateRejects() throws Exception {
    PluginCall call = authenticate(null);
    assertEquals("Cancel", getCurrentPrompt().getNegativeButtonText());
    // Presses the prompt's Cancel button by reading its private listener through reflection.
    Object button = getField(getCurrentPrompt(), "mNegativeButtonInfo");
    ((DialogInterface.OnClickListener) getField(button, "listener")).onClick(null, 0);
    assertEquals("cancelled", call.getError());
    // An empty title is expected to reject with exception, and SDK_INT 27 is expected to reject
    // with unsupported.
    assertEquals("exception", authenticate("").getError());
    setStaticField(Build.VERSION.class, "SDK_INT", 27);
    assertEquals("unsupported", authenticate(null).getError());
  }
}
