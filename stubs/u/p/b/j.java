package u.p.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Replacement for the minified name of Kotlin's Intrinsics; hands each check on to the real one.
 */
public final class j {
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void j(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
