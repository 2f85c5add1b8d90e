/*
 * Wraps an optional SharedPreferences handle with typed get and put helpers. While prefs is null,
 * every getter returns the default it was given and every writer does nothing. This class only
 * stores the Context, so each subclass must assign prefs in its own constructor after
 * super(context). Each writer opens a fresh Editor and finishes with apply(). The new value is
 * visible to later reads at once, and the disk write happens in the background.
 */
package com.android.launcher3.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public abstract class PrefsBase {
    protected Context context = null;
    /**
     * Public and non-final, and this class leaves it null; both subclasses shown set it only when
     * they receive a non-null Context.
     */
    public SharedPreferences prefs = null;

    public PrefsBase(Context context) { this.context=context; }

    /**
     * The typed getters rely on SharedPreferences, which throws ClassCastException when the key
     * holds a value of another type. Only getParsedInt catches that.
     */
    public String getString(String prefKey, String defValue) { return prefs!=null?prefs.getString(prefKey, defValue):defValue; }
    public void putString(String prefKey, String val) { if(prefs!=null) { SharedPreferences.Editor editor = prefs.edit(); editor.putString(prefKey, val); editor.apply(); } }

    public int getInt(String prefKey, int defInt) { return prefs!=null?prefs.getInt(prefKey, defInt):defInt; }
    public void putInt(String prefKey, int val) { if(prefs!=null) { SharedPreferences.Editor editor = prefs.edit(); editor.putInt(prefKey, val); editor.apply(); } }

    public long getLong(String prefKey, long defLong) { return prefs!=null?prefs.getLong(prefKey, defLong):defLong; }
    public void putLong(String prefKey, long val) { if(prefs!=null) { SharedPreferences.Editor editor = prefs.edit(); editor.putLong(prefKey, val); editor.apply(); } }

    public boolean getBoolean(String prefKey, boolean defBool) { return prefs!=null?prefs.getBoolean(prefKey, defBool):defBool; }
    public void putBoolean(String prefKey, boolean val) { if(prefs!=null) { SharedPreferences.Editor editor = prefs.edit(); editor.putBoolean(prefKey, val); editor.apply(); } }

    // Reads an int stored as a string; falls back to the default when missing or unparsable
    public int getParsedInt(String prefKey, int defInt) { int val=defInt; try{ val = Integer.parseInt(this.getString(prefKey, null)); }catch(Exception e){} return val; }

    /**
     * When the key is present, this returns the stored set itself, which should be copied rather
     * than changed in place. When the key is absent or prefs is null, it returns defSet unchanged.
     */
    public Set<String> getStringSet(String prefKey, Set<String> defSet) { return prefs!=null?prefs.getStringSet(prefKey, defSet):defSet; }
    public void putStringSet(String prefKey, Set<String> val) { if(prefs!=null) { SharedPreferences.Editor editor = prefs.edit(); editor.putStringSet(prefKey, val); editor.apply(); } }

    public void remove(String prefKey) { if(prefs!=null) { SharedPreferences.Editor editor = prefs.edit(); editor.remove(prefKey); editor.apply(); } }
}
