/*
 * Captures a g2_2 holder so that a later invoke() can call g2_2.b0 with it.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class f2_2 implements ComposableSlot {
    public final g2_2 a;

    public f2_2(g2_2 holder) {
        this.a = holder;
    }

    @Override
    public Object invoke() {
        return g2_2.b0(this.a);
    }
}
