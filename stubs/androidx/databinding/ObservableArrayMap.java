// Stand-in for the Android Data Binding runtime (not served here): an ArrayMap that reports its changes to ObservableMap.OnMapChangedCallbacks.
package androidx.databinding;

import androidx.collection.ArrayMap;

import java.util.Collection;

/** put, remove, removeAt, setValueAt, removeAll, retainAll and clear report the changed key (null for several). */
public class ObservableArrayMap<K, V> extends ArrayMap<K, V> implements ObservableMap<K, V> {

    @SuppressWarnings("rawtypes")
    private static final CallbackRegistry.NotifierCallback<OnMapChangedCallback, ObservableMap, Object>
            NOTIFIER = new CallbackRegistry.NotifierCallback<OnMapChangedCallback, ObservableMap, Object>() {
                @SuppressWarnings("unchecked")
                @Override
                public void onNotifyCallback(OnMapChangedCallback callback, ObservableMap sender,
                        int arg, Object key) {
                    callback.onMapChanged(sender, key);
                }
            };

    @SuppressWarnings("rawtypes")
    private transient CallbackRegistry<OnMapChangedCallback, ObservableMap, Object> mListeners;

    public ObservableArrayMap() {
    }

    @Override
    public synchronized void addOnMapChangedCallback(
            OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> listener) {
        if (mListeners == null) {
            mListeners = new CallbackRegistry<>(NOTIFIER);
        }
        mListeners.add(listener);
    }

    @Override
    public synchronized void removeOnMapChangedCallback(
            OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    @Override
    public void clear() {
        boolean wasEmpty = isEmpty();
        if (!wasEmpty) {
            super.clear();
            notifyChange(null);
        }
    }

    @Override
    public V put(K k, V v) {
        V val = super.put(k, v);
        notifyChange(k);
        return val;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean removed = false;
        for (Object key : collection) {
            int index = indexOfKey(key);
            if (index >= 0) {
                removed = true;
                removeAt(index);
            }
        }
        return removed;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        boolean removed = false;
        for (int i = size() - 1; i >= 0; i--) {
            Object key = keyAt(i);
            if (!collection.contains(key)) {
                removeAt(i);
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public V removeAt(int index) {
        K key = keyAt(index);
        V value = super.removeAt(index);
        notifyChange(key);
        return value;
    }

    @Override
    public V setValueAt(int index, V value) {
        K key = keyAt(index);
        V oldValue = super.setValueAt(index, value);
        notifyChange(key);
        return oldValue;
    }

    private void notifyChange(Object key) {
        @SuppressWarnings("rawtypes")
        CallbackRegistry<OnMapChangedCallback, ObservableMap, Object> listeners;
        synchronized (this) {
            listeners = mListeners;
        }
        if (listeners != null) {
            listeners.notifyCallbacks(this, 0, key);
        }
    }
}
