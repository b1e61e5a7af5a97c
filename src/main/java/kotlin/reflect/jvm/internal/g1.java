/*
 * Captures an h1_2 holder so that a later invoke() can call h1_2.q0 with it.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class g1 implements ComposableSlot {
    public final h1_2 a;

    public g1(h1_2 propertyHolder) {
        this.a = propertyHolder;
    }

    @Override
    public Object invoke() {
        return h1_2.q0(this.a);
    }
}
