/*
 * Holds one calendar day as a LocalDate, built only from MM/DD/YYYY text and printed back in that
 * same form. Ordering, equality and the next day all compare or shift the wrapped LocalDate.
 */
package Calendar;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

/**
 * DateAD.java A calendar date, read and written as MM/DD/YYYY.
 */
public class DateAD implements Serializable {

    //FIELDS//
    private static final DateTimeFormatter form
            = DateTimeFormatter.ofPattern("MM/dd/uuuu").withResolverStyle(ResolverStyle.STRICT);

    private LocalDate date;

    // Text that is no real date in the form MM/DD/YYYY throws IllegalArgumentException
    public DateAD(String text) {
        try {
            // The STRICT formatter, with year pattern uuuu, refuses days that do not exist, such
            // as 02/30/2027, rather than moving them to a valid day. Spaces around the text are
            // trimmed first, and null text fails on trim with NullPointerException.
            date = LocalDate.parse(text.trim(), form);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    public boolean lessThan(DateAD other) {
        return date.isBefore(other.date);
    }

    public DateAD getTomorrow() {
        // LocalDate carries the day over, so 12/31/2026 becomes 01/01/2027. The result is
        // formatted and parsed again into a new object.
        return new DateAD(date.plusDays(1).format(form));
    }

    public int compareTo(DateAD other) {
        return date.compareTo(other.date);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateAD && date.equals(((DateAD) obj).date);
    }

    @Override
    public String toString() {
        return date.format(form);
    }
}
