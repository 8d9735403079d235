/*
 * Checks how two ViewPagerScrollHelper instances linked through one registry pass scroll progress
 * between their pagers. Each pager shows five full-size blank pages from a minimal adapter. The
 * test maps each pager to its helper, switches helpers active and idle, and reads the follower
 * pager's current item after the leader dispatches progress.
 */
package app.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.ql;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollLinkHelperTest {

    private static ViewPager2 pager(int pages) {
        ViewPager2 pager = new ViewPager2(RuntimeEnvironment.getApplication());
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                // -1 for both dimensions is MATCH_PARENT, which ViewPager2 requires of its pages.
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return pages;
            }
        });
        return pager;
    }

    @Test
    public void activeHelperDrivesTheLinkedPagers() {
        ql registry = new ql();
        ViewPager2 first = pager(5);
        ViewPager2 second = pager(5);
        ViewPagerScrollHelper leader = new ViewPagerScrollHelper(registry, first);
        ViewPagerScrollHelper follower = new ViewPagerScrollHelper(registry, second);
        registry.b.put(first, leader);
        registry.b.put(second, follower);

        leader.updateScrollState(true);
        assertSame(leader, registry.c);
        // A second helper going active does not take over from the first.
        follower.updateScrollState(true);
        assertSame(leader, registry.c);

        leader.dispatchProgress(0.5f);
        // With five pages, progress 0.5 must put the second pager on item 2, the middle page.
        assertEquals(2, second.getCurrentItem());

        // Once the leader is idle, progress goes only to helpers still at 0.
        leader.updateScrollState(false);
        follower.updateScrollState(false);
        // The follower's progress is moved off zero, so the 0.9 dispatch must skip it and leave it
        // on item 2.
        follower.progress = 0.5f;
        leader.dispatchProgress(0.9f);
        assertEquals(2, second.getCurrentItem());
    }
}
