/*
 * Looks up an enum constant by name through the raw-typed Enum.valueOf.
 */
package kotlin.reflect.jvm.internal;

public class d3_2 {
    /**
     * Throws IllegalArgumentException when cls has no constant with this exact name.
     */
    public static Object a(Class<? extends Enum<?>> cls, String name) {
        return Enum.valueOf((Class) cls, name);
    }
}
