/*
 * Pins the order values of each parameter codec and the packing of a composite. Each codec maps a
 * value to a whole number counted from zero, its order value; setValue returns the codec so calls
 * chain, and setOrderValue fills the value back. The composite packs its keys with the first one
 * most significant and writes a packed value back into the codec instances it was built with.
 */
package ru.brivaren.melbet.outcomedef;

import org.junit.jupiter.api.Test;
import ru.brivaren.melbet.example.Total.Side;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ParamCodecTest {

    @Test
    void bitCodecMapsBooleansToOneAndZero() {
        BitParamCodec codec = new BitParamCodec();
        assertEquals(1, codec.setValue(true).getOrderValue());
        assertEquals(0, codec.setValue(false).getOrderValue());
        codec.setOrderValue(1);
        assertEquals(true, codec.getValue());
        codec.setOrderValue(0);
        assertEquals(false, codec.getValue());
    }

    @Test
    void intCodecShiftsByOneHundredTwentyEight() {
        IntParamCodec codec = new IntParamCodec();
        assertEquals(0, codec.setValue(-128).getOrderValue());
        // Order values run from 0 to 255, so the int codec holds -128 to 127.
        assertEquals(255, codec.setValue(127).getOrderValue());
        codec.setOrderValue(0);
        assertEquals(-128, codec.getValue());
        codec.setOrderValue(255);
        assertEquals(127, codec.getValue());
    }

    @Test
    void semiIntCodecKeepsHalfSteps() {
        SemiIntParamCodec codec = new SemiIntParamCodec();
        assertEquals(1.5, codec.setValue(1.25).getValue());
        // 1.25 becomes the half step 1.5, and 133 is the 128 offset plus the five half steps in
        // 2.5.
        assertEquals(133, codec.setValue(2.5).getOrderValue());
        codec.setOrderValue(133);
        assertEquals(2.5, codec.getValue());
    }

    @Test
    void enumCodecUsesTheOrdinal() {
        EnumParamCodec<Side> codec = new EnumParamCodec<>(Side.class);
        assertEquals(1, codec.setValue(Side.UNDER).getOrderValue());
        codec.setOrderValue(0);
        assertEquals(Side.OVER, codec.getValue());
    }

    @Test
    void codecsRefuseValuesOutOfRange() {
        // Each input lies outside the range the tests above show, such as 128 for the int codec
        // and index 2 for the two-value Side.
        assertThrows(IllegalArgumentException.class, () -> new BitParamCodec().setOrderValue(2));
        assertThrows(IllegalArgumentException.class, () -> new IntParamCodec().setValue(128));
        assertThrows(IllegalArgumentException.class, () -> new SemiIntParamCodec().setValue(64.0));
        assertThrows(IllegalArgumentException.class, () -> new EnumParamCodec<>(Side.class).setOrderValue(2));
    }

    @Test
    void compositeCodecPacksKeysFirstMostSignificant() {
        CompositeParamCodec codec = new CompositeParamCodec(new BitParamCodec().setValue(true),
                new IntParamCodec().setValue(5));
        // 389 is the bit's 1 times the int codec's 256 values, plus 5 shifted to 133; the
        // cardinality is 2 times 256.
        assertEquals(389, codec.getOrderValue());
        assertEquals(512, codec.cardinality());
        assertEquals("(true;5)", codec.getValue());

        BitParamCodec bit = new BitParamCodec();
        IntParamCodec number = new IntParamCodec();
        // The composite writes each part of 389 into the codecs passed to it, so the results are
        // read from those same instances.
        new CompositeParamCodec(bit, number).setOrderValue(389);
        assertEquals(true, bit.getValue());
        assertEquals(5, number.getValue());
    }

    @Test
    void compositeCodecShowsNullForAKeyWithoutValue() {
        assertEquals("(NULL)", new CompositeParamCodec(new EnumParamCodec<>(Side.class)).getValue());
    }
}
