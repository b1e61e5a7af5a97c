/*
 * Captures a j1_2 instance so that a later invoke() can call j1_2.p0 with it.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class i1_2 implements ComposableSlot {
    public final j1_2 a;

    public i1_2(j1_2 instance) {
        this.a = instance;
    }

    @Override
    public Object invoke() {
        return j1_2.p0(this.a);
    }
}
