/*
 * Stores, per item id, the action name for a tap, a swipe up and a swipe down in the default
 * shared preferences, under keys made of a gesture prefix and the id. An unset tap reads as "OPEN"
 * and an unset swipe as "NONE". getValue and setValue reach any key directly, and clearGestures
 * removes every gesture key for one id.
 */
package com.android.launcher3.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GesturePrefs extends PrefsBase {
  public GesturePrefs(Context context) {
    super(context);
    
    if(context != null) {
      prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
  }
  
  /**
   * Assigns the given preferences in place of the default file, whether or not they are null.
   */
  public GesturePrefs(Context context, SharedPreferences prefs) {
    super(context);

    this.prefs = prefs;
  }

  public String getTapAction(long id) {
    return getString("tap_" + id, "OPEN");
  }
  
  public void setTapAction(long id, String action) {
    putString("tap_" + id, action);
  }
  
  public String getSwipeUpAction(long id) {
    return getString("swipe_up_" + id, "NONE");
  }
  
  public void setSwipeUpAction(long id, String action) {
    putString("swipe_up_" + id, action);
  }
  
  public String getSwipeDownAction(long id) {
    return getString("swipe_down_" + id, "NONE");
  }
  
  public void setSwipeDownAction(long id, String action) {
    putString("swipe_down_" + id, action);
  }
  
  /**
   * Unlike the gesture getters, a missing key reads as null here.
   */
  public String getValue(String key) {
    return getString(key, null);
  }
  
  public void setValue(String key, String value) {
    putString(key, value);
  }
  
  /**
   * For id 7 this removes "tap_7", "swipe_up_7" and "swipe_down_7", then for each of the three
   * gestures its app, component, intent, shortcut name and shortcut intent keys, eighteen keys in
   * all.
   */
  public void clearGestures(long id) {
    remove("tap_" + id);
    remove("swipe_up_" + id);
    remove("swipe_down_" + id);
    
    remove("tap_app_" + id);
    remove("tap_component_" + id);
    remove("tap_intent_" + id);
    remove("tap_shortcut_name_" + id);
    remove("tap_shortcut_intent_" + id);
    
    remove("swipe_up_app_" + id);
    remove("swipe_up_component_" + id);
    remove("swipe_up_intent_" + id);
    remove("swipe_up_shortcut_name_" + id);
    remove("swipe_up_shortcut_intent_" + id);
    
    remove("swipe_down_app_" + id);
    remove("swipe_down_component_" + id);
    remove("swipe_down_intent_" + id);
    remove("swipe_down_shortcut_name_" + id);
    remove("swipe_down_shortcut_intent_" + id);
  }
}
