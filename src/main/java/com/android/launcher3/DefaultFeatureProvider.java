package com.android.launcher3;

/** The launcher's feature provider; this build adds no features. */
public class DefaultFeatureProvider {
}
