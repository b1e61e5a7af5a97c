/*
 * Pairs a q2_2 with another ComposableSlot and passes both to q2_2.g on invoke(); the inner slot
 * is not called here.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class n2_2 implements ComposableSlot {
    public final q2_2 a;
    public final ComposableSlot b;

    public n2_2(q2_2 holder, ComposableSlot closure) {
        this.a = holder;
        this.b = closure;
    }

    @Override
    public Object invoke() {
        return q2_2.g(this.a, this.b);
    }
}
