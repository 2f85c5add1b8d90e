/*
 * A lazily created single instance gathers non-null component names into one set and builds keys
 * that end in the current day of the month.
 */
package com.android.launcher3.theme;

import android.content.ComponentName;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class ComponentTracker implements TrackerCallback {
  private Set components;
  private static ComponentTracker instance;
  
  private ComponentTracker() {
    components = new HashSet();
  }
  
  /**
   * Synchronized so that concurrent first calls still create a single instance.
   */
  public synchronized static ComponentTracker getInstance() {
    if(instance == null) {
      instance = new ComponentTracker();
    }
    
    return instance;
  }
  
  @Override
  public void addComponent(ComponentName componentName) {
    if(componentName != null) {
      components.add(componentName);
    }
  }
  
  /**
   * Returns the tracker's own set, so changes made by callers show in it.
   */
  public Set getComponents() {
    return components;
  }
  
  @Override
  public String buildKey(String prefix) {
    Calendar calendar = Calendar.getInstance();
    // Prefix "k" on the 5th gives "k5", so the key changes daily and repeats each month.
    return prefix + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
  }
}
