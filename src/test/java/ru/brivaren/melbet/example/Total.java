/*
 * Defines a football outcome with four parameters and converts it between a record, a packed long
 * and a config string. toLong and fromLong build the same composite of side, line, period and
 * corners codecs, in the same order. fromLong lets the composite split the long into those codec
 * instances and then reads each value back from them. fromString parses the text after '#' and
 * fills a missing period and corners with 0 and false.
 */
package ru.brivaren.melbet.example;

import ru.brivaren.melbet.outcomedef.BitParamCodec;
import ru.brivaren.melbet.outcomedef.CompositeParamCodec;
import ru.brivaren.melbet.outcomedef.EnumParamCodec;
import ru.brivaren.melbet.outcomedef.IntParamCodec;
import ru.brivaren.melbet.outcomedef.Outcome;
import ru.brivaren.melbet.outcomedef.OutcomeDeserializationException;
import ru.brivaren.melbet.outcomedef.SemiIntParamCodec;

/**
 * A caller's outcome class: over or under a total line, in a period (0 for the whole match), of
 * goals or of corners. Its config string is {@code ru.brivaren.melbet.example.Total#SIDE:LINE[:PERIOD[:CORNERS]]}.
 */
public record Total(Side side, double line, int period, boolean corners) implements Outcome {

    /**
     * Returned by getOutcomeId and passed with a packed long to Outcome.fromLong to pick this
     * class.
     */
    public static final long ID = 1;

    public enum Side { OVER, UNDER }

    @Override
    public String getSport() {
        return "football";
    }

    @Override
    public long getOutcomeId() {
        return ID;
    }

    @Override
    public long toLong() {
        return new CompositeParamCodec(new EnumParamCodec<>(Side.class).setValue(side),
                new SemiIntParamCodec().setValue(line), new IntParamCodec().setValue(period),
                new BitParamCodec().setValue(corners)).getOrderValue();
    }

    public static Total fromLong(long value) {
        EnumParamCodec<Side> side = new EnumParamCodec<>(Side.class);
        SemiIntParamCodec line = new SemiIntParamCodec();
        IntParamCodec period = new IntParamCodec();
        BitParamCodec corners = new BitParamCodec();
        // The codecs must keep the order used in toLong, because the composite writes each slice
        // of value into the codec at the same position.
        new CompositeParamCodec(side, line, period, corners).setOrderValue(value);
        return new Total(side.getValue(), line.getValue(), period.getValue(), corners.getValue());
    }

    public static Total fromString(String config) {
        // Without a '#', indexOf gives -1, so the whole string is split.
        String[] parts = config.substring(config.indexOf('#') + 1).split(":");
        if (parts.length < 2) {
            throw new OutcomeDeserializationException("Expected SIDE:LINE after '#' in " + config);
        }
        // An unknown side makes Side.valueOf throw IllegalArgumentException, and a bad number
        // makes its parse do the same. Any corners text other than true, in any letter case, gives
        // false.
        return new Total(Side.valueOf(parts[0]), Double.parseDouble(parts[1]),
                parts.length > 2 ? Integer.parseInt(parts[2]) : 0, parts.length > 3 && Boolean.parseBoolean(parts[3]));
    }
}
