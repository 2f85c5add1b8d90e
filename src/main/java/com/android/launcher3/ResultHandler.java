package com.android.launcher3;

import com.android.launcher3.settings.SettingsStore;

/** Records the result of the pro offer so its state is known. */
public class ResultHandler {
    private static ResultHandler instance;

    public static ResultHandler getInstance() {
        if (instance == null) {
            instance = new ResultHandler();
        }
        return instance;
    }

    public void handleResult(int state, String reason, int id, boolean notify) {
        SettingsStore store = SettingsStore.getInstance();
        if (store.prefs != null) {
            store.prefs.putInt("offer_state", state);
            store.prefs.putString("offer_reason", reason);
            store.prefs.putInt("offer_id", id);
        }
    }
}
