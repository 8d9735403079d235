/*
 * Fills a theme tile's title, download progress, current-theme mark and top menu from a
 * WidgetStyle, on behalf of a ThemeListFragment. With no download info, the tile shows the plain
 * title and hides the progress layout. Otherwise the status picks the title text, and only
 * statuses 1 and 4 show the progress layout. ItemViewHolder caches child views by id, so repeated
 * binds avoid repeated findViewById calls.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.text.format.Formatter;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.widget.WidgetController;
import app.weather.widget.WidgetStyle;
import com.fenvaro.weather.R;

public final class ItemBinder {

    final public ThemeListFragment fragment;

    public ItemBinder(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("SetTextI18n")
    public final void bind(RecyclerView.ViewHolder viewHolder, WidgetStyle item) {
        // A null holder makes bind do nothing; item itself is not checked and must not be null.
        if (viewHolder == null)
            return;

        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        // 从界面中找到标题
        AppCompatTextView tv_title = (AppCompatTextView) ItemViewHolder.findView(holder, R.id.tv_title);
        WidgetStyle.ThemeDownloadInfo downloadInfo = item.themeInfo;
        // 根据项的不同状态来设置标题文本
        if (downloadInfo == null) {
            tv_title.setText(fragment.getString(item.titleRes));
            View layoutProgress = ItemViewHolder.findView(holder, R.id.layout_progress);
            // Visibility is written only when it differs from the current value.
            if (layoutProgress.getVisibility() != View.GONE)
                layoutProgress.setVisibility(View.GONE);
        } else {
            switch (downloadInfo.status) {
                // Statuses -3 and -1 share the failure text and -2 shows the canceled text.
                // Statuses 0 and 3 add the formatted file size in parentheses, 1 adds the percent,
                // 2 shows the plain title and 4 the bare download label. Any other value leaves
                // the earlier text, which on a recycled view may belong to another item.
                case -3:
                case -1:
                    tv_title.setText(fragment.getString(R.string.theme_download_fail));
                    break;
                case -2:
                    tv_title.setText(fragment.getString(R.string.theme_download_canceled));
                    break;
                case 0:
                case 3:
                    tv_title.setText(fragment.getString(item.titleRes) + "(" + Formatter.formatFileSize(fragment.getContext(), downloadInfo.fileSize) + ")");
                    break;
                case 1:
                    // Example: progress 42 gives the download label, a space, then 42%.
                    tv_title.setText(fragment.getString(R.string.label_download) + " " + downloadInfo.progress + "%");
                    break;
                case 2:
                    tv_title.setText(fragment.getString(item.titleRes));
                    break;
                case 4:
                    tv_title.setText(fragment.getString(R.string.label_download));
                    break;
                default:
                    // 无操作
                    break;
            }

            // 状态 1 和 4 时显示进度
            View layoutProgress = ItemViewHolder.findView(holder, R.id.layout_progress);
            int progressVisible =
                    (downloadInfo.status == 1
                            || downloadInfo.status == 4) ?
                            View.VISIBLE :
                            View.GONE;
            if (layoutProgress.getVisibility() != progressVisible)
                layoutProgress.setVisibility(progressVisible);

            ContentLoadingProgressBar pb_progress = (ContentLoadingProgressBar) ItemViewHolder.findView(holder, R.id.pb_progress);
            // The bar's progress is set for every status, even while the bar is hidden.
            pb_progress.setProgress(downloadInfo.progress);
        }

        // 设置的标记点
        WidgetStyle currentTheme = fragment.getCurrentTheme();
        View markView = ItemViewHolder.findView(holder, R.id.mark);
        // The mark is set both ways because holders are recycled and may still show an earlier
        // item's mark.
        if (item.equals(currentTheme)) {
            markView.setVisibility(View.VISIBLE);
        } else {
            markView.setVisibility(View.GONE);
        }

        // 设置菜单项
        View mMenuView = ItemViewHolder.findView(holder, R.id.menu_top);
        // The top menu is hidden on every bind, right after the callback owner is released.
        WidgetController.releaseCallbackOwner();
        mMenuView.setVisibility(View.GONE);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Maps a view id to the child found under itemView; findView fills it lazily.
         */
        public final SparseArray<View> views = new SparseArray<>(); // 匹配数组

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        // 获取某个子视图
        public static View findView(ItemViewHolder holder, @IdRes int id) {
            SparseArray<View> views = holder.views;
            View child = views.get(id);
            if (child == null) {
                child = holder.itemView.findViewById(id);
                // Ids that are not found are not cached, so each later call searches again and
                // returns null again.
                if (child != null)
                    views.put(id, child);
            }
            return child;
        }
    }
}
