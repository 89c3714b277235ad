/*
 * Sorts reservations in place with a Hoare-style quicksort that takes the middle element as pivot
 * and recurses on the two parts left where the indexes cross.
 */
package filesort;

/**
 * Sort.java QuickSort for the reservations, in ascending order.
 */
public class Sort {

    // Sorts the array in place, by Reservation.compareTo
    public static void quickSort(Reservation[] array) {
        // An empty array gives high of -1, so the first call returns at once.
        quickSort(array, 0, array.length - 1);
    }

    private static void quickSort(Reservation[] array, int low, int high) {
        if (low >= high) {
            return;
        }
        Reservation pivot = array[(low + high) / 2];
        int i = low;
        int j = high;
        while (i <= j) {
            while (array[i].compareTo(pivot) < 0) {
                i++;
            }
            while (array[j].compareTo(pivot) > 0) {
                j--;
            }
            if (i <= j) {
                Reservation swap = array[i];
                array[i] = array[j];
                array[j] = swap;
                i++;
                j--;
            }
        }
        // When the loop ends, j is below i, and any element between them equals the pivot, so it
        // is already in place.
        quickSort(array, low, j);
        quickSort(array, i, high);
    }
}
