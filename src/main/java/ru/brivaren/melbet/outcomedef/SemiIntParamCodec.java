/*
 * Encodes a multiple of 0.5 by storing twice the value as an integer in [-128, 127], so values run
 * from -64.0 to 63.5 and map to ordinals 0 to 255.
 */
package ru.brivaren.melbet.outcomedef;

public final class SemiIntParamCodec extends ParamCodec<Double> {

    private final long min = -128;
    private final long max = 127;
    private final long card = max - min + 1;
    private long semiIntValue;

    @Override
    public long cardinality() {
        return card;
    }

    @Override
    public long getOrderValue() {
        return semiIntValue - min;
    }

    @Override
    public Double getValue() {
        return semiIntValue / 2.0;
    }

    @Override
    public SemiIntParamCodec setValue(Double value) {
        // Rounds to the nearest half first: 2.3 becomes round(4.6) = 5, which is stored as 5 and
        // read back as 2.5.
        long v = Math.round(value * 2);
        if (v < min || v > max) {
            throw new IllegalArgumentException(String.format("Value %d is out of bounds: [%d, %d]", v, min, max));
        }
        semiIntValue = v;
        return this;
    }

    @Override
    public void setOrderValue(long value) {
        semiIntValue = value + min;
    }
}
