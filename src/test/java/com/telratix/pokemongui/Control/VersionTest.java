package com.telratix.pokemongui.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** The update check compares the installed version with the one the config names. */
public class VersionTest {

    @Test
    public void partsCompareAsNumbersAndMissingPartsCountAsZero() {
        assertEquals(0, new Version("1.2").compareTo(new Version("1.2.0")));
        assertEquals(new Version("1.2"), new Version("1.2.0.0"));
        // 10 is above 9 here, so the parts compare as numbers. A text comparison would put "1.10"
        // before "1.9".
        assertEquals(1, new Version("1.10").compareTo(new Version("1.9")));
        assertEquals(0, new Version("007").compareTo(new Version("7")));
        assertEquals(-1, new Version("1.9.9").compareTo(new Version("2")));
        assertEquals(1, new Version("1.0.1").compareWith(new Version("1")));
        // compareWith accepts null and ranks any real version above it.
        assertEquals(1, new Version("1").compareWith(null));
        assertNotEquals(new Version("1.2"), new Version("1.3"));
        assertFalse(new Version("1").equals("1"));
    }

    @Test
    public void malformedVersionsAndOtherTypesAreRejected() {
        for (String bad : new String[]{null, "", "1..2", "1.a", "1.", ".1", "v1"}) {
            assertThrows(bad, IllegalArgumentException.class, () -> new Version(bad));
        }
        // The argument type lets a String compile, so the mismatch only shows at run time as a
        // cast failure.
        assertThrows(ClassCastException.class, () -> new Version("1").compareTo("1"));
    }
}
