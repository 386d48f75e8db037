/*
 * Maps layout ids and view tags to data-binding objects for three layouts. A static table turns
 * each known layout id into a case number from 1 to 3. getDataBinder uses that number and the root
 * view's tag to pick which binding class to build, and getLayoutId goes the other way, from tag to
 * layout id. convertBrIdToString names binding variable ids, and collectDependencies returns one
 * more mapper, from the base adapters library, for the framework to consult.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.niceapp.step.walking.tracker.BR;
import com.niceapp.step.walking.tracker.R;

import app.step.main.databinding.ActivityWalkBinding;
import app.step.main.databinding.ActivityWalkPureBinding;

import java.util.ArrayList;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {
    /**
     * Maps layout id to case number. SparseIntArray.get returns 0 for an id that was never put
     * here, so 0 means an unknown layout and callers test for a value above 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(R.layout.activity_walk, 1);
        layoutIds.put(R.layout.activity_walk_pure, 2);
        layoutIds.put(R.layout.fragmen_home, 3);
    }

    public LayoutBinderMapper() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // An unknown layout skips all checks and returns null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }

            // The tag must equal the exact string for the case's layout. For example, a view
            // inflated from activity_walk but tagged layout/activity_walk_pure_0 throws instead of
            // getting the other layout's binding.
            switch(localizedLayoutId) {
                case 1:
                    if ("layout/activity_walk_0".equals(tag)) {
                        return new ActivityWalkBinding(component, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_walk is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_walk_pure_0".equals(tag)) {
                        return new ActivityWalkPureBinding(component, view);
                    }

                    throw new IllegalArgumentException("The tag for activity_walk_pure is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragmen_home_0".equals(tag)) {
                        return new HomeBinding(component, view);
                    }

                    throw new IllegalArgumentException("The tag for fragmen_home is invalid. Received: " + tag);
            }
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only views[0] is inspected. A known layout whose first view has no tag throws, and every
        // other case ends in null.
        if (views != null && views.length != 0) {
            int localizedLayoutId = layoutIds.get(layoutId);
            if (localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverses the tag strings used in getDataBinder, and an unknown tag gives 0. A null tag
        // throws NullPointerException, as any Java switch on a null String does.
        switch (tag) {
            case "layout/activity_walk_0":
                return R.layout.activity_walk;
            case "layout/activity_walk_pure_0":
                return R.layout.activity_walk_pure;
            case "layout/fragmen_home_0":
                return R.layout.fragmen_home;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only the two listed ids have names, and any other id gives null.
        switch (id) {
            case BR._all:
                return "_all";
            case BR.viewModel:
                return "viewModel";
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns a new list on every call, holding one new instance of the base adapters mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
