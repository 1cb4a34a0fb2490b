// Stand-in for Capacitor: the activity that holds the bridge and its plugins. No web view.
package com.getcapacitor;

import android.app.Activity;

public class BridgeActivity extends Activity {
  private final Bridge bridge = new Bridge(this);

  public void registerPlugin(Class<? extends Plugin> pluginClass) {
    bridge.registerPlugin(pluginClass);
  }

  public Bridge getBridge() {
    return bridge;
  }
}
