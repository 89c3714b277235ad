/*
 * Sorts arrays that contain repeats or are in reverse order, and expects name first, then the date
 * passed as arrive: Adams 01/02 before Adams 03/01 before Brown.
 */
package filesort;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import Calendar.DateAD;
import org.junit.jupiter.api.Test;

class SortTest {

    private static Reservation guest(String name, String arrive) {
        // Every guest gets the same 12/31/2027 as the second argument, so only the name and the
        // other date vary.
        return new Reservation(name, new DateAD("12/31/2027"), new DateAD(arrive));
    }

    @Test
    void sortsRepeatsAndReverseOrder() {
        Reservation a = guest("Adams", "01/02/2027");
        Reservation b = guest("Adams", "03/01/2027");
        Reservation c = guest("Brown", "01/01/2027");
        Reservation d = guest("Clark", "01/01/2027");
        Reservation[] repeats = {c, a, d, c, b, a};
        Sort.quickSort(repeats);
        assertArrayEquals(new Reservation[] {a, a, b, c, c, d}, repeats);
        Reservation[] reverse = {d, c, b, a};
        Sort.quickSort(reverse);
        assertArrayEquals(new Reservation[] {a, b, c, d}, reverse);
    }
}
