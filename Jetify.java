// Build step: rewrites the old support-library references in the given class folders to their AndroidX
// names (what Gradle's Jetifier does), for served libraries built against the support library.
// Usage: java -cp <asm>:<asm-commons> Jetify.java <class dir>...
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Rewrites class files in place so that their references to support-library types name the
 * AndroidX types instead; each argument is a directory that is walked recursively.
 */
public class Jetify {
    /**
     * Keys are internal-name prefixes written with slashes. Some keys are prefixes of other keys
     * (android/support/v4/view/ under the ViewPager and animation keys), so map() picks the
     * longest match rather than relying on Map.of's unspecified iteration order.
     */
    static final Map<String, String> PACKAGES = Map.of(
            "android/support/annotation/", "androidx/annotation/",
            "android/support/v4/view/animation/", "androidx/interpolator/view/animation/",
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v4/view/", "androidx/core/view/",
            "android/support/v4/content/", "androidx/core/content/",
            "android/support/v4/widget/", "androidx/core/widget/",
            "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView",
            "android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout",
            "android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Longest-prefix match: android/support/v4/view/ViewPager$OnPageChangeListener
                // matches both the v4/view/ key and the ViewPager key. The longer ViewPager key
                // wins, giving androidx/viewpager/widget/ViewPager$OnPageChangeListener.
                String best = null;
                for (String prefix : PACKAGES.keySet()) {
                    if (name.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                        best = prefix;
                    }
                }
                // A name with no matching prefix, such as any java/ type, comes back unchanged.
                return best == null ? name : PACKAGES.get(best) + name.substring(best.length());
            }
        };
        for (String dir : args) {
            List<Path> classes;
            // The walk is collected into a list and closed before any file is rewritten.
            try (Stream<Path> walk = Files.walk(Path.of(dir))) {
                classes = walk.filter(p -> p.toString().endsWith(".class")).toList();
            }
            for (Path file : classes) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                // With flags 0, frames and max values are copied through the remapper rather than
                // recomputed; renaming types does not change them.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                // Overwrites the source file. A class that fails to parse throws and stops the
                // run, and files processed before it stay rewritten.
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
