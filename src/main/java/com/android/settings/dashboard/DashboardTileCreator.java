/*
 * Rebuilds DashboardTile objects from a Parcel and allocates typed tile arrays. The untyped
 * Parcelable.Creator methods pass straight through to readTile and newTileArray.
 */
package com.android.settings.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

class DashboardTileCreator implements Parcelable.Creator {
    DashboardTileCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readTile(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newTileArray(size);
    }

    public DashboardTile readTile(Parcel parcel) {
        return new DashboardTile(parcel);
    }

    public DashboardTile[] newTileArray(int size) {
        return new DashboardTile[size];
    }
}
