/*
 * Captures a d2_2 instance so that a later invoke() can call d2_2.l0 with it.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class c2_2 implements ComposableSlot {
    public final d2_2 a;

    public c2_2(d2_2 instance) {
        this.a = instance;
    }

    @Override
    public Object invoke() {
        return d2_2.l0(this.a);
    }
}
