/*
 * Zero-argument Kotlin function object that, when invoked, passes the float captured at
 * construction to target.setValue and returns Unit. The assignment can therefore be handed around
 * and run later; super(0) declares that arity.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetFloatAction extends Lambda implements Function0 {
    public final FloatReceiver target;
    public final float value;

    public SetFloatAction(FloatReceiver _target, float _value) {
        super(0);
        this.target = _target;
        this.value = _value;
    }

    public Object invoke() {

        target.setValue(value);
        return Unit.INSTANCE;
    }
}
