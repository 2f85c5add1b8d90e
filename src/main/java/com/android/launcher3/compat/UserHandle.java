package com.android.launcher3.compat;

import android.os.Process;

/** A user profile, compared by the platform handle it wraps. */
public class UserHandle {
    private final android.os.UserHandle user;

    public UserHandle(android.os.UserHandle user) {
        this.user = user;
    }

    public static UserHandle myUserHandle() {
        return new UserHandle(Process.myUserHandle());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserHandle && user.equals(((UserHandle) other).user);
    }

    @Override
    public int hashCode() {
        return user.hashCode();
    }
}
