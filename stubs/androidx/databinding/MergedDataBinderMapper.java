// Stand-in for the Android Data Binding runtime (not served here): a mapper that asks several mappers (and their dependencies) in turn.
package androidx.databinding;

import android.util.Log;
import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-level androidx.databinding.DataBinderMapperImpl extends this and adds the modules'
 * mappers. Every mapper class is added once, with its collectDependencies() added recursively.
 */
public class MergedDataBinderMapper extends DataBinderMapper {

    private static final String TAG = "MergedDataBinderMapper";

    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();

    private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();

    /** Mapper class names added by name, loaded when a lookup misses. */
    private final List<String> mFeatureBindingMappers = new CopyOnWriteArrayList<>();

    /** Adds {@code mapper} and, recursively, its dependencies; a mapper class already present is skipped. */
    public void addMapper(DataBinderMapper mapper) {
        Class<? extends DataBinderMapper> mapperClass = mapper.getClass();
        boolean added;
        synchronized (mExistingMappers) {
            added = mExistingMappers.add(mapperClass);
        }
        if (added) {
            mMappers.add(mapper);
            final List<DataBinderMapper> dependencies = mapper.collectDependencies();
            if (dependencies != null) {
                for (DataBinderMapper dependency : dependencies) {
                    if (dependency != null) {
                        addMapper(dependency);
                    }
                }
            }
        }
    }

    /**
     * Adds a mapper by name: a feature package (its {@code .DataBinderMapperImpl} is meant) or a
     * mapper class name. It is loaded when a lookup finds nothing; a missing class is skipped.
     */
    protected void addMapper(String featureMapper) {
        mFeatureBindingMappers.add(featureMapper);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        if (loadFeatures()) {
            return getDataBinder(bindingComponent, view, layoutId);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        if (loadFeatures()) {
            return getDataBinder(bindingComponent, view, layoutId);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        if (loadFeatures()) {
            return getLayoutId(tag);
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        if (loadFeatures()) {
            return convertBrIdToString(id);
        }
        return null;
    }

    /** Loads the mappers added by name; true when one was added. Names that do not load are dropped. */
    private boolean loadFeatures() {
        boolean found = false;
        for (String name : mFeatureBindingMappers) {
            mFeatureBindingMappers.remove(name);
            Class<?> mapperClass = loadClass(name + ".DataBinderMapperImpl");
            if (mapperClass == null || !DataBinderMapper.class.isAssignableFrom(mapperClass)) {
                mapperClass = loadClass(name);
            }
            if (mapperClass == null || !DataBinderMapper.class.isAssignableFrom(mapperClass)) {
                Log.w(TAG, "no data binding mapper found for " + name);
                continue;
            }
            try {
                java.lang.reflect.Constructor<?> constructor = mapperClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                addMapper((DataBinderMapper) constructor.newInstance());
                found = true;
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.e(TAG, "unable to create data binding mapper " + mapperClass.getName(), e);
            }
        }
        return found;
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
