/*
 * Runs FileSort.main end to end on files in a temporary folder. It reads what main prints, the
 * sorted "_db.txt" file written beside the input, and the Reservations.dat database in the working
 * directory. Each test starts with no database, so runs within one test build on each other but
 * separate tests do not. With no argument main opens a file chooser, which a helper finds and
 * answers.
 */
package filesort;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs FileSort.main as a user does. Reservations.dat lies in the working directory, which the
 * build sets to target/run.
 */
class FileSortTest {

    private static final File dat = new File("Reservations.dat");

    @TempDir
    Path dir;

    @BeforeEach
    void clearDatabase() {
        // Removing the database keeps records from earlier tests out of the merge. delete just
        // returns false when there is no file.
        dat.delete();
    }

    private static String run(String... args) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is captured by swapping System.out, and the finally block restores the console
        // even when main throws.
        System.setOut(new PrintStream(out, true));
        try {
            FileSort.main(args);
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    private Path write(String name, String text) throws IOException {
        return Files.writeString(dir.resolve(name), text);
    }

    private static String entry(String name, String arrive, String depart) {
        return name + "\nArrive: " + arrive + "\nDepart: " + depart + "\n";
    }

    private static final String smith = entry("Smith, John", "12/20/2026", "12/22/2026");
    private static final String adamsShort = entry("Adams, Ann", "12/30/2026", "12/31/2026");
    private static final String adamsLong = entry("Adams, Ann", "12/30/2026", "01/02/2027");

    @Test
    void mergeSortsAndDropsRepeats() throws IOException {
        // The input holds Smith twice and a third Adams entry whose departure comes before its
        // arrival.
        Path input = write("guests.txt", smith + "\n" + entry("Adams, Ann", "01/05/2027", "01/03/2027")
                + "\n" + adamsLong + "\n" + smith + "\n" + adamsShort);
        String out = run(input.toString());
        // A departure before the arrival becomes the day after arrival.
        String sorted = adamsShort + "\n" + adamsLong + "\n"
                + entry("Adams, Ann", "01/05/2027", "01/06/2027") + "\n" + smith + "\n";
        // Entries come out ordered by name, then arrival, then departure, with the repeated Smith
        // kept once and a blank line after each.
        assertEquals(sorted, Files.readString(dir.resolve("guests_db.txt")));
        // Only the end of the printed text is checked, since other lines may come before the
        // sorted list.
        assertTrue(out.endsWith("\n" + sorted + "Files Updated\n"), out);
        assertTrue(dat.exists());
    }

    @Test
    void secondRunMergesSavedDatabase() throws IOException {
        run(write("first.txt", smith + "\n" + adamsLong).toString());
        // The second file lacks the long Adams stay, so finding it in the result shows the saved
        // database was merged in.
        String out = run(write("second.txt", adamsShort + "\n" + smith).toString());
        String merged = adamsShort + "\n" + adamsLong + "\n" + smith + "\n";
        assertEquals(merged, Files.readString(dir.resolve("second_db.txt")));
        assertEquals(merged + "Files Updated\n", out);
    }

    @Test
    void writtenFileReadsBack() throws IOException {
        run(write("guests.txt", smith + "\n" + adamsLong).toString());
        // Feeding the written file back in gives an identical file, so the output format reads
        // back as input.
        String out = run(dir.resolve("guests_db.txt").toString());
        String written = Files.readString(dir.resolve("guests_db.txt"));
        assertEquals(written, Files.readString(dir.resolve("guests_db_db.txt")));
        assertTrue(out.endsWith(written + "Files Updated\n"), out);
    }

    @Test
    void badInputLeavesDatabase() throws IOException {
        run(write("guests.txt", smith).toString());
        // The database from one good run is kept as bytes to compare after the failed runs.
        byte[] saved = Files.readAllBytes(dat.toPath());
        assertEquals("String argument not allowed in form OR no database found.\n",
                run(write("empty.txt", "").toString()));
        assertEquals("String argument not allowed in form\n",
                run(write("bad.txt", entry("Lee", "02/30/2027", "03/02/2027")).toString()));
        // The text file can't be made where a folder has its name.
        Files.createDirectory(dir.resolve("locked_db.txt"));
        assertEquals("Cannot write file\n", run(write("locked.txt", adamsLong).toString()));
        // None of the three failed runs may change the saved database.
        assertArrayEquals(saved, Files.readAllBytes(dat.toPath()));
    }

    // Starts FileSort with no argument, waits for its file chooser and answers it.
    private static String runWithChooser(Consumer<JFileChooser> answer) throws Exception {
        String[] out = new String[1];
        // main blocks until the chooser is answered, so it runs on its own thread and stores its
        // output in a one-slot array the lambda can write.
        Thread program = new Thread(() -> out[0] = run());
        program.start();
        JFileChooser chooser = null;
        // Polls every 100 ms for a showing dialog that holds a JFileChooser, and stops waiting if
        // main ends without opening one.
        while (chooser == null && program.isAlive()) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog) {
                    Component shown = ((JDialog) window).getContentPane().getComponent(0);
                    if (shown instanceof JFileChooser) {
                        chooser = (JFileChooser) shown;
                    }
                }
            }
        }
        assertNotNull(chooser, "no file chooser opened");
        JFileChooser open = chooser;
        assertEquals(new File("").getAbsoluteFile(), open.getCurrentDirectory());
        // The answer runs on the Swing event thread, and invokeAndWait waits for it. join then
        // waits for main to return.
        SwingUtilities.invokeAndWait(() -> answer.accept(open));
        program.join();
        return out[0];
    }

    @Test
    void chooserApprovedProcessesFile() throws Exception {
        Path input = write("chosen.txt", smith);
        String out = runWithChooser(chooser -> {
            chooser.setSelectedFile(input.toFile());
            chooser.approveSelection();
        });
        // The output name is taken from the chosen file alone, so it lies in the working directory.
        assertEquals(smith + "\n", Files.readString(Path.of("chosen_db.txt")));
        assertTrue(out.endsWith(smith + "\nFiles Updated\n"), out);
    }

    @Test
    void chooserCancelledWritesNothing() throws Exception {
        // Cancelling prints only " does not exist." and creates neither the database nor an output
        // file.
        assertEquals(" does not exist.\n", runWithChooser(JFileChooser::cancelSelection));
        assertFalse(dat.exists());
        assertFalse(new File("x_db.txt").exists());
    }
}
