// Stand-in for the android.databinding runtime (not served): DataBindingUtil, with the bind and
// inflate forms the app and its generated bindings call. It stands in for the generated merged
// mapper too: the app's mapper and the ones its collectDependencies names are asked in turn.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the binding of an inflated layout: the root's tag "layout/<name>_0" names the layout,
 * and the first mapper that knows the layout builds its binding class.
 */
public class DataBindingUtil {
    private static final List<DataBinderMapper> sMappers = new ArrayList<>();

    static {
        addMapper(new com.dorderix.mayamovil.DataBinderMapperImpl());
    }

    private static void addMapper(DataBinderMapper mapper) {
        sMappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }

    /**
     * No default component is ever set in this app, so it is null.
     */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    /**
     * With attachToParent the inflater returns the parent, so the binding is made for the child
     * the layout just added (the last one).
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /**
     * root must be the root of a binding layout; its tag gives the layout id.
     */
    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent bindingComponent) {
        int layoutId = 0;
        for (int i = 0; i < sMappers.size() && layoutId == 0; i++) {
            layoutId = sMappers.get(i).getLayoutId((String) root.getTag());
        }
        return bind(bindingComponent, root, layoutId);
    }

    /**
     * The first mapper that knows layoutId builds the binding; null when none does.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        for (DataBinderMapper mapper : sMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }
}
