// Stand-in for the android.databinding runtime (not served): the base of the generated layout
// mappers, with the members the app's DataBinderMapperImpl overrides.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id (or a root tag) to the binding class of one module.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /**
     * Mappers of the modules this one depends on; DataBindingUtil asks them too.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
