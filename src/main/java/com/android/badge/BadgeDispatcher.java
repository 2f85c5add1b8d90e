package com.android.badge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps the last badge count of each component and tells the listeners. */
public class BadgeDispatcher {
    /** Told of each new count; the home's cells listen. */
    public interface Listener {
        void onBadgeCount(String component, int count);
    }

    private static BadgeDispatcher instance;
    private final Map<String, Integer> counts = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public static BadgeDispatcher getInstance() {
        if (instance == null) {
            instance = new BadgeDispatcher();
        }
        return instance;
    }

    public void notifyCount(int action, String component, int count) {
        counts.put(component, count);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onBadgeCount(component, count);
        }
    }

    public int getCount(String component) {
        Integer count = counts.get(component);
        return count == null ? 0 : count;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
