/*
 * Captures an f1_2 and a String and passes both, in that order, to f1_2.Y when invoke() is called;
 * the constructor only stores them.
 */
package kotlin.reflect.jvm.internal;

import ms.ComposableSlot;

public class c1_2 implements ComposableSlot {
    public final f1_2 a;
    public final String b;

    public c1_2(f1_2 instance, String paramString) {
        this.a = instance;
        this.b = paramString;
    }

    @Override
    public Object invoke() {
        return f1_2.Y(this.a, this.b);
    }
}
