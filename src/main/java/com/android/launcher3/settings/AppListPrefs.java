/*
 * Stores a per-id long index and four string values in the private "ChildIndex" preferences file
 * through the get and put helpers of PrefsBase; unset values read as 0 or the empty string.
 */
package com.android.launcher3.settings;

import android.content.Context;

public class AppListPrefs extends PrefsBase {
  public AppListPrefs(Context context) {
    super(context);
    
    // With a null context the prefs field keeps whatever the base constructor gave it.
    if(context != null) {
      prefs = context.getSharedPreferences("ChildIndex", Context.MODE_PRIVATE);
    }
  }
    
  /**
   * Keys are "index_" plus the id, so id 42 uses "index_42"; an id never set reads as 0.
   */
  public long getIndex(long id) {
    return getLong("index_" + id, 0L);
  }
  
  public void setIndex(long id, long index) {
    putLong("index_" + id, index);
  }
  
  public String getAppList() {
    return getString("app_list", "");
  }
  
  public void setAppList(String appList) {
    putString("app_list", appList);
  }
  
  public String getAppListUsername() {
    return getString("app_list_username", "");
  }
  
  public void setAppListUsername(String username) {
    putString("app_list_username", username);
  }
  
  public String getAppListNum() {
    return getString("app_list_num", "");
  }
  
  public void setAppListNum(String num) {
    putString("app_list_num", num);
  }
  
  public String getAppListNumSecondary() {
    return getString("app_list_num_s", "");
  }
  
  public void setAppListNumSecondary(String num) {
    putString("app_list_num_s", num);
  }
}
