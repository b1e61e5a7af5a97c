/*
 * Captures an f1_2 instance so that a later invoke() can call f1_2.Z with it.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class d1 implements ComposableSlot {
    public final f1_2 a;

    public d1(f1_2 instance) {
        this.a = instance;
    }

    @Override
    public Object invoke() {
        return f1_2.Z(this.a);
    }
}
