/*
 * Captures a u1_2 instance so that a later invoke() can call u1_2.g with it.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class s1_2 implements ComposableSlot {
    public final u1_2 a;

    public s1_2(u1_2 instance) {
        this.a = instance;
    }

    @Override
    public Object invoke() {
        return u1_2.g(this.a);
    }
}
