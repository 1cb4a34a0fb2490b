// Stand-in for Capacitor: a call from the web page, with its options and answer.
package com.getcapacitor;

public class PluginCall {
  private final JSObject options;
  private JSObject result;
  private String error;

  public PluginCall(JSObject options) {
    this.options = options;
  }

  public String getString(String name, String defaultValue) {
    return options.optString(name, defaultValue);
  }

  /**
   * Only stores the answer, unlike Capacitor, which sends it to the web page.
   */
  public void resolve(JSObject result) {
    this.result = result;
  }

  public void reject(String error) {
    this.error = error;
  }

  public JSObject getResult() {
    return result;
  }

  public String getError() {
    return error;
  }
}
