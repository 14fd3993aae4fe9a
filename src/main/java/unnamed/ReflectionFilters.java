package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.List;

public class ReflectionFilters {

    public static boolean canAccess(AccessibleObject obj, Object instance) {
        return CanAccessChecker.IMPL.canAccess(obj, instance);
    }

    public static AccessFilter.Result resolveAccess(List<AccessFilter> filters, Class<?> clazz) {
        for (AccessFilter filter : filters) {
            AccessFilter.Result result = filter.check(clazz);
            if (result != AccessFilter.Result.INDECISIVE) {
                return result;
            }
        }
        return AccessFilter.Result.ALLOW;
    }

    private static abstract class CanAccessChecker {

        public static final CanAccessChecker IMPL;

        static {
            CanAccessChecker impl = null;
            if (JavaVersion.isJava9OrLater()) {
                try {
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
