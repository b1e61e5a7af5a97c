/*
 * Exposes the static KDeclarationContainerImpl.v as a shared, stateless Function1; an argument
 * that is not a w_2 fails the cast.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function1;

public class a1_2 implements Function1 {
    public static final a1_2 a = new a1_2();

    @Override
    public Object invoke(Object o) {
        return KDeclarationContainerImpl.v((kotlin.reflect.jvm.internal.impl.descriptors.w_2) o);
    }
}
