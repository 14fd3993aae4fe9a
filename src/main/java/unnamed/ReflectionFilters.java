/*
 * Reflection access helpers. One reports whether a member is accessible for an instance, using
 * AccessibleObject.canAccess when the runtime offers it and answering true otherwise. The other
 * walks an ordered list of Gson access filters to reach one decision. The checker is chosen once,
 * in a static initializer that runs when the nested class is first used.
 */
package unnamed;

import com.google.gson.ReflectionAccessFilter;
import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.List;

public class ReflectionFilters {

    public static boolean canAccess(AccessibleObject obj, Object instance) {
        return CanAccessChecker.IMPL.canAccess(obj, instance);
    }

    /**
     * The first filter giving a non-indecisive answer wins, so list order matters. An empty list,
     * or one where every filter is indecisive, yields ALLOW.
     */
    public static ReflectionAccessFilter.FilterResult resolveAccess(List<ReflectionAccessFilter> filters, Class<?> clazz) {
        for (ReflectionAccessFilter filter : filters) {
            ReflectionAccessFilter.FilterResult result = filter.check(clazz);
            if (result != ReflectionAccessFilter.FilterResult.INDECISIVE) {
                return result;
            }
        }
        return ReflectionAccessFilter.FilterResult.ALLOW;
    }

    private static abstract class CanAccessChecker {

        public static final CanAccessChecker IMPL;

        static {
            CanAccessChecker impl = null;
            if (JavaVersion.isJava9OrLater()) {
                try {
                    // Looked up reflectively so the code still loads on runtimes without this
                    // method. A missing method leaves impl null and selects the fallback below.
                    final Method canAccessMethod = AccessibleObject.class.getDeclaredMethod("canAccess", Object.class);
                    impl = new CanAccessChecker() {
                        @Override
                        public boolean canAccess(AccessibleObject obj, Object instance) {
                            try {
                                return (Boolean) canAccessMethod.invoke(obj, instance);
                            } catch (Exception e) {
                                throw new RuntimeException("Failed invoking canAccess", e);
                            }
                        }
                    };
                } catch (NoSuchMethodException e) {
                    // ignore
                }
            }
            IMPL = impl == null ? new CanAccessChecker() {
                @Override
                public boolean canAccess(AccessibleObject obj, Object instance) {
                    return true;
                }
            } : impl;
        }

        public abstract boolean canAccess(AccessibleObject obj, Object instance);

    }

}
