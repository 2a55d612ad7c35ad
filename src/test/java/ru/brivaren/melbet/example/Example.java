/*
 * Prints each Total in its long and UUID forms and reads each form back through Outcome. It then
 * reads outcomes from a config string, and with Jackson from a JSON array and from the keys of a
 * JSON map of odds. It ends with a string that has no '#', which Outcome.deserialize rejects with
 * an OutcomeDeserializationException.
 */
package ru.brivaren.melbet.example;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import ru.brivaren.melbet.outcomedef.Outcome;
import ru.brivaren.melbet.outcomedef.OutcomeDeserializationException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Shows each form of an outcome: long, UUID, config string and JSON.
 */
public final class Example {

    public static void main(String[] args) throws Exception {
        for (Total total : List.of(new Total(Total.Side.OVER, 2.5, 0, false), new Total(Total.Side.UNDER, 9.5, 2, true))) {
            long value = total.toLong();
            UUID uuid = total.toUUID();
            System.out.println(total);
            // The long holds only the parameters, so Outcome.fromLong also needs Total.ID to find
            // the class, while fromUUID takes the UUID alone.
            System.out.println("  toLong:   " + value + " -> Outcome.fromLong: " + Outcome.fromLong(Total.ID, value));
            System.out.println("  toUUID:   " + uuid + " -> Outcome.fromUUID: " + Outcome.fromUUID(uuid));
        }

        // The corners part is left out, so Total.fromString reads it as false; the 1 is the
        // period.
        String config = "ru.brivaren.melbet.example.Total#OVER:1.5:1";
        System.out.println("Outcome.deserialize(\"" + config + "\"): " + Outcome.deserialize(config));

        ObjectMapper mapper = new ObjectMapper();
        String array = "[\"ru.brivaren.melbet.example.Total#OVER:1.5\", \"ru.brivaren.melbet.example.Total#UNDER:3.5:2:true\"]";
        System.out.println("JSON array: " + Arrays.toString(mapper.readValue(array, Outcome[].class)));
        String odds = "{\"ru.brivaren.melbet.example.Total#OVER:1.5\": 1.9, \"ru.brivaren.melbet.example.Total#UNDER:1.5\": 2.1}";
        System.out.println("JSON map:   " + mapper.readValue(odds, new TypeReference<Map<Outcome, Double>>() {}));

        try {
            Outcome.deserialize("ru.brivaren.melbet.example.Total");
        } catch (OutcomeDeserializationException e) {
            System.out.println("Mistake: " + e.getMessage());
        }
    }
}
