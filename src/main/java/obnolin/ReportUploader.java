/*
 * Collects the login from the company settings and the client, agent and date values from the
 * client form's static fields, then builds one form-encoded body that ends with the report file as
 * encoded text. It posts that body with a hand-written HTTP/1.0 request over a plain socket
 * wrapped in TLS. The body is written in 25 portions so the UploadProgressPanel passed in can move
 * its bar, and the whole reply is then read and searched for known phrases to pick the status
 * text. The static fields and progressPanel are overwritten by every call, so they always hold the
 * latest upload's values. readFileBytes supplies the file bytes for the body.
 */
package obnolin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.TimeZone;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.swing.JOptionPane;

/**
 * The ReportUploader class sends the report file and client information from
 * the desktop program to the upload servlet on port 8080 as a form-encoded
 * HTTP POST, reporting progress to an UploadProgressPanel.
 */
public class ReportUploader
    {
        /**
         * Copies of the login and client details, refilled at the start of every uploadReport call
         * and kept until the next one.
         */
        private static String username;
        private static String password;
        private static String clientName;
        private static String clientEmail;
        private static String address;
        private static String city;
        private static String state;
        private static String zip;
        /**
         * Only its instant in milliseconds and the default zone's offset at that instant are sent.
         */
        private static Calendar inspectionDate;

        /**
         * Assigned from the uploadProgress argument inside the try block, so every status and
         * progress update in the rest of the call goes to that call's panel.
         */
        static UploadProgressPanel progressPanel = null;

        /**
         * Returns false if the login is missing or any exception is thrown, after showing a
         * dialog. Otherwise it returns true once the reply has been read, even when the reply
         * leads to a failure status.
         */
        public static boolean uploadReport(UploadProgressPanel uploadProgress,
                                           File reportFile,
                                           boolean sendClient,
                                           boolean sendAgent)
            {

                // The values are read when the call starts and before the login check, so they are
                // whatever the forms hold at the moment the panel is shown.
                username = HomeInspectorFrame.companyInfo.getUsername();
                password = HomeInspectorFrame.companyInfo.getPassword();
                inspectionDate = ClientInfoPanel.inspectionDateCombo.getDate();
                // Empty first and last names still give a single space.
                clientName = ClientInfoPanel.firstNameField.getText() + " "
                        + ClientInfoPanel.lastNameField.getText();
                clientEmail = ClientInfoPanel.emailField.getText();
                address = ClientInfoPanel.addressField.getText();
                city = ClientInfoPanel.cityField.getText();
                state = (String) ClientInfoPanel.stateCombo.getSelectedItem();
                zip = ClientInfoPanel.zipField.getText();

                // Empty defaults mean the body always carries the three agent keys, even when no
                // agent is selected.
                String agentName = "";
                String realEstateAgentEmail = "";
                String agentCompanyName = "";
                if (ClientInfoPanel.agentCombo.getSelectedItem() != null)
                    {
                        // The combo's selected index is used as the address book position, so the
                        // combo must list the contacts in the same order as the address book.
                        agentName = AddressBookPanel.getInstance()
                                .getContact(ClientInfoPanel.agentCombo.getSelectedIndex())
                                .getFullName();
                        realEstateAgentEmail = AddressBookPanel.getInstance()
                                .getContact(ClientInfoPanel.agentCombo.getSelectedIndex())
                                .getEmail();
                        agentCompanyName = AddressBookPanel.getInstance()
                                .getContact(ClientInfoPanel.agentCombo.getSelectedIndex())
                                .getCompanyName();
                    }

                // A null or empty username or password stops the upload before any file or network
                // work is done.
                if ((username == null || username.equals("")) || (password == null || password.equals("")))
                    {
                        JOptionPane.showMessageDialog(null,
                                                      "You need to enter your username and password into Internet->Login Information menu.",
                                                      "Invalid Login Info",
                                                      JOptionPane.ERROR_MESSAGE);
                        return false;
                    }

                Socket socket = null;
                try
                    {
                        progressPanel = uploadProgress;

                        // Every key and value below is URL-encoded as UTF-8 and joined with = and
                        // &. For example, a user name "a b" is sent as username=a+b.
                        progressPanel.setStatus("Uploading Report");
                        // Construct data
                        String data = URLEncoder.encode("username", "UTF-8")
                                + "="
                                + URLEncoder.encode(username, "UTF-8");
                        data += "&" + URLEncoder.encode("password", "UTF-8")
                                + "="
                                + URLEncoder.encode(password, "UTF-8");
                        // The date is sent as epoch milliseconds, for example 1000 for one second
                        // after the epoch, not as formatted text.
                        data += "&"
                                + URLEncoder.encode("inspectionDate", "UTF-8")
                                + "="
                                + URLEncoder.encode(Long.toString(inspectionDate.getTime().getTime()),
                                                    "UTF-8");

                        // This is the default zone's offset in milliseconds at the inspection
                        // instant, so daylight saving on that date is counted. A zone five hours
                        // behind UTC gives -18000000.
                        data += "&"
                                + URLEncoder.encode("timeZoneOffset", "UTF-8")
                                + "="
                                + URLEncoder.encode(Long.toString(TimeZone.getDefault()
                                        .getOffset(inspectionDate.getTime()
                                                .getTime())),
                                                    "UTF-8");

                        data += "&" + URLEncoder.encode("agentName", "UTF-8")
                                + "="
                                + URLEncoder.encode(agentName, "UTF-8");

                        data += "&"
                                + URLEncoder.encode("agentEmail", "UTF-8")
                                + "="
                                + URLEncoder.encode(realEstateAgentEmail,
                                                    "UTF-8");

                        data += "&"
                                + URLEncoder.encode("agentCompanyName", "UTF-8")
                                + "="
                                + URLEncoder.encode(agentCompanyName, "UTF-8");

                        data += "&" + URLEncoder.encode("clientName", "UTF-8")
                                + "="
                                + URLEncoder.encode(clientName, "UTF-8");

                        data += "&"
                                + URLEncoder.encode("clientEmail", "UTF-8")
                                + "="
                                + URLEncoder.encode(clientEmail, "UTF-8");

                        data += "&" + URLEncoder.encode("address", "UTF-8")
                                + "="
                                + URLEncoder.encode(address, "UTF-8");

                        data += "&" + URLEncoder.encode("city", "UTF-8") + "="
                                + URLEncoder.encode(city, "UTF-8");

                        data += "&" + URLEncoder.encode("state", "UTF-8")
                                + "="
                                + URLEncoder.encode(state, "UTF-8");

                        data += "&" + URLEncoder.encode("zip", "UTF-8") + "="
                                + URLEncoder.encode(zip, "UTF-8");

                        // Both flags are appended as the bare words true or false, which need no
                        // encoding.
                        data += "&"
                                + URLEncoder.encode("sendClientEmail", "UTF-8")
                                + "=" + (sendClient);

                        data += "&"
                                + URLEncoder.encode("sendRealEstateAgentEmail",
                                                    "UTF-8")
                                + "=" + (sendAgent);

                        // Only the file's name is sent, not its directory.
                        data += "&" + URLEncoder.encode("fileName", "UTF-8")
                                + "="
                                + URLEncoder.encode(reportFile.getName(),
                                                    "UTF-8");


                        // The file is read here only to print its size and is read a second time
                        // for the upload text.
                        System.out.println("Size before Base64 encoded: "+readFileBytes(reportFile).length);

                      //---BASE 64 pdf---
                        String pdfBase64Encoded = new String(Base64Encoder.encode(readFileBytes(reportFile)));
                        System.out.println("Size after Base64 encoded: "+pdfBase64Encoded.length());
                        
                        //URL encode encoded pdf
                        pdfBase64Encoded = URLEncoder.encode(pdfBase64Encoded, "UTF-8");
                        System.out.println("Size after URLEncoding the pdfBase64Encoded file: "+pdfBase64Encoded.length());
                        
                        
                        //Add the encoded pdf
                        data += "&" + URLEncoder.encode("pdf", "UTF-8")
                        + "="  + pdfBase64Encoded;
                        // The pdf value was URL-encoded separately before being appended, so it is
                        // the last field and the body stays valid form data.
                        System.out.println("Data size: "+data.length());
                        
        
                        // The same host name is handed to the TLS layer below, so the certificate
                        // name check is made against it.
                        String domainName = "www.reportvault.example";
                        int port = 8080;
                        // An unknown host throws here and ends in the connection-error dialog.
                        InetAddress addr = InetAddress.getByName(domainName);
                        // The plain TCP connection is opened first and then wrapped. The true flag
                        // passed to createSocket makes closing the TLS socket also close this one.
                        socket = new Socket(addr, port);
                        // TLS over the connection, so the login and client details are not sent in
                        // the clear; the vault's certificate must be trusted and name its host
                        SSLSocket tlsSocket = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, domainName, port, true);
                        // The default TLS socket does not compare the certificate's names with the
                        // host unless this algorithm is set.
                        SSLParameters tlsParameters = tlsSocket.getSSLParameters();
                        tlsParameters.setEndpointIdentificationAlgorithm("HTTPS");
                        tlsSocket.setSSLParameters(tlsParameters);
                        // From here on, socket refers to the TLS socket, so writes, reads and the
                        // close in the finally block all go through it.
                        socket = tlsSocket;

                        
                        String path = "/ReverseServlet/ReverseServlet";


                        // Because every field is URL-encoded, the body is plain ASCII, so the
                        // UTF-8 writer emits exactly one byte per character.
                        BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF8"));


                        // Send POST header.
                        wr.write("POST " + path + " HTTP/1.0\r\n");
                        // The character count is used as the byte count, which holds because the
                        // body is ASCII.
                        wr.write("Content-Length: " + data.length() + "\r\n");
                        wr.write("Content-Type: application/x-www-form-urlencoded\r\n");
                        // The empty line ends the headers; everything written after it is the
                        // body.
                        wr.write("\r\n");
                        

                        
                        // The bar is measured in body characters, matching the amounts passed to
                        // setProgress below.
                        progressPanel.setProgressRange(0, data.length());

                        // Send the body in equal portions so the progress bar can advance;
                        // the last portion also carries the remainder.
                        int portions = 25;
                       
                        int dataLength = data.length();
                        // Integer division is used here. With 1003 characters, portionLength is
                        // 40, the first 24 portions send 960 characters and the last sends the
                        // remaining 43. A body shorter than 25 characters gives 0, so the last
                        // portion carries all of it.
                        int portionLength = dataLength/portions;
                        int progress = 0;
                        String sentText = "";
                        for (int i = 0; i < portions; i++)
                            {
                        	if(i < portions-1)
                        	    {
                                    wr.write(data.substring(i*portionLength,(i+1)*portionLength));
                                    // Flushing after each portion pushes the bytes out before the
                                    // bar moves, so the bar follows what has actually been
                                    // written.
                                    wr.flush();
                                    progress = progress + portionLength;
                                    progressPanel.setProgress(progress);
                                    
                                    // sentText rebuilds the body so far and is compared with the
                                    // same prefix of data. The result is only printed and does not
                                    // change what is sent.
                                    sentText = sentText + data.substring(i*portionLength,(i+1)*portionLength);
                                    String testFullWrittenText = data.substring(0,(i+1)*portionLength);
                                    if (sentText.trim().equalsIgnoreCase(testFullWrittenText.trim()))
                                        {
                                            System.out.println(i+" number match "+sentText.length()+":"+testFullWrittenText.length());
                                        }
                                    else
                                        {
                                            System.out.println(i+" number donot match"+sentText.length()+":"+testFullWrittenText.length());
                                        }
                        	    }
                        	else
                        	    {
                                    
                                    // The last portion runs from its start to the end of data,
                                    // picking up the remainder left by the integer division.
                                    wr.write(data.substring(i*portionLength,dataLength));
                                    wr.flush();
                                    // Progress is set to the full length, not the running total,
                                    // so the bar reaches its maximum even with a remainder.
                                    progress = dataLength;
                                    progressPanel.setProgress(progress);

                                    sentText = sentText + data.substring(i*portionLength,dataLength);
                                    String testFullWrittenText = data.substring(0,dataLength);
                                    if (sentText.equalsIgnoreCase(testFullWrittenText))
                                        {
                                            System.out.println(i+" number match "+sentText.length()+":"+testFullWrittenText.length());
                                        }
                                    else
                                        {
                                            System.out.println(i+" number donot match"+sentText.length()+":"+testFullWrittenText.length());
                                        }
                        	    }
                         	          
                            }                     

                        // Get the response
                        String line;
                        String results = "";
                        // The reader uses the platform default charset. The status checks below
                        // only look for ASCII phrases.
                        BufferedReader rd = new BufferedReader(
                                new InputStreamReader(socket.getInputStream()));
                        
                        
                        
                        // readLine returns null only at end of stream, so this loop waits until
                        // the server closes the connection. Header and body lines are joined with
                        // no separators.
                        while ((line = rd.readLine()) != null){
                            results += line;
                            System.out.println(line);
                            }
                        
                        // The phrases are checked in order, so a reply containing both counts as
                        // success. Any other reply, such as an error page, gets the help message.
                        if (results.contains("Upload Successful"))
                            {
                                progressPanel.setStatus("<html><center>Report uploaded successfully.</center></html>");

                            }
                        else if(results.contains("Username/Password incorrect"))
                            {
                                progressPanel.setStatus("<html><center>Username/Password incorrect<br />Please update under Internet Login Information.</center></html>");
                            }
                        else 
                            {
                                progressPanel.setStatus("<html><center>There was an error uploading the report. Please email Support@reportvault.example for help.</center></html>");
                                
                            }
                        
                        
                        // Closing these also closes the socket's streams; the finally block closes
                        // the socket again on every path.
                        wr.close();
                        rd.close();

                    } catch (Exception e)
                    {
                        // Every exception lands here with the same connection message, whether it
                        // comes from reading the file, name lookup, the TLS handshake or any other
                        // I/O.
                        JOptionPane.showMessageDialog(null,
                                                      "ReportVault could not make a connection to http://www.reportvault.example.\n"
                                                              + "Please make sure you are connected to the Internet.\n"
                                                              + "If you are still having problems please contact support@reportvault.example or try the Live Help on the website.");
                        e.printStackTrace();
                        return false;
                    }
                finally
                    {
                        // closing the socket also closes its streams, on every path
                        try
                            {
                                // socket is still null if the failure came before the connection
                                // was opened.
                                if (socket != null)
                                    socket.close();
                            }
                        catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                    }
                // This is reached after any status text, including the failure messages.
                return true;

            }

        /**
         * Reads the whole file into an array sized from file.length(). A length above
         * Integer.MAX_VALUE gives an empty array rather than an exception.
         */
        public static byte[] readFileBytes(File file) throws IOException
        {
            InputStream is = new FileInputStream(file);

            // Get the size of the file
            long length = file.length();

            if (length > Integer.MAX_VALUE)
            {
                return new byte[0];
            }

            // Create the byte array to hold the data
            byte[] bytes = new byte[(int)length];

            // Read in the bytes
            int offset = 0;
            int numRead = 0;
            // read may return fewer bytes than asked for, so the loop keeps reading at the new
            // offset until the array is full or read returns -1 at end of file.
            while (offset < bytes.length
                   && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0)
            {
                offset += numRead;
            }

            // Ensure all the bytes have been read in
            if (offset < bytes.length)
            {
                // This is reached when the stream ends before the size taken from file.length() is
                // filled, for example if the file shrank after its length was read.
                throw new IOException("Could not completely read file "+file.getName());
            }

            // Close the input stream and return bytes
            is.close();
            return bytes;
        }
    }
