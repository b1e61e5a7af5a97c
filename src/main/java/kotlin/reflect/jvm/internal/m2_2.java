/*
 * Captures a q2_2 instance so that a later invoke() can call q2_2.e with it.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class m2_2 implements ComposableSlot {
    public final q2_2 a;

    public m2_2(q2_2 instance) {
        this.a = instance;
    }

    @Override
    public Object invoke() {
        return q2_2.e(this.a);
    }
}
