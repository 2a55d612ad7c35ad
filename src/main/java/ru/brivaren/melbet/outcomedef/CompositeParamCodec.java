/*
 * Packs several parameter codecs into one ordinal as a mixed-radix number: each codec is a digit
 * whose base is its cardinality, so cardinality() is the product of all bases. Encoding reads the
 * first codec as the highest digit, and decoding fills the codecs from the last, lowest digit
 * upward, so both depend on the codecs keeping the same order.
 */
package ru.brivaren.melbet.outcomedef;

import java.util.Optional;

public final class CompositeParamCodec extends ParamCodec<Object> {

    private final ParamCodec<?>[] keys;

    public CompositeParamCodec(ParamCodec<?>... keyCodecs) {
        this.keys = keyCodecs;
    }

    @Override
    public long cardinality() {
        long result = 1;
        for (int i = 0; i < keys.length; i++) {
            result *= keys[i].cardinality();
        }

        return result;
    }

    @Override
    public long getOrderValue() {
        if (keys.length == 0) {
            return 0;
        }

        // With a bit codec followed by an int codec, true and -126 (ordinal 2) encode as 1*256+2 =
        // 258.
        long result = keys[0].getOrderValue();
        for (int i = 1; i < keys.length; i++) {
            ParamCodec<?> key = keys[i];
            result = result * key.cardinality() + key.getOrderValue();
        }

        return result;
    }

    @Override
    public void setOrderValue(long value) {
        if (keys.length == 0) {
            return;
        }

        long v = value;
        // Decoding 258: 258 % 256 = 2 goes to the int codec, then 258 / 256 = 1 goes to the bit
        // codec.
        for (int i = keys.length -1; i >=0; i--) {
            keys[i].setOrderValue(v % keys[i].cardinality());
            v = v / keys[i].cardinality();
        }
    }

    @Override
    public CompositeParamCodec setValue(Object value) {
        return this;
    }

    @Override
    public Object getValue() {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < keys.length; i++) {
            if (i > 0) {
                sb.append(";");
            }
            sb.append(Optional.ofNullable(keys[i].getValue()).map(Object::toString).orElse("NULL"));
        }
        sb.append(")");

        return sb.toString();
    }
}
