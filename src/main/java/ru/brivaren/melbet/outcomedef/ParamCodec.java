package ru.brivaren.melbet.outcomedef;

/**
 * Maps a value to an order number in [0, cardinality-1] and back. CompositeParamCodec depends on
 * this range to pack several codecs into one long.
 */
public abstract class ParamCodec<T> {
    /**
     * Мощность области допустимых значений параметра
     *
     * @return количество возможных значений параметра
     */
    public abstract long cardinality();

    /**
     * Порядковое значение(0, 1, 2, ...)
     *
     * @return Возвращает порядковый номер текущего значения в диапазоне [0..cardinality-1]
     */
    public abstract long getOrderValue();

    /**
     * Устанавливает значение согласно порядковому номеру
     *
     * @param value порядковый номер
     * @throws IllegalArgumentException если порядковый номер недопустим
     */
    public abstract void setOrderValue(long value);

    /**
     * Устанавливает значение
     *
     * @param value новое значение
     * @throws IllegalArgumentException если value не входит в допустимый диапазон
     */
    public abstract ParamCodec<T> setValue(T value);

    /**
     * Возвращает текущее значение
     *
     * @return текущее значение
     */
    public abstract T getValue();
}
