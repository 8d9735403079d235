/*
 * Puts two live activities on the static activity stack with a null between them and runs the
 * finishing task once. Both activities must be finishing and the stack must end empty, so the null
 * entry must not stop the run part way.
 */
package app.ui2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.stack.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinishAllActivitiesTaskTest {

    @Test
    public void finishesEveryOpenScreenAndEmptiesTheStack() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.activities.add(first);
        // The null slot sits between the two real activities, so the second one is only finished
        // if the task gets past the null.
        ActivityStack.activities.add(null);
        ActivityStack.activities.add(second);

        new FinishAllActivitiesTask().run();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        // The stack is static; ending empty also leaves no entries behind for later tests.
        assertTrue(ActivityStack.activities.isEmpty());
    }
}
