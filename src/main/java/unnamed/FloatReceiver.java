package unnamed;

/** Target that accepts a float, such as a progress or animation value. */
public interface FloatReceiver {
    void setValue(float value);
}
