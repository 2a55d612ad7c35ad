/*
 * Builds, once when the class loads, a registry from each Outcome subclass's static ID field to
 * that class by scanning the ru.brivaren.melbet package with Reflections; getById then looks
 * classes up by ID. A subclass without an accessible ID, or two subclasses sharing one, makes the
 * static initializer throw, so loading the class fails with ExceptionInInitializerError.
 */
package ru.brivaren.melbet.outcomedef;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.reflections.Reflections;

final class DeserializationHelper {
    private static final Map<Long, Class<? extends Outcome>> DICT = new HashMap<>();

    static {
        Reflections reflections = new Reflections("ru.brivaren.melbet");
        Set<Class<? extends Outcome>> outcomeClasses = reflections.getSubTypesOf(Outcome.class);

        for (Class<? extends Outcome> outcomeClass: outcomeClasses) {
            try {
                // Passing null reads the field as static; the field must be of a primitive type
                // that widens to long.
                long outcomeId = outcomeClass.getDeclaredField("ID").getLong(null);
                if (DICT.putIfAbsent(outcomeId, outcomeClass) != null) {
                    throw new OutcomeDeserializationException(String.format("Non-unique id: %016X", outcomeId));
                }
            } catch (IllegalAccessException e) {
                throw new OutcomeDeserializationException(String.format("Field 'ID' is not accessible in class %s",
                        outcomeClass.getName()));
            } catch (NoSuchFieldException e) {
                throw new OutcomeDeserializationException(String.format("Field 'ID' does not exists in class %s",
                        outcomeClass.getName()));
            }
        }
    }

    private DeserializationHelper() {}

    static Class<? extends Outcome> getById(long id) {
        // Returns null for an ID that no scanned subclass declares.
        return DICT.get(id);
    }
}
