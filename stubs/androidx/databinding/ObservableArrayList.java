// Stand-in for the Android Data Binding runtime (not served here): an ArrayList that reports its changes to ObservableList.OnListChangedCallbacks.
package androidx.databinding;

import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * add/addAll report inserted ranges, remove/clear/removeRange removed ranges, set a changed item;
 * removeAll, retainAll, removeIf, replaceAll and sort report a general change when they change
 * the list.
 */
public class ObservableArrayList<T> extends java.util.ArrayList<T> implements ObservableList<T> {

    private static final int CHANGED = 1;
    private static final int INSERTED = 2;
    private static final int REMOVED = 3;
    private static final int ALL = 4;

    @SuppressWarnings("rawtypes")
    private static final CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList, int[]>
            NOTIFIER = new CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList, int[]>() {
                @SuppressWarnings("unchecked")
                @Override
                public void onNotifyCallback(OnListChangedCallback callback, ObservableList sender,
                        int kind, int[] range) {
                    switch (kind) {
                        case CHANGED:
                            callback.onItemRangeChanged(sender, range[0], range[1]);
                            break;
                        case INSERTED:
                            callback.onItemRangeInserted(sender, range[0], range[1]);
                            break;
                        case REMOVED:
                            callback.onItemRangeRemoved(sender, range[0], range[1]);
                            break;
                        default:
                            callback.onChanged(sender);
                            break;
                    }
                }
            };

    @SuppressWarnings("rawtypes")
    private transient CallbackRegistry<OnListChangedCallback, ObservableList, int[]> mListeners;

    public ObservableArrayList() {
    }

    @Override
    @SuppressWarnings("rawtypes")
    public synchronized void addOnListChangedCallback(OnListChangedCallback listener) {
        if (mListeners == null) {
            mListeners = new CallbackRegistry<>(NOTIFIER);
        }
        mListeners.add(listener);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public synchronized void removeOnListChangedCallback(OnListChangedCallback listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        notify(INSERTED, size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        notify(INSERTED, index, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int oldSize = size();
        boolean added = super.addAll(collection);
        if (added) {
            notify(INSERTED, oldSize, size() - oldSize);
        }
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        int oldSize = size();
        boolean added = super.addAll(index, collection);
        if (added) {
            notify(INSERTED, index, size() - oldSize);
        }
        return added;
    }

    @Override
    public void clear() {
        int oldSize = size();
        super.clear();
        if (oldSize != 0) {
            notify(REMOVED, 0, oldSize);
        }
    }

    @Override
    public T remove(int index) {
        T val = super.remove(index);
        notify(REMOVED, index, 1);
        return val;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index >= 0) {
            remove(index);
            return true;
        }
        return false;
    }

    @Override
    public T set(int index, T object) {
        T val = super.set(index, object);
        notify(CHANGED, index, 1);
        return val;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        if (toIndex > fromIndex) {
            notify(REMOVED, fromIndex, toIndex - fromIndex);
        }
    }

    /**
     * The library's ObservableArrayList leaves removeAll, retainAll, removeIf, replaceAll and sort
     * to ArrayList, whose versions do not go through the overridden add, remove or set, so its
     * callbacks hear nothing from them; this stub reports onChanged from all five instead.
     */
    @Override
    public boolean removeAll(Collection<?> c) {
        boolean changed = super.removeAll(c);
        if (changed) {
            notify(ALL, 0, 0);
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        boolean changed = super.retainAll(c);
        if (changed) {
            notify(ALL, 0, 0);
        }
        return changed;
    }

    @Override
    public boolean removeIf(Predicate<? super T> filter) {
        boolean changed = super.removeIf(filter);
        if (changed) {
            notify(ALL, 0, 0);
        }
        return changed;
    }

    @Override
    public void replaceAll(UnaryOperator<T> operator) {
        super.replaceAll(operator);
        if (!isEmpty()) {
            notify(ALL, 0, 0);
        }
    }

    /**
     * A list of two or more items reports a general change after sorting even when the order stays
     * the same, and replaceAll likewise reports for any non-empty list whatever the operator
     * returns.
     */
    @Override
    public void sort(Comparator<? super T> c) {
        super.sort(c);
        if (size() > 1) {
            notify(ALL, 0, 0);
        }
    }

    private void notify(int kind, int start, int count) {
        @SuppressWarnings("rawtypes")
        CallbackRegistry<OnListChangedCallback, ObservableList, int[]> listeners;
        synchronized (this) {
            listeners = mListeners;
        }
        if (listeners != null) {
            listeners.notifyCallbacks(this, kind, new int[] {start, count});
        }
    }
}
