/*
 * Captures an f1_2 instance so that a later invoke() can call f1_2.a0 with it.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class e1_2 implements ComposableSlot {
    public final f1_2 a;

    public e1_2(f1_2 instance) {
        this.a = instance;
    }

    @Override
    public Object invoke() {
        return f1_2.a0(this.a);
    }
}
