/*
 * Captures a g2_2.d_2 setter so that a later invoke() can call g2_2.d_2.a0 with it.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class j2_2 implements ComposableSlot {
    public final g2_2.d_2 a;

    public j2_2(g2_2.d_2 setter) {
        this.a = setter;
    }

    @Override
    public Object invoke() {
        return g2_2.d_2.a0(this.a);
    }
}
