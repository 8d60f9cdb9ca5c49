/*
 * Attaches a pointer-input handler to the modifier under the fixed key PointerInputKeys.a; each
 * run passes the scope and valueCallback to PointerEventsKt.c and returns that result when it
 * equals IntrinsicsKt.f(), otherwise UnitResult.a.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public abstract class PointerInputModifiersKt {
    public static final Modifier pointerInput(Modifier modifier, final ValueCallback valueCallback) {
        return PointerInputModifiers.d(modifier, PointerInputKeys.a, new PointerInputEventHandler() {
            @Override
            public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
                Object objC = PointerEventsKt.c(pointerInputScope, valueCallback, continuation);
                if (objC == IntrinsicsKt.f()) {
                    return objC;
                }
                return UnitResult.a;
            }
        });
    }
}
