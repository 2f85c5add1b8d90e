/*
 * Drives the launcher's settings screen: it binds click and change listeners to preferences,
 * starts the pickers a change calls for, and stores what they return in SettingsPrefs. A change of
 * an action preference to LAUNCH_APP opens the action editor with request code 1. LAUNCH_SHORTCUT
 * starts a shortcut picker with code 2, whose chosen activity is started again with code 3. A
 * folder background image comes back under code 5 and is saved as a PNG in the app's files
 * directory. Between codes 2 and 3 the target keys wait in pendingAppKey and pendingShortcutKey,
 * so pickShortcut must run before that result arrives.
 */
package com.android.launcher3.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.android.launcher3.ShortcutPicker;
import com.android.launcher3.ShortcutExtras;
import com.android.launcher3.LauncherConfig;
import com.android.launcher3.LauncherUtils;
import com.android.launcher3.StringIds;
import com.android.settings.MaterialListPreference;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class PreferenceHandler implements Preference.OnPreferenceChangeListener {

    public SettingsPrefs prefs;
    public Activity activity;
    /**
     * Keys that the next shortcut result (code 3 or 4) writes its title and intent URI under; set
     * only by pickShortcut.
     */
    private String pendingAppKey;
    private String pendingShortcutKey;
    /**
     * While true, onPreferenceChange accepts every change and starts no picker.
     */
    private boolean changesLocked = false;
    private final Handler handler = new Handler();
    private ProgressDialog progressDialog = null;
    /**
     * The preference most recently passed to bindPreferenceClick.
     */
    Preference currentPreference;
    /**
     * Read by AppEntry.getIcon to load activity icons.
     */
    PackageManager packageManager;
    /**
     * Read by AppListAdapter to inflate its rows.
     */
    LayoutInflater inflater;

    /** Constructor utama digunakan untuk inisialisasi activity dan preferensi. */
    public PreferenceHandler(Activity activity, SettingsPrefs prefs) {
        this.activity = activity;
        this.prefs = prefs;

        packageManager = activity.getPackageManager();
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /** Handler untuk perubahan preferensi. */
    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // Starts true, so a recognised key accepts the change even when its value starts nothing.
        // Only the custom hook can reject a change, by returning false, which keeps the old value.
        boolean handled = true;
        if (!changesLocked) {
            // Each branch compares the key with a string resource. getKey must not return null
            // here, or equals throws.
            String key = preference.getKey();
            if (key.equals(activity.getString(StringIds.pref_folder_preview_background_key))) {
                // The value is parsed as an integer, so a non-numeric value throws
                // NumberFormatException. At 99 an image chooser is started with request code 5,
                // whose result onActivityResult saves as the folder background.
                if (99 == Integer.parseInt(String.valueOf(value))) {
                    Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    pickIntent.setType("image/*");
                    activity.startActivityForResult(
                            Intent.createChooser(pickIntent, activity.getString(StringIds.select_icon)), 5);
                }
            } else if (key.equals(activity.getString(StringIds.pref_home_button_action_key))) {
                // Every action key below follows this pattern. LAUNCH_APP opens the editor on its
                // name, component and intent keys, LAUNCH_SHORTCUT starts the picker on its name
                // and intent keys, and any other value is accepted with no further step.
                if ("LAUNCH_APP".equals(String.valueOf(value))) {
                    openActionEditor("home_button_action_app_name",
                            "home_button_action_app_component", "home_button_action_app_intent");
                } else if ("LAUNCH_SHORTCUT".equals(String.valueOf(value))) {
                    pickShortcut("home_button_action_shortcut_name", "home_button_action_shortcut_intent");
                }
            } else if (key.equals(activity.getString(StringIds.pref_menu_button_action_key))) {
                if ("LAUNCH_APP".equals(String.valueOf(value))) {
                    openActionEditor("menu_button_action_app_name",
                            "menu_button_action_app_component", "menu_button_action_app_intent");
                } else if ("LAUNCH_SHORTCUT".equals(String.valueOf(value))) {
                    pickShortcut("menu_button_action_shortcut_name", "menu_button_action_shortcut_intent");
                }
            } else if (key.equals(activity.getString(StringIds.pref_longpress_menu_button_action_key))) {
                if ("LAUNCH_APP".equals(String.valueOf(value))) {
                    openActionEditor("long_press_menu_action_app_name",
                            "long_press_menu_action_app_component", "long_press_menu_action_app_intent");
                } else if ("LAUNCH_SHORTCUT".equals(String.valueOf(value))) {
                    pickShortcut("long_press_menu_action_shortcut_name", "long_press_menu_action_shortcut_intent");
                }
            } else if (key.equals(activity.getString(StringIds.pref_pinch_in_key))) {
                if ("LAUNCH_APP".equals(String.valueOf(value))) {
                    openActionEditor("pinch_in_app_name", "pinch_in_app_component",
                            "pinch_in_app_intent");
                } else if ("LAUNCH_SHORTCUT".equals(String.valueOf(value))) {
                    pickShortcut("pinch_in_shortcut_name", "pinch_in_shortcut_intent");
                }
            } else if (key.equals(activity.getString(StringIds.pref_pinch_out_key))) {
                if ("LAUNCH_APP".equals(String.valueOf(value))) {
                    openActionEditor("pinch_out_app_name", "pinch_out_app_component",
                            "pinch_out_app_intent");
                } else if ("LAUNCH_SHORTCUT".equals(String.valueOf(value))) {
                    pickShortcut("pinch_out_shortcut_name", "pinch_out_shortcut_intent");
                }
            } else if (key.equals(activity.getString(StringIds.pref_swipe_up_key))) {
                if ("LAUNCH_APP".equals(String.valueOf(value))) {
                    openActionEditor("swipe_up_app_name", "swipe_up_app_component",
                            "swipe_up_app_intent");
                } else if ("LAUNCH_SHORTCUT".equals(String.valueOf(value))) {
                    pickShortcut("swipe_up_shortcut_name", "swipe_up_shortcut_intent");
                }
            } else if (key.equals(activity.getString(StringIds.pref_swipe_down_key))) {
                if ("LAUNCH_APP".equals(String.valueOf(value))) {
                    openActionEditor("swipe_down_app_name", "swipe_down_app_component",
                            "swipe_down_app_intent");
                } else if ("LAUNCH_SHORTCUT".equals(String.valueOf(value))) {
                    pickShortcut("swipe_down_shortcut_name", "swipe_down_shortcut_intent");
                }
            } else if (key.equals(activity.getString(StringIds.pref_swipe_up_two_fingers_key))) {
                if ("LAUNCH_APP".equals(String.valueOf(value))) {
                    openActionEditor("two_fingers_swipe_up_app_name",
                            "two_fingers_swipe_up_app_component", "two_fingers_swipe_up_app_intent");
                } else if ("LAUNCH_SHORTCUT".equals(String.valueOf(value))) {
                    pickShortcut("two_fingers_swipe_up_shortcut_name", "two_fingers_swipe_up_shortcut_intent");
                }
            } else if (key.equals(activity.getString(StringIds.pref_swipe_down_two_fingers_key))) {
                if ("LAUNCH_APP".equals(String.valueOf(value))) {
                    openActionEditor("two_fingers_swipe_down_app_name",
                            "two_fingers_swipe_down_app_component", "two_fingers_swipe_down_app_intent");
                } else if ("LAUNCH_SHORTCUT".equals(String.valueOf(value))) {
                    pickShortcut("two_fingers_swipe_down_shortcut_name", "two_fingers_swipe_down_shortcut_intent");
                }
            } else if (key.equals(activity.getString(StringIds.pref_double_tap_key))) {
                if ("LAUNCH_APP".equals(String.valueOf(value))) {
                    openActionEditor("double_tap_app_name", "double_tap_app_component",
                            "double_tap_app_intent");
                } else if ("LAUNCH_SHORTCUT".equals(String.valueOf(value))) {
                    pickShortcut("double_tap_shortcut_name", "double_tap_shortcut_intent");
                }
            } else {
                // Keys not matched above go to the overridable hook, whose default of false
                // rejects the change.
                handled = handleCustomPreferenceChange(preference, value);
            }
        }
        return handled;
    }

    /** Hook untuk kelas anak yang ingin menangani preferensi kustom (default: tidak ada). */
    public boolean handleCustomPreferenceChange(Preference preference, Object value) {
        // Returning false makes the preference keep its previous value.
        return false;
    }

    /** Memproses hasil dari activity (pilih shortcut, ikon, dsb). */
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            // Code 1 is the result of launchActionEditor, read under the same ShortcutExtras names
            // it sends. Each name, component or intent pair is stored only when its key is
            // non-empty. For example, a result with COMPONENT_KEY set and no NAME_KEY writes only
            // the component value.
            if (requestCode == 1) {
                // Any exception, including one from a null data intent, is caught. A failure
                // partway can therefore leave earlier pairs written and later ones not.
                try {
                    String nameKey = data.getStringExtra(ShortcutExtras.NAME_KEY);
                    String nameValue = data.getStringExtra(ShortcutExtras.NAME_VALUE);
                    if (!TextUtils.isEmpty(nameKey)) {
                        prefs.setStringPref(nameKey, nameValue);
                    }
                    String componentKey = data.getStringExtra(ShortcutExtras.COMPONENT_KEY);
                    String componentValue = data.getStringExtra(ShortcutExtras.COMPONENT_VALUE);
                    if (!TextUtils.isEmpty(componentKey)) {
                        prefs.setStringPref(componentKey, componentValue);
                    }
                    String intentKey = data.getStringExtra(ShortcutExtras.INTENT_KEY);
                    String intentValue = data.getStringExtra(ShortcutExtras.INTENT_VALUE);
                    if (!TextUtils.isEmpty(intentKey)) {
                        prefs.setStringPref(intentKey, intentValue);
                    }
                } catch (Exception e) {
                    // ignore
                }
            } else if (requestCode == 5) {
                // Code 5 is the folder background image. A null URI or a bitmap that fails to load
                // leaves the stored background unchanged.
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    Bitmap iconBitmap = LauncherUtils.loadBitmap(activity, imageUri);
                    if (iconBitmap != null) {
                        BufferedOutputStream bos = null;
                        try {
                            // The images directory is created on first use. The file name is
                            // fixed, so each new pick overwrites the previous background.
                            File file = new File(activity.getFilesDir(), "images");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            File imageFile = new File(file, "folder_background.png");
                            // PNG is lossless, so the quality argument 100 does not change the
                            // output.
                            bos = new BufferedOutputStream(new FileOutputStream(imageFile));
                            // compress reports a failed write by returning false, and flush
                            // writes out what the buffer still holds, so both failures land below.
                            if (!iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)) {
                                throw new java.io.IOException("folder background not written");
                            }
                            bos.flush();
                            // Set only after the image is written, so callers can tell that a new
                            // background was written.
                            LauncherConfig.getInstance().folderBackgroundChanged = true;
                        } catch (Exception e) {
                            // On failure a short toast is shown and folderBackgroundChanged is not
                            // set, though a partly written file may remain.
                            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
                        } finally {
                            // Closing is tried on every path, and a failure to close is dropped.
                            try {
                                if (bos != null) bos.close();
                            } catch (Exception ignored) {}
                        }
                        // The bitmap is recycled whether or not the write succeeded, so it must
                        // not be used after this point.
                        iconBitmap.recycle();
                    }
                }
            } else if (requestCode == 2) {
                // Code 2 returns the intent chosen in the shortcut picker. It is started again
                // with code 3 so that its result carries the shortcut itself.
                activity.startActivityForResult(data, 3);
            } else if (requestCode == 4 || requestCode == 3) {
                // The shortcut arrives as a parcelable intent plus a name. If either is missing,
                // nothing is stored.
                Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                String title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                if (intent != null && title != null) {
                    // A CALL_PRIVILEGED action is stored as a plain ACTION_CALL instead.
                    if ("android.intent.action.CALL_PRIVILEGED".equals(intent.getAction())) {
                        intent.setAction(Intent.ACTION_CALL);
                    }
                    // Writes go to the keys that pickShortcut left pending. The intent is stored
                    // as the string produced by toUri(0).
                    prefs.setStringPref(pendingAppKey, title);
                    prefs.setStringPref(pendingShortcutKey, intent.toUri(0));
                }
            }
        }
    }

    /** Batasi jumlah entri pada list preference. */
    public void limitEntries(Preference preference, int maxCount) {
        // Only non-pro builds are trimmed; pro builds keep the full list.
        if (!(LauncherConfig.getInstance().isPro)) {
            if (preference instanceof MaterialListPreference) {
                MaterialListPreference mlp = (MaterialListPreference) preference;
                CharSequence[] entries = mlp.getEntries();
                CharSequence[] values = mlp.getEntryValues();
                // Both arrays are cut to their first maxCount items only when both are longer. For
                // example, 8 entries and 8 values with maxCount 5 keep indices 0 to 4. If either
                // array is already short enough, nothing changes. A negative maxCount makes the
                // array allocation throw.
                if (entries.length > maxCount && values.length > maxCount) {
                    CharSequence[] newEntries = new CharSequence[maxCount];
                    for (int i = 0; i < maxCount; i++) {
                        newEntries[i] = entries[i];
                    }
                    mlp.setEntries(newEntries);
                    CharSequence[] newValues = new CharSequence[maxCount];
                    for (int i = 0; i < maxCount; i++) {
                        newValues[i] = values[i];
                    }
                    mlp.setEntryValues(newValues);
                }
            }
        }
    }

    /**
     * Remembers the preference, then makes its clicks open the icon pack dialog.
     */
    public void bindPreferenceClick(Preference preference) {
        if (preference != null) {
            currentPreference = preference;
            preference.setOnPreferenceClickListener(new ChooserClickListener(this));
        }
    }

    public void bindIconPackClick(Preference preference) {
        if (preference != null) {
            preference.setOnPreferenceClickListener(new IconPackClickListener(this));
        }
    }

    /**
     * Shows the stored icon pack name as the summary.
     */
    public void bindDefaultSummary(Preference preference) {
        if (preference != null) {
            preference.setSummary(prefs.getIconPackName());
        }
    }

    /**
     * Like the other binders here, a null preference is skipped.
     */
    public void bindRateClick(Preference preference) {
        if (preference != null) {
            preference.setOnPreferenceClickListener(new RateClickListener(this));
        }
    }

    public void bindFeedbackClick(Preference preference) {
        if (preference != null) {
            preference.setOnPreferenceClickListener(new FeedbackClickListener(this));
        }
    }

    public void bindShareClick(Preference preference) {
        if (preference != null) {
            preference.setOnPreferenceClickListener(new ShareClickListener(this));
        }
    }

    /**
     * Non-pro builds ignore the passed title and show the application name instead. The version
     * name follows after one space, and if it cannot be read the text "null" is appended.
     */
    public void setTitleWithVersion(Preference preference, String title) {
        if (preference != null) {
            String shownTitle;
            if (!(LauncherConfig.getInstance().isPro)) {
                shownTitle = activity.getString(StringIds.application_name);
            } else {
                shownTitle = title;
            }
            String version = getVersionName(activity, activity.getPackageName());
            preference.setTitle(new StringBuilder(String.valueOf(shownTitle)).append(" ").append(version).toString());
        }
    }

    /**
     * The summary shows the value stored under keyApp for LAUNCH_APP and the value under
     * keyShortcut for LAUNCH_SHORTCUT. Any other action shows the label of the list's selected
     * entry. A missing preference is skipped.
     */
    public void updateActionSummary(PreferenceManager manager, int keyId, String actionType, String keyApp, String keyShortcut) {
        Preference preference = manager.findPreference(activity.getString(keyId));
        if (preference != null) {
            if ("LAUNCH_APP".equals(actionType)) {
                preference.setSummary(prefs.getStringPref(keyApp));
            } else if ("LAUNCH_SHORTCUT".equals(actionType)) {
                preference.setSummary(prefs.getStringPref(keyShortcut));
            } else {
                setListSummary(manager.findPreference(activity.getString(keyId)));
            }
        }
    }

    /**
     * The preference must be a MaterialListPreference, or the cast throws. Its entries and values
     * are replaced by LauncherUtils' action lists. The change listener is bound even when the
     * preference is absent, because bindChangeListener checks for null itself.
     */
    public void initListPreference(PreferenceManager manager, int keyId) {
        MaterialListPreference pref = (MaterialListPreference) manager.findPreference(activity.getString(keyId));
        if (pref != null) {
            CharSequence[] entries = LauncherUtils.getActionLabels(activity, false);
            CharSequence[] values = LauncherUtils.getActionValues(activity, false);
            pref.setEntries(entries);
            pref.setEntryValues(values);
        }
        bindChangeListener(manager, keyId);
    }

    /**
     * Unlike the other binders, this one looks the preference up by a literal key, not a string
     * resource id.
     */
    public void bindActionClick(PreferenceManager manager, String keyApp, String keyShortcut) {
        Preference preference = manager.findPreference(keyApp);
        if (preference != null) {
            preference.setOnPreferenceClickListener(new ShortcutClickListener(this, keyApp, keyShortcut));
        }
    }

    /**
     * Opens the editor preloaded with whatever is stored under the three keys.
     */
    private void openActionEditor(String nameKey, String componentKey, String intentKey) {
        launchActionEditor(nameKey, prefs.getStringPref(nameKey), componentKey, prefs.getStringPref(componentKey),
                intentKey, prefs.getStringPref(intentKey));
    }

    /**
     * The name and intent pairs are sent only for non-empty keys, while the component pair is
     * always sent. Request code 1 routes the result to onActivityResult, which writes the returned
     * pairs back.
     */
    public void launchActionEditor(String keyApp, String labelApp, String keyShortcut, String labelShortcut,
                                   String keyIntent, String valueIntent) {
        Intent intent = new Intent(activity, LauncherConfig.getInstance().selectAppClass);
        if (!TextUtils.isEmpty(keyApp)) {
            intent.putExtra(ShortcutExtras.NAME_KEY, keyApp);
            intent.putExtra(ShortcutExtras.NAME_VALUE, labelApp);
        }
        intent.putExtra(ShortcutExtras.COMPONENT_KEY, keyShortcut);
        intent.putExtra(ShortcutExtras.COMPONENT_VALUE, labelShortcut);
        if (!TextUtils.isEmpty(keyIntent)) {
            intent.putExtra(ShortcutExtras.INTENT_KEY, keyIntent);
            intent.putExtra(ShortcutExtras.INTENT_VALUE, valueIntent);
        }
        activity.startActivityForResult(intent, 1);
    }

    /**
     * The target keys must be stored before starting, because the shortcut itself comes back in a
     * later result under code 3.
     */
    private void pickShortcut(String keyApp, String keyShortcut) {
        pendingAppKey = keyApp;
        pendingShortcutKey = keyShortcut;
        // Aims ACTION_PICK_ACTIVITY at ShortcutPicker and passes ACTION_CREATE_SHORTCUT as the
        // intent whose handlers it offers.
        Intent intent = new Intent(Intent.ACTION_PICK_ACTIVITY);
        intent.setClassName(activity, ShortcutPicker.class.getName());
        intent.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
        intent.putExtra(Intent.EXTRA_TITLE, activity.getText(StringIds.title_select_shortcut));
        activity.startActivityForResult(intent, 2);
    }

    public void bindChangeListener(PreferenceManager manager, int keyId) {
        Preference pref = manager.findPreference(activity.getString(keyId));
        if (pref != null) {
            pref.setOnPreferenceChangeListener(this);
        }
    }

    /**
     * Returns null when the package info cannot be read.
     */
    public String getVersionName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        String versionName = null;
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            // ignore
        }
        return versionName;
    }

    /**
     * Shows a short Error toast when starting the activity fails, so the exception does not reach
     * the caller.
     */
    void startActivitySafely(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the summary to the selected entry's label. A preference of neither list type is left
     * unchanged.
     */
    public void setListSummary(Preference pref) {
        if (pref instanceof ListPreference) {
            ListPreference lp = (ListPreference) pref;
            pref.setSummary(lp.getEntry());
        } else if (pref instanceof MaterialListPreference) {
            MaterialListPreference mlp = (MaterialListPreference) pref;
            pref.setSummary(mlp.getEntry());
        }
    }
}
