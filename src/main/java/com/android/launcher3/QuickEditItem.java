package com.android.launcher3;

/** What the quick edit menu works on: an id and a title. */
public class QuickEditItem {
    public long id = -1;
    public CharSequence title;
}
