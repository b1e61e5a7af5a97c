/*
 * Captures an l1_2 instance so that a later invoke() can call l1_2.p0 with it.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class k1_2 implements ComposableSlot {
    public final l1_2 a;

    public k1_2(l1_2 instance) {
        this.a = instance;
    }

    @Override
    public Object invoke() {
        return l1_2.p0(this.a);
    }
}
