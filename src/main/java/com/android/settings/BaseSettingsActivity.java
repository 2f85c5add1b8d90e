package com.android.settings;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.settings.dashboard.DashboardTile;

import org.xmlpull.v1.XmlPullParser;

/**
 * Settings screen: without a fragment extra it shows the dashboard of tiles read from the
 * settings_categories resources; with one it shows that preference fragment.
 */
public abstract class BaseSettingsActivity extends android.support.v7.app.o {
    /** Class name of the fragment a sub-settings screen shows. */
    public static final String EXTRA_SHOW_FRAGMENT = ":settings:show_fragment";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public boolean hasSubSettings() {
        return false;
    }

    /** The screen that shows a tile's fragment when hasSubSettings(). */
    public Class getSubSettingsClass() {
        return getClass();
    }

    /** Returns true when the tile's tap was handled here. */
    public boolean onTileClicked(long id) {
        return false;
    }

    protected boolean isTileVisible(DashboardTile tile) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fragment = getIntent().getStringExtra(EXTRA_SHOW_FRAGMENT);
        if (fragment != null) {
            setContentView(Layouts.settings_main_prefs);
            if (savedInstanceState == null) {
                getFragmentManager().beginTransaction()
                        .replace(Ids.main_content, Fragment.instantiate(this, fragment)).commit();
            }
        } else {
            setContentView(Layouts.settings_main_dashboard);
            buildDashboard((ViewGroup) findViewById(Ids.main_content));
        }
    }

    private void buildDashboard(ViewGroup parent) {
        LayoutInflater inflater = getLayoutInflater();
        View dashboard = inflater.inflate(Layouts.settings_dashboard, parent, false);
        ViewGroup container = (ViewGroup) dashboard.findViewById(Ids.dashboard_container);
        TypedArray categories = getResources().obtainTypedArray(Arrays.settings_categories);
        for (int i = 0; i < categories.length(); i++) {
            View category = inflater.inflate(Layouts.settings_dashboard_category, container, false);
            ViewGroup content = (ViewGroup) category.findViewById(Ids.category_content);
            TextView title = (TextView) category.findViewById(Ids.category_title);
            try (XmlResourceParser parser = getResources().getXml(categories.getResourceId(i, 0))) {
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("dashboard-category".equals(parser.getName())) {
                        title.setText(parser.getAttributeResourceValue(ANDROID_NS, "title", 0));
                    } else if ("dashboard-tile".equals(parser.getName())) {
                        DashboardTile tile = new DashboardTile();
                        tile.id = parser.getAttributeResourceValue(ANDROID_NS, "id", 0);
                        tile.titleRes = parser.getAttributeResourceValue(ANDROID_NS, "title", 0);
                        tile.iconRes = parser.getAttributeResourceValue(ANDROID_NS, "icon", 0);
                        tile.fragment = parser.getAttributeValue(ANDROID_NS, "fragment");
                        int depth = parser.getDepth();
                        int inner;
                        while ((inner = parser.next()) != XmlPullParser.END_DOCUMENT
                                && !(inner == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
                            if (inner == XmlPullParser.START_TAG && "intent".equals(parser.getName())) {
                                tile.intent = Intent.parseIntent(getResources(), parser, parser);
                            }
                        }
                        if (isTileVisible(tile)) {
                            content.addView(createTileView(inflater, content, tile));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Bad settings category", e);
            }
            container.addView(category);
        }
        categories.recycle();
        parent.addView(dashboard);
    }

    private View createTileView(LayoutInflater inflater, ViewGroup parent, final DashboardTile tile) {
        View view = inflater.inflate(Layouts.settings_dashboard_tile, parent, false);
        ((TextView) view.findViewById(Ids.title)).setText(tile.titleRes);
        if (tile.iconRes != 0) {
            ((ImageView) view.findViewById(Ids.icon)).setImageResource(tile.iconRes);
        }
        view.setOnClickListener(v -> onTileTapped(tile));
        return view;
    }

    private void onTileTapped(DashboardTile tile) {
        if (onTileClicked(tile.id)) {
            return;
        }
        if (tile.fragment != null) {
            Class target = hasSubSettings() ? getSubSettingsClass() : getClass();
            startActivity(new Intent(this, target).putExtra(EXTRA_SHOW_FRAGMENT, tile.fragment));
        } else if (tile.intent != null) {
            startActivity(tile.intent);
        }
    }
}
