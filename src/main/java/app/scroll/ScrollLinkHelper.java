/*
 * Base for helpers that keep several scrollable views in step through a shared registry. Each
 * helper reports its position as 0–1 progress through dispatchProgress. updateScrollState makes
 * the first helper that starts scrolling the main one in registry.c, and the main helper's
 * progress is pushed to every other helper through onScrollProgress. Subclasses supply
 * onScrollProgress and detach.
 */
package app.scroll;

import android.util.Log;

import com.google.android.gms.internal.ads.ql;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class ScrollLinkHelper {
    public final ql registry;
    public boolean scrolling = false;
    /**
     * Last progress this helper reported; it is stored even while frozen, and other helpers check
     * it for 0 to see who has not moved yet.
     */
    public float progress;

    // 用于锁定进度更新
    public boolean frozen = false;

    public ScrollLinkHelper(ql registry) {
        this.registry = registry;
    }

    /**
     * 实现类通过该方法通知外部滚动进度发生改变
     *
     * @param progress 滚动区域=%
     */
    public final void dispatchProgress(float progress) {
        this.progress = progress;
        // While frozen, the value is stored but pushed to no other helper.
        if (!frozen) {
            ScrollLinkHelper main = registry.c;
            HashMap<Object, ScrollLinkHelper> helpers = registry.b;
            // With no main helper, nonzero progress is sent only to helpers still at 0, so views
            // that have not moved catch up without overriding any that already have.
            if (main == null) {
                Log.d("ql", "submitScrollSch: 没有Helper处于主要滚动状态，scrollLinkHelper=" + this.getClass().getSimpleName() + ",sch=" + progress);
                if (progress != 0f) {
                    // The loop walks a copy of the map's values, so the map may change during the
                    // callbacks without breaking iteration, and a helper stored under several keys
                    // is called once.
                    Set<ScrollLinkHelper> set = new HashSet<>(helpers.values());
                    for (ScrollLinkHelper scrollLinkHelper : set) {
                        if (scrollLinkHelper != this && scrollLinkHelper.progress == 0f) {
                            scrollLinkHelper.onScrollProgress(progress);
                        }
                    }
                }
            }
            if (this == registry.c) {
                Log.d("ql", "submitScrollSch:Main=" + this.getClass().getSimpleName() + ", sch=" + progress);
                // 除去自己,同步其他Helper的滚动位置
                Set<ScrollLinkHelper> set = new HashSet<>(helpers.values());
                for (ScrollLinkHelper scrollLinkHelper : set) {
                    if (scrollLinkHelper != this) {
                        scrollLinkHelper.onScrollProgress(progress);
                    }
                }
            }
        }
    }

    // 更新主动滚动Helper
    public final void updateScrollState(boolean active) {
        // Frozen helpers and repeats of the same state are ignored.
        if (!frozen && active != scrolling) {
            scrolling = active;
            if (active) {
                // The first helper to become active claims main; others that start scrolling
                // meanwhile do not take it over.
                if (registry.c == null) {
                    // 没有主动滚动的Helper
                    registry.c = this;
                }
            } else {
                // Only the main helper can release the slot when it goes idle.
                if (registry.c == this) {
                    registry.c = null;
                }
            }
        }
    }

    /**
     * 外部通过该方法同步滚动进度
     *
     * @param progress 滚动区域=%, 0-1
     */
    public abstract void onScrollProgress(float progress);

    // 实现类必须实现该方法, 用于解除被代理(监听)页面
    public abstract void detach();
}
