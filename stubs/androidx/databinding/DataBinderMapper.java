// Stand-in for the Android Data Binding runtime (not served here): the mapper contract from layout ids and root tags to generated bindings.
package androidx.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/** Each module's generated DataBinderMapperImpl extends this. */
public abstract class DataBinderMapper {

    /** The binding of {@code layoutId} for the inflated root {@code view}, or null when not this mapper's layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The same for a layout whose root is a {@code <merge>} (several root views). */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    /** The layout id for a root tag {@code layout/<name>_0}, or 0. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id, or null. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the libraries this one builds on. */
    @NonNull
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
