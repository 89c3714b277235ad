package filesort;

import Calendar.DateAD;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.swing.JFileChooser;

/**
 * FileSort.java Combine data files and remove duplicates entries.
 */
public class FileSort {

    //FIELDS//
    private static final String datFile = "Reservations.dat";

    private static File datFileObject = new File(datFile);
    private static Scanner dataFile;
    private static FileInputStream fis;
    private static ObjectInputStream ois;
    private static FileOutputStream fos;
    private static ObjectOutputStream oos;
    private static PrintWriter outputWriter;
    private static BufferedWriter writer;
    private static FileWriter outputFile;
    private static File fileObject;
    private static Reservation reservation;
    private static ArrayList<Reservation> reservationArrayList;
    private static ArrayList<Reservation> sortedArrayList;

    public static void main(String[] args) {

        // Only used to find a directory: its absolute parent is the working directory, which is
        // where the chooser opens.
        String fileName = "x";

        String commandLineArgs = "";
        // Check if command line argument exists
        if (args.length != 0) {
            commandLineArgs = args[0];
            fileObject = new File(commandLineArgs);
        }
        // If command line argument is valid
        if (args.length != 0 && fileObject.canRead() && fileObject.exists()) {
            fileName = commandLineArgs;
            fileObject = new File(fileName);
        } // If command line argument is invalid, use JFileChooser
        else {
            fileObject = new File(fileName);
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setCurrentDirectory(fileObject.getAbsoluteFile().getParentFile());
            int returnVal = fileChooser.showOpenDialog(null);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                fileObject = fileChooser.getSelectedFile();
                fileName = fileObject.getName().trim();
            }
            // Closing the dialog some other way falls through and keeps "x" as the input name.
            if (returnVal == JFileChooser.CANCEL_OPTION) {
                System.out.println(commandLineArgs
                        + " does not exist.");
                return;
            }
        }

        // Strip the extension for the output name, so "guests.txt" gives "guests_db.txt". With pos
        // > 0, a name like ".data" is kept whole.
        int pos = fileName.lastIndexOf(".");
        if (pos > 0) {
            fileName = fileName.substring(0, pos);
        }

        //MAIN TRY BLOCK FOR FILE HANDLING EXCEPTIONS
        try {
            
            reservationArrayList = new ArrayList<Reservation>();
            // Throws FileNotFoundException if the chosen file is missing.
            dataFile = new Scanner(fileObject);
            // This only reports the missing file. Reservations.dat is created later, when the
            // output stream opens.
            if (!datFileObject.exists()) {
                System.out.println(
                        "Reservation.dat does not exist. creating "
                        + "Reservation.dat");
            }
            // Loop through each entry in the file,
            // creating Reservation objects from it
            do {
                // Each record is a name line, an arrival line and a departure line. An empty file
                // makes this throw NoSuchElementException, which is caught below.
                String name = dataFile.nextLine();
                // Skip past the first ": " on the line, so nextLine returns only the date text.
                dataFile.findInLine(": ");
                DateAD arrivalDate = new DateAD(dataFile.nextLine());
                dataFile.findInLine(": ");
                DateAD departDate = new DateAD(dataFile.nextLine());
                // The blank separator line is optional after the last record.
                if (dataFile.hasNextLine()) {
                    dataFile.nextLine();
                }
                // The constructor takes departure before arrival.
                reservation = new Reservation(name, departDate, arrivalDate);
                //Add the reservation object to the list
                reservationArrayList.add(reservation);
            } while (dataFile.hasNextLine());
            dataFile.close();
            
            // Read from the object Reservations.dat if it exists.
            dataFile = new Scanner(fileObject);
            if (dataFile.hasNextLine()) {
                datFileObject = new File(datFile);
            }
            dataFile.close();
            if (datFileObject.exists()) {
                fis = new FileInputStream(datFileObject);
                ois = new ObjectInputStream(fis);
                // The count written first bounds how many objects are read back.
                int j = ois.readInt();
                for (int i = 0; i < j; i++) {
                    reservationArrayList.add((Reservation) ois.readObject());
                }
                ois.close();
            }

            // Convert the Reservation ArrayList to an array, and sort them using QuickSort
            Reservation[] reservationArray = new Reservation[reservationArrayList.size()];
            reservationArrayList.toArray(reservationArray);
            // Sorting puts equal reservations next to each other before duplicates are removed.
            Sort.quickSort(reservationArray);
            sortedArrayList = new ArrayList<Reservation>(Arrays.asList(reservationArray));

            // Remove duplicate reservation
            for (int i = 0; i < sortedArrayList.size(); i++) {
                for (int j = 0; j < sortedArrayList.size() && j != sortedArrayList.size() - 1; j++) {
                    if (i == j) {
                        j++;
                    }
                    if (sortedArrayList.get(i).equals(sortedArrayList.get(j))) {
                        sortedArrayList.remove(i);
                        j--;
                    }
                }
            }
            
            Reservation[] sortedReservationArray = new Reservation[sortedArrayList.size()];
            sortedArrayList.toArray(sortedReservationArray);
            int totalNumberReservation = sortedReservationArray.length;
            
            // Write the sorted reservations to the files 
            try {
                outputFile = new FileWriter(fileName + "_db.txt");
                writer = new BufferedWriter(outputFile);
                outputWriter = new PrintWriter(writer);
                // Open output stream for the Reservations.dat file
                fos = new FileOutputStream(datFile);
                // Opening the output stream truncates Reservations.dat, so it must come after the
                // old entries are read and after the text file opens.
                oos = new ObjectOutputStream(fos);

                // Write the number of reservations first so they can be read back
                oos.writeInt(totalNumberReservation);
                oos.flush();
                // Write each reservation to the text file and the object file
                for (Reservation resv : sortedReservationArray) {
                    // Each line holds the name, arrival and departure lines of one entry, with a
                    // blank line between entries.
                    outputWriter.println(resv.toString());
                    oos.writeObject(resv);
                    oos.flush();
                }
                // Close the files
                oos.close();
                outputWriter.close();
            } catch (IOException i) {
                System.out.println("Cannot write file");
                // On a write error, close what was opened and return without printing the database.
                if (outputWriter != null) {
                    outputWriter.close();
                }
                if (fos != null) {
                    fos.close();
                }
                return;
            }
            // Print out the Reservations Database
            for (Reservation resvs : sortedReservationArray) {
                System.out.println(resvs);
            }
            System.out.println("Files Updated");
        } catch (ClassNotFoundException c) {
            System.out.println("String argument not allowed in form");
        } catch (FileNotFoundException e) {
            System.out.println("No records in database");
        } catch (IllegalArgumentException i) {
            System.out.println("String argument not allowed in form");
        } catch (NoSuchElementException e) {
            // Also raised when a record in the input file is cut short.
            System.out.println("String argument not allowed in form OR no database found.");
        } catch (NoClassDefFoundError n) {
            System.out.println("String argument not allowed in form");
        } catch (IOException i) {
            System.out.println("String argument not allowed in form");
        }

    }
}
