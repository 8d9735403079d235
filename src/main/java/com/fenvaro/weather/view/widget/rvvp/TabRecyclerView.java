/*
 * A horizontal RecyclerView used as a tab strip for a ViewPager2, with a sliding indicator drawn
 * over the tabs. It fixes its own LinearLayoutManager and TabAdapter wrapper and throws if either
 * is replaced: the external tab adapter supplies the tab views, while the number of tabs follows
 * the pager adapter through dataObserver and syncTabCount. Page-scroll callbacks store the current
 * page and its fractional offset and invalidate the item decorations, and the decoration then
 * draws each TabIndicator over a rectangle slid across the current tab. setTabAdapter and
 * setupViewPager may be called in either order because each one resyncs the count, but the pager
 * needs its adapter before it is linked.
 */
package com.fenvaro.weather.view.widget.rvvp;

import app.scroll.RecyclerScrollHelper;
import app.scroll.ScrollLinkHelper;
import app.scroll.TabOffsetListener;
import app.scroll.ViewPagerScrollHelper;
import app.ui.ClickRouter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.ql;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class TabRecyclerView extends RecyclerView {
    public static final int DEFAULT_INDEX = 0;
    /**
     * The smooth flag used when the default click listener turns the pager.
     */
    public boolean scrollPageAnim = false;
    public ViewPager2 viewPager;
    public RecyclerView.Adapter<?> pagerAdapter;
    /**
     * Written only by syncTabCount: the pager adapter's item count while the pager, its adapter
     * and a tab adapter are all set, otherwise 0.
     */
    public int tabCount;
    public int currentPosition;
    /**
     * ViewPager2 reports this fraction in the range [0, 1) toward the next page.
     */
    public float positionOffset;
    public RecyclerView.Adapter tabAdapter;

    public AppBarLayout appBarLayout;


    /** Called with the tapped tab's position and the page shown at the time. */
    public interface ItemClickListener {
        void onItemClick(int position, int current);
    }

    /** By default a tapped tab turns the pager to its page. */
    public ItemClickListener itemClickListener = (position, current) -> {
        // Does nothing when no pager is linked, when the holder no longer has a position, or when
        // the tapped tab is already the current page.
        if (viewPager != null && position != RecyclerView.NO_POSITION && position != current) {
            viewPager.setCurrentItem(position, scrollPageAnim);
        }
    };

    // Wraps the external tab adapter, limiting its item count to the pager's page count
    public final class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final TabRecyclerView outer = TabRecyclerView.this;

        @Override
        public final int getItemCount() {
            // Shows tabCount rows, which syncTabCount sets from the pager adapter. With no tab adapter it
            // shows none.
            return tabAdapter == null ? 0 : tabCount;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            tabAdapter.onBindViewHolder(holder, position);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = tabAdapter.onCreateViewHolder(parent, viewType);
            // The listener is set once at creation rather than at bind, so a recycled holder keeps
            // a single ClickRouter that carries the holder itself.
            viewHolder.itemView.setOnClickListener(new ClickRouter(this, 1, viewHolder));
            return viewHolder;
        }

        @Override
        public final void onViewRecycled(RecyclerView.ViewHolder holder) {
            tabAdapter.onViewRecycled(holder);
        }
    }

    /**
     * The only adapter this view ever holds; the constructor installs it through super.setAdapter.
     */
    public final TabAdapter tabAdapterWrapper = new TabAdapter();
    public final ql helper;
    public int appBarLayoutOffset = 0;
    public int appBarScrollRange = 0;
    /**
     * Drawn in list order on every decoration pass, so later indicators paint over earlier ones.
     */
    public final ArrayList<TabIndicator> indicators;

    public final ArrayList<TabChangeListener> tabChangeListeners = new ArrayList<>();

    public TabRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new ql();
        indicators = new ArrayList<>();
        final RecyclerView.ItemDecoration indicatorDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // No indicator is drawn while the current tab's view is scrolled out or not yet
                // laid out with a width.
                View v = layoutManager.findViewByPosition(currentPosition);
                if (v == null || v.getWidth() == 0) {
                    return;
                }
                // 偏移量
                final float offset = v.getWidth() * (TabRecyclerView.this.positionOffset)
                        * (TabRecyclerView.this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -1 : 1);
                float l = v.getLeft() + offset;
                float t = v.getTop() + 0f;
                float r = v.getRight() + offset;
                float b = v.getBottom() + 0f;
                indicatorRect.set(l, t, r, b);

                // Every indicator gets the same shared RectF, which is rewritten each frame, so a
                // kept reference changes on the next draw.
                for (TabIndicator i : indicators) {
                    i.draw(c, indicatorRect, appBarLayoutOffset);
                }
            }
        };
        // The super calls bypass this class's overrides, which always throw.
        super.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        super.setAdapter(tabAdapterWrapper);
        addItemDecoration(indicatorDecoration);

        // Adds a RecyclerScrollHelper keyed by this view to the helper's map unless one is already
        // present, then sets the stored entry's frozen flag.
        HashMap map = (HashMap) helper.b;
        if (!map.containsKey(this)) {
            map.put(this, new RecyclerScrollHelper(helper, this));
        }
        ScrollLinkHelper scroller = (ScrollLinkHelper) map.get(this);
        if (scroller != null) {
            scroller.frozen = true;
        }
    }


    public int getAppBarLayoutOffset() {
        return appBarLayoutOffset;
    }

    public RecyclerView.Adapter getTabAdapter() {
        return tabAdapter;
    }

    // Refreshes the tabs whenever the pager's adapter data changes
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public final void onChanged() {
            TabRecyclerView.this.syncTabCount();
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            TabRecyclerView.this.syncTabCount();
        }

        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            TabRecyclerView.this.syncTabCount();
        }

        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            TabRecyclerView.this.syncTabCount();
        }

        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            TabRecyclerView.this.syncTabCount();
        }

        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            TabRecyclerView.this.syncTabCount();
        }
    };

    @SuppressLint("NotifyDataSetChanged")
    public final void syncTabCount() {
        // While linked, the strip refreshes even if the count is unchanged. While unlinked, it
        // refreshes only when dropping a nonzero count to 0, so repeated calls without adapters
        // cost nothing.
        if (viewPager != null && pagerAdapter != null && tabAdapter != null) {
            tabCount = pagerAdapter.getItemCount();
            tabAdapterWrapper.notifyDataSetChanged();
        } else if (tabCount != 0) {
            tabCount = 0;
            tabAdapterWrapper.notifyDataSetChanged();
        }
    }

    public void setScrollPageAnim(boolean scrollPageAnim) {
        this.scrollPageAnim = scrollPageAnim;
    }

    /** Turns the pager to the tab's page and scrolls the tab row so the tab stands offset pixels in. */
    public void scrollToTab(int position, boolean smooth, int offset) {
        // Turns the pager, then scrolls the strip so the tab sits offset pixels from the strip's
        // start edge.
        if (viewPager != null) viewPager.setCurrentItem(position, smooth);
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, offset);
        }
    }

    @Deprecated
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Always throws; tab views must come through setTabAdapter, which the internal wrapper
        // delegates to.
        throw new UnsupportedOperationException("TabRecyclerView 不可以添加外部Adapter");
    }

    public void setTabAdapter(RecyclerView.Adapter adapter) {
        // The count is resynced right away; it stays 0 until a pager with an adapter is also
        // linked.
        tabAdapter = adapter;
        syncTabCount();
    }

    @Deprecated
    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        throw new UnsupportedOperationException("TabRecyclerView 不可以添加外部LayoutManager");
    }

    public void setupAppBarLayout(AppBarLayout abl) {
        // A second call throws even if it passes the same layout, and a null argument is ignored
        // and leaves no layout linked.
        if (this.appBarLayout != null) throw new IllegalStateException("setupAppBarLayout()方法目前是一次性的、不支持修改绑定的AppBarLayout");
        if (abl == null) return;
        appBarLayout = abl;
        abl.addOnOffsetChangedListener(new TabOffsetListener(this));
    }

    public void setupViewPager(ViewPager2 viewPager) {
        // Precondition: the pager must already have an adapter, or this throws
        // IllegalArgumentException.
        if (viewPager.getAdapter() == null) throw new IllegalArgumentException("绑定ViewPager2 之前就要为它设置Adapter");
        // Linking the same pager again returns without change; linking a different one throws.
        if (this.viewPager != null) {
            // 只允许设置一次
            if (this.viewPager != viewPager) {
                throw new IllegalArgumentException("setupViewPager()方法目前是一次性的、不支持修改绑定的ViewPager2");
            }
            return;
        }
        this.viewPager = viewPager;

        pagerAdapter = viewPager.getAdapter();
        // The observer stays on the adapter captured here, so tabCount follows this adapter even
        // if the pager later gets another one.
        pagerAdapter.registerAdapterDataObserver(dataObserver);

        ViewPager2 pager = this.viewPager;
        if (pager != null) {
            // Adds a ViewPagerScrollHelper keyed by the pager to the same map unless one is
            // already present.
            HashMap map = (HashMap) helper.b;
            if (!map.containsKey(pager)) {
                map.put(pager, new ViewPagerScrollHelper(helper, pager));
            }
        }

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Callbacks that change neither position nor offset are ignored. The relayout
                // below runs only when there are item decorations.
                if (currentPosition == position && TabRecyclerView.this.positionOffset == positionOffset) return;
                currentPosition = position;
                TabRecyclerView.this.positionOffset = positionOffset;
                // Logs each stored offset change.
                Log.d("TabRecyclerView", "onPageScrolled: " + TabRecyclerView.this.positionOffset);
                // Redraws the indicator at the new position and offset.
                invalidateItemDecorations();
            }
        });

        // Sizes the strip to the pages that already exist, since the observer only reacts to later
        // changes.
        syncTabCount();

    }


    /**
     * One rectangle reused for every draw, so drawing allocates nothing per frame.
     */
    public final RectF indicatorRect = new RectF();


    public static abstract class TabChangeListener {
        public abstract void onAppBarOffsetChanged();
    }


    public static abstract class TabIndicator {
        /**
         * Receives the current tab's slid rectangle and the last stored AppBarLayout offset.
         */
        public abstract void draw(Canvas canvas, RectF rect, int abLayoutOffset);
    }
}
