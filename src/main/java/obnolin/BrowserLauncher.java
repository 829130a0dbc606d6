package obnolin;

import java.awt.Desktop;
import java.net.URI;
import javax.swing.JOptionPane;

/**
 * Opens a web page in the system browser.
 */
public class BrowserLauncher {

    /** If no browser can be started, the address is shown so the user can open it by hand. */
    public static void openUrl(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception ex) {
            System.out.println("Could not open the browser for " + url + ": " + ex);
            JOptionPane.showMessageDialog(Main.frame, "Could not open a web browser.\nPlease visit: " + url,
                    "Open Web Page", JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
