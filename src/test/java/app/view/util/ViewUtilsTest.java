/*
 * Checks that ViewUtils.getIdentifiedViews walks a view tree level by level and returns the
 * descendants that have an id set, leaving out the root and any view without an id, and that it
 * returns an empty list for null or for a view with no children.
 */
package app.view.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void listsIdentifiedViewsBreadthFirst() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        root.setId(1);
        // plainGroup has no id, so it must be left out of the result, but its child still has to
        // be reached through it.
        FrameLayout plainGroup = new FrameLayout(context);
        View deep = new View(context);
        deep.setId(2);
        plainGroup.addView(deep);
        LinearLayout group = new LinearLayout(context);
        group.setId(3);
        View inGroup = new View(context);
        inGroup.setId(4);
        group.addView(inGroup);
        // A child with no id, which must not show up among the results.
        group.addView(new View(context));
        View top = new View(context);
        top.setId(5);
        root.addView(plainGroup);
        root.addView(group);
        root.addView(top);

        // Level one gives group and top, with plainGroup skipped but still searched. Level two
        // gives deep before inGroup because plainGroup comes before group among root's children.
        // Root itself has id 1 and is still not listed.
        assertEquals(Arrays.asList(group, top, deep, inGroup), ViewUtils.getIdentifiedViews(root));
        // A null root gives an empty list rather than failing.
        assertTrue(ViewUtils.getIdentifiedViews(null).isEmpty());
        // A plain view with an id but no children also gives an empty list.
        assertTrue(ViewUtils.getIdentifiedViews(top).isEmpty());
    }
}
