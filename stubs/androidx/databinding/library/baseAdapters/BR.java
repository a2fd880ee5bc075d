// Stand-in for the Android Data Binding runtime (not served here): the BR ids of the data binding adapters library.
package androidx.databinding.library.baseAdapters;

/** Only {@code _all} (0, "every property"), as in the adapters library; the app's BR classes start their own ids at 1. */
public class BR {
    public static final int _all = 0;
}
