package com.android.addons;

/** Receives the result of an offer. */
public interface ResultListener {
    void onResult(int state, String reason, int id);
}
