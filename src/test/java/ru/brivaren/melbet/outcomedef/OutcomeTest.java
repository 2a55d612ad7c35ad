/*
 * Checks Outcome's entry points with the Total record: the UUID round trip, the lookup by ID in
 * fromLong, config string parsing, and Jackson reading outcomes as values and as map keys.
 * deserializeReportsEachFailure takes a string through each stage at which deserialize can fail:
 * the pattern, the class lookup, the Outcome check, the fromString lookup and the builder's own
 * exception.
 */
package ru.brivaren.melbet.outcomedef;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;
import ru.brivaren.melbet.example.Total;
import ru.brivaren.melbet.example.Total.Side;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class OutcomeTest {

    private static final String OVER = "ru.brivaren.melbet.example.Total#OVER:1.5";

    /**
     * An outcome without a fromString builder. It lies under the scanned package, so it has an ID.
     */
    abstract static class NoBuilder implements Outcome {
        public static final long ID = 2;
    }

    @Test
    void uuidGivesTheSameOutcomeBack() {
        Total total = new Total(Side.UNDER, 9.5, 2, true);
        // Unlike a long, the UUID carries what fromUUID needs to find the class, so no ID is
        // passed.
        assertEquals(total, Outcome.fromUUID(total.toUUID()));
    }

    @Test
    void fromLongRefusesAnUnknownId() {
        OutcomeDeserializationException e = assertThrows(OutcomeDeserializationException.class,
                () -> Outcome.fromLong(255, 0));
        // The message shows the ID as sixteen uppercase hex digits, so 255 appears as
        // 00000000000000FF.
        assertEquals("Outcome class with ID 00000000000000FF not found", e.getMessage());
    }

    @Test
    void deserializeReadsAConfigString() {
        assertEquals(new Total(Side.OVER, 1.5, 0, false), Outcome.deserialize(OVER));
    }

    @Test
    void deserializeReportsEachFailure() {
        assertEquals("String ru.brivaren.melbet.example.Total does not match ^([^#]+)#.",
                fails("ru.brivaren.melbet.example.Total").getMessage());
        assertEquals("Class ru.brivaren.melbet.example.Missing not found",
                fails("ru.brivaren.melbet.example.Missing#OVER:1.5").getMessage());
        assertEquals("Class java.lang.String is not an Outcome", fails("java.lang.String#OVER:1.5").getMessage());
        assertEquals("Method 'fromString(java.lang.String)' not found in class " + NoBuilder.class.getName(),
                fails(NoBuilder.class.getName() + "#OVER:1.5").getMessage());

        // This string passes the pattern but has no line part, so Total.fromString throws its own
        // exception, which keeps its message and has no cause.
        OutcomeDeserializationException own = fails("ru.brivaren.melbet.example.Total#OVER");
        assertEquals("Expected SIDE:LINE after '#' in ru.brivaren.melbet.example.Total#OVER", own.getMessage());
        assertNull(own.getCause());

        // An unknown side name fails inside Side.valueOf, and deserialize wraps that
        // IllegalArgumentException as the cause and copies its message.
        OutcomeDeserializationException wrapped = fails("ru.brivaren.melbet.example.Total#SIDEWAYS:1.5");
        assertInstanceOf(IllegalArgumentException.class, wrapped.getCause());
        assertEquals(wrapped.getCause().getMessage(), wrapped.getMessage());
    }

    @Test
    void jacksonReadsAnOutcomeValue() throws Exception {
        assertEquals(new Total(Side.OVER, 1.5, 0, false),
                new ObjectMapper().readValue("\"" + OVER + "\"", Outcome.class));
    }

    @Test
    void jacksonReadsOutcomesAsMapKeys() throws Exception {
        // Each JSON key is a full config string; the two keys give Total values that differ in
        // side, period and corners.
        Map<Outcome, Double> odds = new ObjectMapper().readValue(
                "{\"" + OVER + "\": 1.9, \"ru.brivaren.melbet.example.Total#UNDER:1.5:2:true\": 2.1}",
                new TypeReference<Map<Outcome, Double>>() {});
        assertEquals(Map.of(new Total(Side.OVER, 1.5, 0, false), 1.9, new Total(Side.UNDER, 1.5, 2, true), 2.1), odds);
    }

    /**
     * Asserts that deserialize throws and returns the exception, so each caller can check its
     * message or cause.
     */
    private static OutcomeDeserializationException fails(String serialized) {
        return assertThrows(OutcomeDeserializationException.class, () -> Outcome.deserialize(serialized));
    }
}
