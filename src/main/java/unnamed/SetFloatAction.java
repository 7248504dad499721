package unnamed;

/**
 * Deferred setter: invoking it pushes the captured value into target and returns Unit, fitting a
 * no-argument function slot.
 */
public final class SetFloatAction extends BaseLambda implements NoArgFunction {
    public final FloatReceiver target;
    public final float value;

    public SetFloatAction(FloatReceiver _target, float _value) {
        super(0);
        this.target = _target;
        this.value = _value;
    }

    public Object invoke() {

        target.setValue(value);
        return KotlinUnit.INSTANCE;
    }
}
