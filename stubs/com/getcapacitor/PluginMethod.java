// Stand-in for Capacitor: a plugin method that the web page may call.
package com.getcapacitor;

/**
 * Unlike Capacitor's, this annotation is not kept at runtime.
 */
public @interface PluginMethod {}
