/*
 * Lets Jackson turn a JSON object field name into an Outcome map key by parsing the key text with
 * Outcome.deserialize.
 */
package ru.brivaren.melbet.outcomedef;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.KeyDeserializer;

public class OutcomeKeyDeserializer extends KeyDeserializer {
    @Override
    public Outcome deserializeKey(String key, DeserializationContext ctxt) {
        return Outcome.deserialize(key);
    }
}
