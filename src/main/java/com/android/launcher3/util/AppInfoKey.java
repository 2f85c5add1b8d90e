package com.android.launcher3.util;

import android.content.ComponentName;

import com.android.launcher3.compat.UserHandle;

import java.util.Objects;

/** An app or widget provider of one user. */
public class AppInfoKey {
    public final ComponentName componentName;
    public final UserHandle user;

    public AppInfoKey(ComponentName componentName, UserHandle user) {
        this.componentName = componentName;
        this.user = user;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AppInfoKey && Objects.equals(componentName, ((AppInfoKey) other).componentName)
                && Objects.equals(user, ((AppInfoKey) other).user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(componentName, user);
    }
}
