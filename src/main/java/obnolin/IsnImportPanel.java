package obnolin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Lists the orders the Inspection Support Network holds for the ISN login kept in companyInfo and
 * copies the chosen one into the client fields (File > Import Data From ISN Client).
 *
 * The service is asked with GET http://<host>/isn/orders?username=..&password=..&companykey=..
 * and answers one order a line, tab separated: order id, first name, last name, address, city,
 * state, zip, phone, email, inspection date (yyyy-MM-dd), time, fee. A refused login gets 401.
 * The host is the system property "isn.host" (host or host:port), by default ISN_HOST.
 */
public class IsnImportPanel extends javax.swing.JPanel
{

        public static final String ISN_HOST = "www.inspectionsupport.example";

        private HttpURLConnection connection;
        // one String[] of order fields per list row
        private ArrayList orders = new ArrayList();
        javax.swing.JLabel statusLabel;
        javax.swing.JList orderList;
        private javax.swing.JScrollPane orderScrollPane;

        /** Creates new form IsnImportPanel and fetches the orders */
        public IsnImportPanel() {
                initComponents();
                loadOrders();
        }

        private void initComponents() {
                statusLabel = new javax.swing.JLabel();
                orderList = new javax.swing.JList();
                orderScrollPane = new javax.swing.JScrollPane(orderList);

                setLayout(new java.awt.BorderLayout(0, 5));
                setPreferredSize(new java.awt.Dimension(450, 250));
                add(statusLabel, java.awt.BorderLayout.NORTH);
                orderList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
                add(orderScrollPane, java.awt.BorderLayout.CENTER);
        }

        private void loadOrders() {
                String host = System.getProperty("isn.host", ISN_HOST);
                try {
                        URL url = new URL("http://" + host + "/isn/orders?username="
                                + encode(HomeInspectorFrame.companyInfo.getISNUsername())
                                + "&password=" + encode(HomeInspectorFrame.companyInfo.getISNPassword())
                                + "&companykey=" + encode(HomeInspectorFrame.companyInfo.getISNCompanyKey()));
                        connection = (HttpURLConnection) url.openConnection();
                        if (connection.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                statusLabel.setText("<html>ISN refused the login. Check Internet &gt; ISN Login Information.</html>");
                                return;
                        }
                        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                        Vector rows = new Vector();
                        String line;
                        while ((line = in.readLine()) != null) {
                                String[] f = line.split("\t", -1);
                                if (f.length >= 12) {
                                        orders.add(f);
                                        rows.add(f[1] + " " + f[2] + " - " + f[3] + ", " + f[4] + " (" + f[9] + " " + f[10] + ")");
                                }
                        }
                        in.close();
                        orderList.setListData(rows);
                        statusLabel.setText(orders.size() + " ISN orders found. Choose the client to import.");
                } catch (IOException e) {
                        e.printStackTrace();
                        statusLabel.setText("Could not reach the ISN service at " + host + ".");
                }
        }

        private static String encode(String s) throws IOException {
                return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        }

        /**
         * Copies the chosen order into the client fields and shows the client screen.
         */
        public void importClients() {
                int index = orderList.getSelectedIndex();
                if (index == -1) {
                        JOptionPane.showMessageDialog(this, "No client was selected!", "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                }
                String[] f = (String[]) orders.get(index);
                ClientInfoPanel.firstNameField.setText(f[1]);
                ClientInfoPanel.lastNameField.setText(f[2]);
                ClientInfoPanel.addressField.setText(f[3]);
                ClientInfoPanel.cityField.setText(f[4]);
                ClientInfoPanel.stateCombo.setSelectedItem(f[5]);
                ClientInfoPanel.zipField.setText(f[6]);
                ClientInfoPanel.phoneField.setText(f[7]);
                ClientInfoPanel.emailField.setText(f[8]);
                String[] date = f[9].split("-");
                if (date.length == 3) {
                        ClientInfoPanel.inspectionDateCombo.setSelectedDate(Integer.parseInt(date[0]),
                                Integer.parseInt(date[1]), Integer.parseInt(date[2]));
                }
                ClientInfoPanel.timeField.setText(f[10]);
                ClientInfoPanel.inspectionFeeField.setText(f[11]);
                HomeInspectorFrame.cardLayout.show(HomeInspectorFrame.cardPanel, "3");
        }

        /**
         * Ends the connection to the ISN service.
         */
        public void close() {
                if (connection != null) {
                        connection.disconnect();
                }
        }
}
