/*
 * Collects, breadth first, every descendant view that has an id. The given view itself is never
 * included, and a null or non-group view yields an empty list.
 */
package app.view.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ViewUtils {
    
    // 广度优先获取 view 下所有已设置 ID 的子 View
    public static List<View> getIdentifiedViews(View view) {
        List<View> views = new ArrayList<>();

        if(view != null) {
            if (view instanceof ViewGroup) {
                ViewGroup root = (ViewGroup) view;

                // Groups are queued, so all of a group's children are listed before any
                // grandchildren. Example: root has group A with id, containing C with id, then B
                // with id, giving [A, B, C].
                LinkedList<ViewGroup> viewGroups = new LinkedList<>();
                viewGroups.add(root);

                while (!viewGroups.isEmpty()) {
                    root = viewGroups.removeFirst();

                    for (int i = 0; i < root.getChildCount(); i++) {
                        View childAt = root.getChildAt(i);
                        if (childAt instanceof ViewGroup) {
                            viewGroups.addLast((ViewGroup) root.getChildAt(i));
                        }

                        // A group with an id is both added here and queued above for its own
                        // children.
                        if (childAt.getId() != View.NO_ID)
                            views.add(childAt);
                    }
                }
            }
        }

        return views;
    }

}
