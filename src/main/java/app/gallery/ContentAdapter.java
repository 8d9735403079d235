/*
 * RecyclerView adapter for a two-column grid of theme tiles grouped under category headers. An
 * Item with a null WidgetStyle is a header: it spans both columns, uses view type 1 and only shows
 * a title. Tiles take one column and view type 2, load a thumbnail through Glide, and leave the
 * rest of binding to the fragment's ItemBinder. Clicks and long clicks pass a shared 250 ms repeat
 * guard, then map the view back to its adapter position. The adapter casts itself to
 * ThemeListFragment.ThemeMenuAdapter to reach the owning fragment.
 */
package app.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.swatch.CardHelper;
import app.weather.widget.WidgetController;
import app.weather.widget.WidgetStyle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import com.fenvaro.weather.R;

public abstract class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * A header fills the whole 2-span row so each category starts on its own line, while a tile
     * takes one of the two columns.
     */
    final public GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public final int getSpanSize(int position) {
            Item item = items.get(position);
            return item.item == null ? 2 : 1;
        }
    };

    final public ArrayList<Item> items = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Time of the last click or long click in milliseconds. Both handlers share it, so a long
     * click right after a click also counts as a repeat.
     */
    public long lastClickTime;

    public final boolean isDoubleClick() {
        boolean res;
        long currTime = System.currentTimeMillis();
        // 双击事件必须在两次点击的时间内，且必须大于零（时间回溯）
        final long DURATION = 250L;
        // Example: taps at 1000 and 1200 ms are 200 apart, so the second counts as a double click
        // and is ignored. A gap of 0 or less, from a clock that moved back, does not count.
        if (currTime - lastClickTime < DURATION && currTime - lastClickTime > 0L)
            res = true;
        else
            res = false;
        // The time is updated on every call, rejected ones too, so a fast run of taps stays
        // suppressed while each gap is under 250 ms.
        lastClickTime = currTime;
        return res;
    }

    /**
     * Linear scan that skips headers and returns the first tile whose style key equals the given
     * key, or -1 when none matches.
     */
    public final int indexOfItem(String key) {
        for (int index = 0, itemsSize = items.size(); index < itemsSize; index++) {
            Item item = items.get(index);
            if (item.item != null && item.item.key.equals(key))
                return index;
        }
        return -1;
    }

    /**
     * Returns null while the adapter is detached or when no holder is bound at that position.
     */
    public final RecyclerView.ViewHolder findViewHolder(int position) {
        if (recyclerView == null)
            return null;

        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    public final WidgetStyle getItem(int position) {
        return items.get(position).item;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Item item = items.get(position);
        // Type 1 marks a header and type 2 a tile; onCreateViewHolder switches on the same two
        // numbers.
        return item.item == null ? 1 : 2;
    }

    @Override
    public final void onClick(View v) {
        if (isDoubleClick())
            return;
        if (recyclerView == null)
            return;

        // 获取子视图生产的 ViewHolder
        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(v);
        // A view no longer inside the list has no holder, so it gets -1, which the range check
        // below rejects.
        final int position = holder != null ? holder.getBindingAdapterPosition() : -1;
        // 位置合法
        if (position >= 0 && position < items.size()) {
            // 获取项数据
            Item item = items.get(position);
            if (item.item == null)
                return;

            WidgetStyle style = item.item;
            WidgetStyle.ThemeDownloadInfo downloadInfo = style.themeInfo;
            // 无下载信息或状态为 2 时直接应用主题，否则交给子类处理
            if (downloadInfo == null || downloadInfo.status == 2) {
                ThemeListFragment themeMenuAdapter = ((ThemeListFragment.ThemeMenuAdapter) this).fragment;
                // The callback owner is released before the theme is applied. Then themeAdapter is
                // told its whole data set changed, so its rows rebind.
                WidgetController.releaseCallbackOwner();
                themeMenuAdapter.applyTheme(style);
                themeMenuAdapter.themeAdapter.notifyDataSetChanged();
            } else {
                // Any other download status is handed to the subclass's onItemClick.
                onItemClick(v, style);
            }
        }
    }

    public abstract void onItemClick(View v, WidgetStyle style);

    @Override
    public final boolean onLongClick(View v) {
        // A suppressed repeat returns false, so the long press is not consumed. Every other path
        // returns true, even for a header or an out-of-range position.
        if (isDoubleClick())
            return false;
        if (recyclerView == null)
            return false;

        // 获取子视图生产的 ViewHolder
        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(v);
        final int position = holder != null ? holder.getBindingAdapterPosition() : -1;
        // 位置合法
        if (position >= 0 && position < items.size()) {
            // 获取项数据
            Item item = items.get(position);
            if (item.item == null)
                return true;

            // Unlike a plain click, a long press on a tile always reaches onItemClick, whatever
            // the download status.
            onItemClick(v, item.item);
        }
        return true;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The layout manager is built here, so the 2-column grid and span lookup belong to
        // whichever RecyclerView attaches the adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        this.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        // Headers and tiles share the ItemViewHolder class; the view type picks the layout, so the
        // ids looked up below must exist in that layout.
        if (item.item == null) {
            // 从界面中找到标题
            ItemBinder.ItemViewHolder itemHolder = (ItemBinder.ItemViewHolder) holder;
            AppCompatTextView tv_title = (AppCompatTextView) ItemBinder.ItemViewHolder.findView(itemHolder, R.id.tv_category);
            // 设置文本
            tv_title.setText(item.title);
        } else {
            ItemBinder itemBinder = ((ThemeListFragment.ThemeMenuAdapter) this).fragment.themeItemBinder;
            ItemBinder.ItemViewHolder itemHolder = (ItemBinder.ItemViewHolder) holder;
            // 保存项目
            WidgetStyle item1 = item.item;
            // 获取图像视图（AppCompatImageView）
            AppCompatImageView iv_thumbnail = (AppCompatImageView) ItemBinder.ItemViewHolder.findView(itemHolder, R.id.iv_thumbnail);

            // 如果缩略图链接为空，就使用本地的缩略图
            String thumbnailUrl = item1.thumbnailUrl;
            Fragment targetFragment = itemBinder.fragment;
            int iconId = item1.iconRes;
            if (TextUtils.isEmpty(thumbnailUrl)) {
                Context context = targetFragment.getContext();
                // Both branches stop here with this message if the fragment has no context, before
                // Glide is called.
                Preconditions.checkNotNull(context,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                // Clearing stops an earlier request made for a recycled view from later replacing
                // the local icon.
                RequestManager glideRequestManager = Glide.with(targetFragment);
                // 清除该视图上的加载后显示本地图像
                glideRequestManager.clear(iv_thumbnail);
                iv_thumbnail.setImageResource(iconId);
            } else {
                Context context = targetFragment.getContext();
                Preconditions.checkNotNull(context,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                // With a URL, the local icon is the placeholder while the image loads and the
                // fallback if loading fails.
                RequestBuilder glideRequest = Glide.with(targetFragment).load(thumbnailUrl).error(iconId);
                ((RequestBuilder) glideRequest.placeholder(iconId)).into(iv_thumbnail);
            }

            // Title, progress, current-theme mark and menu visibility are set after the image by
            // the fragment's ItemBinder.
            itemBinder.bind(itemHolder, item1);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                // 创建视图
                view = CardHelper.inflateLayout(parent, R.layout.item_weather_widget_category, parent, false);
                // Header views get no click listeners, so only tile views call onClick and
                // onLongClick.
                final ItemBinder.ItemViewHolder holder1 = new ItemBinder.ItemViewHolder(view);
                return holder1;
            case 2:
                // 创建视图
                view = CardHelper.inflateLayout(parent, R.layout.item_weather_widget_theme, parent, false);
                final ItemBinder.ItemViewHolder holder = new ItemBinder.ItemViewHolder(view);
                // 这是外部的 View
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
                return holder;
        }
        // Any view type other than 1 or 2 is an error.
        throw new IllegalStateException(CardHelper.concatWithInt(viewType, "viewType 是未知的类型："));
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView r) {
        // The reference is cleared only when the detaching list is the stored one, so detaching
        // from another list keeps it.
        if (recyclerView == r) {
            recyclerView = null;
        }
    }

    /**
     * 内容项
     */
    public static final class Item {
        public final String title;
        /**
         * Null marks a header row; the one-argument constructor builds headers.
         */
        public final WidgetStyle item;

        public Item(String title) {
            this.title = title;
            this.item = null;
        }

        public Item(String title, WidgetStyle item) {
            this.title = title;
            this.item = item;
        }
    }
}
