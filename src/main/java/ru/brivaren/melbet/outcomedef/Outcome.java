package ru.brivaren.melbet.outcomedef;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Исход ставки. Помимо объектного представления у исхода есть ещё три:
 * Long - числовое представление данных исхода (см. {@link #toLong()}), вместе с ID доменного класса
 * ({@link #getOutcomeId()}) позволяет восстановить объект через {@link #fromLong(long, long)}.
 * UUID - старшие 64 бита содержат ID доменного класса, младшие 64 бита - числовое представление данных.
 * String - представление, используемое в качестве конфигурации. Начинается с имени класса, за которым следует '#'.
 */

@JsonDeserialize(using = CustomOutcomeDeserializer.class, keyUsing = OutcomeKeyDeserializer.class)
public interface Outcome {

    /**
     * Captures everything before the first '#'. A string without '#' or starting with '#' does not
     * match.
     */
    Pattern REGEX = Pattern.compile("^([^#]+)#");

    /**
     * Идентификатор спорта.
     */
    String getSport();

    /**
     * Уникальный идентификатор доменного класса.
     * Между доменными классами идентификаторы не должны пересекаться.
     */
    long getOutcomeId();

    /**
     * Числовое представление данных по исходу.
     */
    long toLong();

    /**
     * UUID исхода: ID доменного класса и числовое представление данных.
     */
    default UUID toUUID() {
        // The high 64 bits hold the class ID and the low 64 bits hold toLong(). fromUUID splits
        // them back in the same order.
        return new UUID(getOutcomeId(), this.toLong());
    }

    /**
     * Вызов метода для десериализации класса.
     */
    private static <T> Outcome invokeStaticBuilder(Class<?> outcomeClass, String builderName, Class<T> paramType, T param) {
        try {
            final Method builder = outcomeClass.getMethod(builderName, paramType);
            return (Outcome) builder.invoke(null, param);
        } catch (NoSuchMethodException e) {
            throw new OutcomeDeserializationException(
                    String.format("Method '%s(%s)' not found in class %s",
                            builderName, paramType.getName(), outcomeClass.getName())
            );
        } catch (IllegalAccessException e) {
            throw new OutcomeDeserializationException(
                    String.format("Method '%s(%s)' is not accessible in class %s",
                            builderName, paramType.getName(), outcomeClass.getName())
            );
        } catch (InvocationTargetException e) {
            // Пробрасываем OutcomeDeserializationException из метода как есть
            if (e.getTargetException() instanceof OutcomeDeserializationException) {
                // The builder's own exception passes through unchanged. Any other failure is
                // wrapped with the cause's message, which may be null.
                throw (OutcomeDeserializationException) e.getTargetException();
            }
            throw new OutcomeDeserializationException(
                    e.getTargetException().getMessage(),
                    e.getTargetException()
            );
        }

    }

    /**
     * Десериализация класса из строки.
     */
    static Outcome deserialize(String serializedString) {
        final Matcher matcher = REGEX.matcher(serializedString);

        if (matcher.find()) {
            final String className = matcher.group(1);
            try {
                // Loads without running static initializers, so a class that fails the Outcome
                // check below is never initialized. Invoking fromString initializes it.
                final Class<?> outcomeClass = Class.forName(className, false, Outcome.class.getClassLoader());
                if (!Outcome.class.isAssignableFrom(outcomeClass)) {
                    throw new OutcomeDeserializationException(
                            String.format("Class %s is not an Outcome", className));
                }
                // The builder receives the whole string, class-name prefix included.
                return invokeStaticBuilder(outcomeClass, "fromString", String.class, serializedString);
            } catch (ClassNotFoundException e) {
                throw new OutcomeDeserializationException(String.format("Class %s not found", className));
            }
        } else {
            throw new OutcomeDeserializationException(
                    String.format("String %s does not match %s.", serializedString, REGEX.pattern()));
        }
    }

    /**
     * Десериализация из ID доменного класса и числового представления данных.
     */
    static Outcome fromLong(long id, long value) {
        // A null result means no class is known for this ID. The message prints the ID as 16 hex
        // digits.
        final Class<? extends Outcome> outcomeClass = DeserializationHelper.getById(id);
        if (outcomeClass != null) {
            // getMethod matches parameter types exactly, so the class must declare fromLong with a
            // primitive long, not Long.
            return invokeStaticBuilder(outcomeClass, "fromLong", long.class, value);
        } else {
            throw new OutcomeDeserializationException(
                    String.format("Outcome class with ID %016X not found", id)
            );
        }
    }


    static Outcome fromUUID(UUID uuid) {
        return fromLong(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }


}
