/*
 * Callbacks that record component names and build prefixed keys.
 */
package com.android.launcher3.theme;

import android.content.ComponentName;

public interface TrackerCallback {
  public void addComponent(ComponentName componentName);
  public String buildKey(String prefix); 
}
