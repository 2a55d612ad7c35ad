/*
 * Encodes an enum parameter as its ordinal, so the cardinality is the number of constants and the
 * order values follow declaration order.
 */
package ru.brivaren.melbet.outcomedef;

public class EnumParamCodec<T extends Enum<T>> extends ParamCodec<T> {

    private final Class<T> enumClass;
    private T value;

    public EnumParamCodec(Class<T> enumClass) {
        this.enumClass = enumClass;
    }

    @Override
    public long cardinality() {
        // Reordering or adding constants changes this count and the ordinals, so previously
        // encoded numbers decode to different values.
        return enumClass.getEnumConstants().length;
    }

    @Override
    public long getOrderValue() {
        return value.ordinal();
    }

    @Override
    public void setOrderValue(long v) {
        final T[] enumConstants = enumClass.getEnumConstants();
        // Accepts ordinals 0 to length-1; for a three-constant enum, 3 is rejected and the message
        // reports the bound 2.
        if (v >= 0 && v <= enumConstants.length - 1) {
            value = enumConstants[(int) v];
        } else {
            throw new IllegalArgumentException(String.format("Enum value %d is out of bounds: %d", v,
                    enumConstants.length - 1));
        }
    }

    @Override
    public EnumParamCodec setValue(T value) {
        this.value = value;
        return this;
    }

    @Override
    public T getValue() {
        return value;
    }
}
