// Stand-in for Capacitor: the base of a native plugin.
package com.getcapacitor;

import android.content.Context;

public class Plugin {
  Bridge bridge;

  public Context getContext() {
    return bridge.context;
  }

  public Bridge getBridge() {
    return bridge;
  }
}
