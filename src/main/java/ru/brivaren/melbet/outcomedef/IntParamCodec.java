/*
 * Encodes an integer in [-128, 127] as the ordinal value - min, giving 256 ordinals from 0 to 255.
 */
package ru.brivaren.melbet.outcomedef;

public final class IntParamCodec extends ParamCodec<Integer> {

    private final long min = -128;
    private final long max = 127;
    private final long card = max - min + 1;
    private int value;

    @Override
    public long cardinality() {
        return card;
    }

    @Override
    public long getOrderValue() {
        // For example, -128 gives 0, 0 gives 128 and 127 gives 255.
        return value - min;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    @Override
    public IntParamCodec setValue(Integer value) {
        if (value < min || value > max) {
            throw new IllegalArgumentException(String.format("Value %d is out of bounds: [%d, %d]", value, min, max));
        }
        this.value = value;
        return this;
    }

    @Override
    public void setOrderValue(long value) {
        // Reverses getOrderValue by adding min back, so ordinal 128 restores 0.
        this.value = (int) (value + min);
    }
}
