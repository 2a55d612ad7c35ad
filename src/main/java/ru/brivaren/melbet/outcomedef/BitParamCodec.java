/*
 * Maps a boolean parameter to ordinal 0 or 1 and back, so it can act as one digit of the
 * mixed-radix ordinal built by the composite codec.
 */
package ru.brivaren.melbet.outcomedef;

public final class BitParamCodec extends ParamCodec<Boolean> {

    private boolean value;

    @Override
    public long cardinality() {
        return 2;
    }

    @Override
    public long getOrderValue() {
        return value ? 1L : 0L;
    }

    @Override
    public Boolean getValue() {
        return value;
    }

    @Override
    public BitParamCodec setValue(Boolean value) {
        this.value = value;
        return this;
    }

    @Override
    public void setOrderValue(long value) {
        // Only 0 (false) and 1 (true) are valid ordinals; any other number throws.
        if (value == 0) {
            this.value = false;
        } else if (value == 1) {
            this.value = true;
        } else {
            throw new IllegalArgumentException();
        }
    }
}
