/*
 * Captures a g2_2.c_2 getter so that a later invoke() can call g2_2.c_2.b0 with it.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class i2_2 implements ComposableSlot {
    public final g2_2.c_2 a;

    public i2_2(g2_2.c_2 getter) {
        this.a = getter;
    }

    @Override
    public Object invoke() {
        return g2_2.c_2.b0(this.a);
    }
}
