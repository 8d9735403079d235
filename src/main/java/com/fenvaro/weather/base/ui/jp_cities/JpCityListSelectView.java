/*
 * Lets the user pick a city by walking a three-level ConfigNode tree in one RecyclerView. The
 * levels are: children of rootCity, then children of a chosen entry, then a flat list of bracketed
 * group headers each followed by its cities. level and parentItem record the position so the back
 * callback can step up one level. That callback is registered with the activity when the view is
 * attached, removed when it is detached, and enabled only below the root level. A chosen city is
 * reported to cityListener along with the label of the level-2 parent.
 */
package com.fenvaro.weather.base.ui.jp_cities;

import citylist.CityListAdapter;
import citylist.CityListClickListener;
import citylist.CityListItem;
import citylist.CityListScrollListener;

import app.updates.ConfigNode;

import com.fenvaro.weather.base.ui.activity.JpCitySelectListener;

import model.CityItem;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public class JpCityListSelectView extends LinearLayout {
    public final CityListAdapter cityAdapter;
    public final RecyclerView recyclerView;
    /**
     * Must be set before showRootCities, which otherwise shows nothing.
     */
    public ConfigNode rootCity;
    public static final int NO_LEVEL = 0;
    // 1: root list, 2: children of a root entry, 3: cities of a child entry
    public int level;
    public JpCitySelectListener cityListener;
    public CityListItem parentItem;
    public CityListItem selectedItem;

    /**
     * Starts disabled, so back presses reach the activity until a lower level is shown. At level 3
     * it returns to parentItem's children; at level 2 (or 0) it returns to the root list.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            switch (level) {
                case 1:
                    break;
                case 3:
                    showChildren(parentItem);
                    break;
                default:
                    showRootCities();
                    break;
            }
        }
    };

    public JpCityListSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed styling: white 15-unit text with gray dividers.
        cityAdapter = new CityListAdapter();
        cityAdapter.textColor = Color.WHITE;
        cityAdapter.textSize = 15;
        cityAdapter.dividerColor = Color.GRAY;

        // Built in code with a vertical linear layout manager.
        recyclerView = new RecyclerView(this.getContext(), null);
        // The list fills this layout both ways.
        this.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    }

    /**
     * Keeps list order, labels each item with its node's name and keeps the node so a click can
     * descend; the city field is not set. An empty list gives an empty result.
     */
    public static ArrayList<CityListItem> toItems(ArrayList<ConfigNode> list) {
        ArrayList<CityListItem> result = new ArrayList();
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            ConfigNode node = (ConfigNode) iterator.next();
            CityListItem item = new CityListItem();
            item.label = node.name;
            item.node = node;
            result.add(item);
        }

        return result;
    }

    /**
     * level is set before the null check, so it reads 1 even when nothing is shown. The adapter is
     * attached here only; deeper levels swap its items and call refresh.
     */
    public final void showRootCities() {
        this.level = 1;
        if (this.rootCity == null) {
            return;
        }

        ArrayList<CityListItem> items = toItems(new ArrayList<>(this.rootCity.children));
        this.cityAdapter.items = items;
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(this.cityAdapter);
        }

        this.cityAdapter.listener = position -> showChildren(cityAdapter.getItem(position));

        this.backCallback.setEnabled(false);
    }

    /**
     * Remembers the entry for the back step from level 3 and for the label passed with a selected
     * city. An entry without a node leaves the adapter with null items.
     */
    public final void showChildren(CityListItem cityListItem) {
        this.level = 2;
        this.parentItem = cityListItem;
        this.backCallback.setEnabled(true);
        ArrayList<CityListItem> items = null;
        if (cityListItem.node != null) {
            items = toItems(new ArrayList<>(cityListItem.node.children));
        }

        this.cityAdapter.items = items;
        this.cityAdapter.refresh();
        // At this level, an entry with a node opens level 3; an entry without one is reported only
        // if it carries a city.
        this.cityAdapter.listener = position -> {
            CityListItem item = cityAdapter.getItem(position);
            if (item.node != null) {
                final CityListItem finalItem = cityAdapter.getItem(position);
                JpCityListSelectView.this.level = 3;
                JpCityListSelectView.this.selectedItem = finalItem;
                ArrayList<CityListItem> childrens = toItems(new ArrayList<>(finalItem.node.children));
                ArrayList<CityListItem> items1 = new ArrayList();
                Iterator childIterator = childrens.iterator();

                while (childIterator.hasNext()) {
                    CityListItem child = (CityListItem) childIterator.next();
                    // Children that have their own children stay as entries. Any other child
                    // becomes a header with neither node nor city, followed by one item per
                    // CityItem in its handlers. For example, a leaf child with two handlers yields
                    // "[name]", then two city items.
                    if (child.node != null && !child.node.children.isEmpty()) {
                        items1.add(child);
                    } else {
                        CityListItem group = new CityListItem();
                        group.label = "[" + child.label + "]";
                        items1.add(group);
                        Iterator cityIterator = (new ArrayList<>(child.node.handlers)).iterator();

                        while (cityIterator.hasNext()) {
                            CityItem city = (CityItem) cityIterator.next();
                            CityListItem cItem = new CityListItem();
                            cItem.label = city.name;
                            cItem.city = city;
                            items1.add(cItem);
                        }
                    }
                }

                JpCityListSelectView.this.cityAdapter.items = items1;
                JpCityListSelectView.this.cityAdapter.refresh();
                JpCityListSelectView.this.cityAdapter.listener = new CityListClickListener(JpCityListSelectView.this);
            } else {
                if (JpCityListSelectView.this.cityListener != null && item.city != null) {
                    // parentItem is the entry opened from the root list in showChildren, not the
                    // group the city sits under.
                    JpCityListSelectView.this.cityListener.onItemSelectResult(JpCityListSelectView.this.parentItem.label, cityAdapter.getItem(position));
                }
            }
        };
    }



    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped in layout edit mode. Otherwise the context must be a FragmentActivity for this
        // cast, and the callback is bound to that activity's lifecycle.
        if (!this.isInEditMode()) {
            if (this.getContext() != null) {
                ComponentActivity activity = (FragmentActivity)this.getContext();
                activity.getOnBackPressedDispatcher().addCallback(activity, this.backCallback);
            }

            if (this.recyclerView != null) {
                this.recyclerView.addOnScrollListener(new CityListScrollListener(this));
            }

        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the callback stops this view from consuming back presses while it is off
        // screen. Clearing the scroll listeners drops the one added on attach, so a re-attach adds
        // just one again.
        this.backCallback.remove();
        if (this.recyclerView != null) {
            this.recyclerView.clearOnScrollListeners();
        }

    }

    public abstract static class SelectionCallback {}
}
