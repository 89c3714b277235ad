/*
 * Checks DateAD against fixed cases: getTomorrow rolling over a day, month, year and leap day, the
 * constructor refusing impossible or non-date text, and lessThan, compareTo and equals agreeing on
 * equal and unequal dates.
 */
package Calendar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DateADTest {

    @Test
    void tomorrowRollsOverMonthYearAndLeapDay() {
        assertEquals("02/01/2027", new DateAD("01/31/2027").getTomorrow().toString());
        assertEquals("01/01/2027", new DateAD("12/31/2026").getTomorrow().toString());
        // 2028 is a leap year, so 02/28 is followed by 02/29, while in 2027 it is followed by
        // 03/01.
        assertEquals("02/29/2028", new DateAD("02/28/2028").getTomorrow().toString());
        assertEquals("03/01/2027", new DateAD("02/28/2027").getTomorrow().toString());
    }

    @Test
    void impossibleDatesAreRefused() {
        // Month 13, February 30, February 29 of a non-leap year and plain words must each throw.
        for (String text : new String[] {"13/01/2026", "02/30/2027", "02/29/2027", "soon"}) {
            assertThrows(IllegalArgumentException.class, () -> new DateAD(text));
        }
    }

    @Test
    void orderAndEqualityGoByValue() {
        DateAD early = new DateAD("12/31/2026");
        DateAD late = new DateAD("01/01/2027");
        assertTrue(early.lessThan(late));
        assertFalse(late.lessThan(early));
        // lessThan is strict, so a date is not less than an equal one.
        assertFalse(early.lessThan(new DateAD("12/31/2026")));
        assertTrue(early.compareTo(late) < 0);
        assertTrue(late.compareTo(early) > 0);
        assertEquals(0, early.compareTo(new DateAD("12/31/2026")));
        assertEquals(new DateAD("12/31/2026"), early);
        assertNotEquals(late, early);
    }
}
