package ru.brivaren.melbet.outcomedef;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Lets Jackson read an Outcome from JSON by reading the current value as a String and handing that
 * text to Outcome.deserialize.
 */
public class CustomOutcomeDeserializer extends JsonDeserializer<Outcome>  {
    @Override
    public Outcome deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        String serialized = jsonParser.readValueAs(String.class);
        return Outcome.deserialize(serialized);
    }
}
