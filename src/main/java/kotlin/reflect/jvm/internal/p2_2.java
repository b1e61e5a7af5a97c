/*
 * Captures a q2_2, an int index and a Lazy, and hands all three to q2_2.m on invoke(); this class
 * passes the Lazy through without reading it, and the index unchanged.
 */
package kotlin.reflect.jvm.internal;

import kotlin.Lazy;

import ms.ComposableSlot;

public class p2_2 implements ComposableSlot {
    public final q2_2 a;
    public final int b;
    public final Lazy c;

    public p2_2(q2_2 holder, int index, Lazy lazy) {
        this.a = holder;
        this.b = index;
        this.c = lazy;
    }

    @Override
    public Object invoke() {
        return q2_2.m(this.a, this.b, this.c);
    }
}
