/*
 * Shows a progress bar above a status label and starts the upload when the panel receives a
 * component-shown event. It passes itself to ReportUploader.uploadReport, and that call drives
 * both the bar and the label. setProgress paints the bar at once, so the bar can change while the
 * upload is still running on the thread that delivered the event.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.File;

import javax.swing.JLabel;

public class UploadProgressPanel extends javax.swing.JPanel implements
        ComponentListener
    {

        private javax.swing.JPanel mainPanel;
        private javax.swing.JProgressBar progressBar;
        private JLabel statusLabel = new JLabel("");
        /**
         * The file and the two flags are kept until the shown event arrives and are then passed
         * unchanged to the upload.
         */
        File reportFile;
        boolean sendToClient;
        boolean sendToAgent;

        /** Creates the progress panel; the upload starts once the panel is shown. */
        public UploadProgressPanel(File reportFile, boolean sendToClient,
                boolean sendToAgent)
            {

                this.reportFile = reportFile;
                this.sendToClient = sendToClient;
                this.sendToAgent = sendToAgent;

                // Hiding the panel first, and showing it only after the listener is added, turns
                // the later change to visible into a shown event for this listener.
                this.setVisible(false);

                setLayout(new BorderLayout());

                mainPanel = new javax.swing.JPanel();
                progressBar = new javax.swing.JProgressBar();

                mainPanel.setName("mainPanel"); // NOI18N
                mainPanel.setLayout(new javax.swing.BoxLayout(mainPanel,
                                                           javax.swing.BoxLayout.Y_AXIS));

                progressBar.setName("progressBar"); // NOI18N
                mainPanel.add(progressBar);

                mainPanel.add(statusLabel);

                this.add(mainPanel, BorderLayout.CENTER);

                this.addComponentListener(this);

                this.progressBar.setStringPainted(true);

                this.setVisible(true);
                this.revalidate();
                this.updateUI();
            }

        /**
         * Callers pass HTML so the label can center the text and break it across lines.
         */
        public void setStatus(String message)
            {
                statusLabel.setText(message);
                statusLabel.revalidate();
                statusLabel.updateUI();
            }

        /**
         * ReportUploader sets the maximum to the body's character count, which makes setProgress
         * values character positions.
         */
        public void setProgressRange(int min, int max)
            {
                this.progressBar.setMinimum(min);
                this.progressBar.setMaximum(max);
                this.progressBar.setStringPainted(true);
            }

        public void setProgress(int progress)
            {
                this.progressBar.setValue(progress);

                Rectangle progressBounds = this.progressBar.getBounds();
                // getBounds is in the parent's coordinates. Zeroing x and y gives the bar's own
                // area, which paintImmediately expects.
                progressBounds.x = 0;
                progressBounds.y = 0;

                this.progressBar.paintImmediately(progressBounds);
            }

        @Override
        public void componentResized(ComponentEvent e)
            {
                System.out.println("Component has been resized");
            }

        @Override
        public void componentMoved(ComponentEvent e)
            {
                System.out.println("Component has been moved");
            }

        /**
         * Every shown event starts a new upload with the stored file and flags. The boolean result
         * is ignored; the user sees the outcome through the status label or a dialog.
         */
        @Override
        public void componentShown(ComponentEvent e)
            {
                System.out.println("Component is Visible");

                ReportUploader.uploadReport(this,
                                            this.reportFile,
                                            this.sendToClient,
                                            this.sendToAgent);
            }

        @Override
        public void componentHidden(ComponentEvent e)
            {
                System.out.println("Component has been hidden");
            }

    }
