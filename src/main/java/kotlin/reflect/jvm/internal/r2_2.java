/*
 * Captures an s2_2 holder so that a later invoke() can call s2_2.a with it.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class r2_2 implements ComposableSlot {
    public final s2_2 a;

    public r2_2(s2_2 holder) {
        this.a = holder;
    }

    @Override
    public Object invoke() {
        return s2_2.a(this.a);
    }
}
