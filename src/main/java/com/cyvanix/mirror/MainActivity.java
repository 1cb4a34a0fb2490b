package com.cyvanix.mirror;

import com.getcapacitor.BridgeActivity;

/**
 * All behavior comes from BridgeActivity, which hosts the Capacitor web view.
 */
public class MainActivity extends BridgeActivity {}
