package obnolin;

import java.awt.Frame;
import java.util.Calendar;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Main class
 */
public class Main {

    public static HomeInspectorFrame frame;
    public static String startupArg = "";
    public static String tempDirectory;

    public Main() {
        System.out.println("in Main");
    }

    private static void createAndShowGUI() {
        System.out.println("In createAndShowGUI");

        //Use the system look and feel.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // check the operating system.  If Preferences need to be set, set them.
        String os = System.getProperty("os.name");
        // Keeps only the first three characters, e.g. "Mac OS X" gives "Mac". An os.name shorter
        // than three characters would throw here.
        os = os.substring(0, 3);
        System.out.println("->" + os + "<-");
        if (os.equalsIgnoreCase("Mac")) {
            HomeInspectorFrame.launched = true;
            // These properties are set before the frame is built so that they take effect for it.
            System.setProperty("apple.laf.useScreenMenuBar", "true");
            System.setProperty("com.apple.mrj.application.apple.menu.about.name",
                    "Home Inspector Pro");
        }

        //get the number of milliseconds since January 1, 1970, 00:00:00
        String millis = String.valueOf(Calendar.getInstance().getTimeInMillis());
        //create a temp directory name based on the current milliseconds.
        tempDirectory = "./Data/Temp/Tmp" + millis.substring(millis.length() - 6, millis.length() - 1);
        System.out.println("Temporary Directory: " + tempDirectory);
        try {

            //Create and set up the hip.
            frame = new HomeInspectorFrame();

        } catch (Exception e) {
            System.out.println("Error creating hip");
            e.printStackTrace();
        }
        // frame is still null here if the constructor threw.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setExtendedState(Frame.MAXIMIZED_BOTH);
        //Display the window.
        frame.setVisible(true);
    }

    public static void main(String[] args) {
        System.out.println("In main");
        if (args.length > 0) {
            // Only the first argument is kept.
            startupArg = args[0];
            System.out.println(startupArg);
        }

        //Schedule a job for the event-dispatching thread:
        //creating and showing this hip's GUI.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {

                createAndShowGUI();
            }
        });

    }
}
