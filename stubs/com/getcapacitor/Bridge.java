// Stand-in for Capacitor: hands the web page the registered plugins by name.
package com.getcapacitor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.HashMap;

public class Bridge {
  final Context context;
  private final HashMap<String, Plugin> plugins = new HashMap<>();

  public Bridge(Context context) {
    this.context = context;
  }

  public void executeOnMainThread(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }

  public void registerPlugin(Class<? extends Plugin> pluginClass) {
    try {
      Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
      plugin.bridge = this;
      plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Returns the plugin object itself, unlike Capacitor, where getPlugin gives a PluginHandle.
   */
  public Plugin getPlugin(String name) {
    return plugins.get(name);
  }
}
