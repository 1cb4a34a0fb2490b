package com.cyvanix.mirror;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

/**
 * Registers BioPlugin; all else comes from BridgeActivity, which hosts the Capacitor web view.
 */
public class MainActivity extends BridgeActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    registerPlugin(BioPlugin.class);
    super.onCreate(savedInstanceState);
  }
}
