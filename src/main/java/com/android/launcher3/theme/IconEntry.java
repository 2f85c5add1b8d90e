/*
 * Holds one cached icon's name, title and bitmap.
 */
package com.android.launcher3.theme;

import android.graphics.Bitmap;

class IconEntry {
  final IconCache owner;
  String name;
  String title;
  Bitmap bitmap;
  
  IconEntry(IconCache owner) {
    this.owner = owner;
  }
}
