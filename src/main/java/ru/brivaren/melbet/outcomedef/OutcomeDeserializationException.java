/*
 * Unchecked error raised when outcome data cannot be decoded or the outcome ID registry cannot be
 * built.
 */
package ru.brivaren.melbet.outcomedef;

public class OutcomeDeserializationException extends RuntimeException {
    public OutcomeDeserializationException(String message) {
        super(message);
    }

    public OutcomeDeserializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
