/*
 * Holds one guest's name with arrival and departure dates, and is Serializable so it can be
 * written to and read back from an object stream. Its ordering and equality both use name, then
 * arrival, then departure.
 */
package filesort;

import Calendar.DateAD;

import java.io.Serializable;

/**
 * Reservation.java holds the sorted reservations.
 */
public class Reservation implements Serializable, Comparable<Object> {

    private String name;
    private DateAD arrivalDate;
    private DateAD departureDate;

    // A departure before the arrival is moved to the day after arrival
    public Reservation(String name, DateAD depDate, DateAD arrDate) {
        // Parameters come as departure then arrival, the reverse of the field order.
        this.name = name;
        arrivalDate = arrDate;
        departureDate = depDate;
        // A departure earlier than arrival is replaced by the day after arrival, via getTomorrow.
        if (departureDate.lessThan(arrivalDate)) {
            departureDate = arrivalDate.getTomorrow();
        }
    }

    @Override
    public int compareTo(Object obj) throws ClassCastException {
        // The cast in this check throws ClassCastException for any argument that is not a
        // Reservation.
        if (!(obj.equals((Reservation) obj))) {
            throw new ClassCastException();
        }
        Reservation reservation = (Reservation) obj;
        // A later field decides only when every earlier field ties.
        int nameDiff = name.compareTo(reservation.getName());
        if (nameDiff != 0) {
            return nameDiff;
        }
        int arrDiff = arrivalDate.compareTo(reservation.getArrivalDate());
        if (arrDiff != 0) {
            return arrDiff;
        }
        int depDiff = departureDate.compareTo(reservation.getDepartureDate());
        if (depDiff != 0) {
            return depDiff;
        }
        return 0;
    }

    /**
     *
     * @param obj
     * @return true if both objects have the same name, arrival and departure
     * dates.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        Reservation reservation = (Reservation) obj;
        if (reservation.getName().equals(name)
                && reservation.getArrivalDate().equals(arrivalDate)
                && reservation.getDepartureDate().equals(departureDate)) {
            equals = true;
        }
        return equals;
    }

    @Override
    public String toString() {
        // Name is the only format argument, while the dates are joined into the format string,
        // giving three lines that each end in a line separator.
        return String.format("%s%n"
                + "Arrive: " + arrivalDate.toString() + "%n"
                + "Depart: " + departureDate.toString() + "%n", name);
    }

    public String getName() {
        return name;
    }

    public DateAD getArrivalDate() {
        return arrivalDate;
    }

    public DateAD getDepartureDate() {
        return departureDate;
    }
}
