/*
 * Checks the factory that picks a Glide transition for news images. A load from the memory cache
 * gets the shared no-op transition, and any other source gets a drawable cross-fade.
 */
package app.settings;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;

/** The news list's image transition: a cross-fade, except for images from the memory cache. */
public class CallbackAdapterTest {

    @Test
    public void newsImagesFadeInUnlessFromMemory() {
        CallbackAdapter factory = new CallbackAdapter(0);
        assertSame(NoTransition.get(), factory.build(DataSource.MEMORY_CACHE, true));
        Transition<Drawable> remote = factory.build(DataSource.REMOTE, true);
        assertTrue(remote instanceof DrawableCrossFadeTransition);
        // assertSame rather than equals: the factory hands back the one cross-fade it built for
        // every non-memory source, whatever the first-resource flag.
        assertSame(remote, factory.build(DataSource.DATA_DISK_CACHE, false));
    }
}
