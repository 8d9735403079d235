/*
 * Wraps the fragment_constellation_page_ranking_layout tree, whose root is itself the
 * RecyclerView, so bind does no child lookups. inflate hands the inflated root to bind, which
 * rejects null and stores the root in both fields.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.weather.R;

public final class FragmentConstellationPageRankingLayoutBinding implements ViewBinding {
    private final RecyclerView rootView;

    public final RecyclerView constellationRankingRv;

    private FragmentConstellationPageRankingLayoutBinding(RecyclerView rootView,
            RecyclerView constellationRankingRv) {
        this.rootView = rootView;
        this.constellationRankingRv = constellationRankingRv;
    }

    public static FragmentConstellationPageRankingLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it directly.
     */
    public static FragmentConstellationPageRankingLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_constellation_page_ranking_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentConstellationPageRankingLayoutBinding bind(View rootView) {
        // A null root is reported by parameter name rather than by a resource id; a root that is
        // not a RecyclerView throws ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both arguments are the same view, so constellationRankingRv and getRoot return one
        // object.
        return new FragmentConstellationPageRankingLayoutBinding((RecyclerView) rootView,
                (RecyclerView) rootView);
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }
}
