package com.android.settings.dashboard;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/** One tile of the settings dashboard: a fragment to show or an intent to start. */
public class DashboardTile implements Parcelable {
    public static final Parcelable.Creator CREATOR = new DashboardTileCreator();

    public long id;
    public int titleRes;
    public int iconRes;
    public String fragment;
    public Intent intent;

    public DashboardTile() {
    }

    DashboardTile(Parcel in) {
        id = in.readLong();
        titleRes = in.readInt();
        iconRes = in.readInt();
        fragment = in.readString();
        intent = in.readInt() != 0 ? Intent.CREATOR.createFromParcel(in) : null;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeInt(titleRes);
        out.writeInt(iconRes);
        out.writeString(fragment);
        out.writeInt(intent != null ? 1 : 0);
        if (intent != null) {
            intent.writeToParcel(out, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
