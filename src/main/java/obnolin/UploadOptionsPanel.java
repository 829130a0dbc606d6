/*
 * Builds a fixed 400 by 200 panel that stacks a wrapped message label over two rows. Each row
 * holds an empty fixed-width label followed by a check box: one box for sending the report to the
 * client and one for the real estate agent. The two check boxes are public so a caller can read
 * whether each is selected. The panel only builds and lays out its components. The agent box's
 * action handler is empty, so clicking either box changes only its own selected state.
 */
package obnolin;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UploadOptionsPanel extends javax.swing.JPanel
    {

        /**
         * All the fields are created and arranged by initComponents, so they are ready as soon as
         * the constructor returns.
         */
        public UploadOptionsPanel()
            {
                initComponents();
            }

        /**
         * Every component is created before any setter or add uses it, so the layout code below
         * never meets a null field.
         */
        private void initComponents()
            {

                this.messageLabel = new javax.swing.JLabel();
                this.clientRow = new javax.swing.JPanel();
                this.clientLabel = new javax.swing.JLabel();
                this.sendClientCheckBox = new javax.swing.JCheckBox();
                this.agentRow = new javax.swing.JPanel();
                this.agentLabel = new javax.swing.JLabel();
                this.sendAgentCheckBox = new javax.swing.JCheckBox();

                // Equal minimum, preferred and maximum sizes pin the panel at 400 by 200 in
                // layouts that respect those sizes, such as BoxLayout.
                this.setMaximumSize(new java.awt.Dimension(400, 200));
                this.setMinimumSize(new java.awt.Dimension(400, 200));
                this.setPreferredSize(new java.awt.Dimension(400, 200));
                // The vertical BoxLayout stacks the children in the order they are added: the
                // message, the client row, then the agent row.
                this.setLayout(new javax.swing.BoxLayout(this,
                                                   javax.swing.BoxLayout.Y_AXIS));

                // The HTML wrapper lets the label wrap its text across lines within its fixed
                // width instead of drawing one long line.
                this.messageLabel.setText("<html><center>This will upload your current inspection report "
                        + "to reportvault.example for online backup and retrieval. "
                        + "Check the boxes below if you would like the real estate agent "
                        + "and client to receive a link to retrieve the report online.</br></br></center></html>");
                // In a vertical BoxLayout, center alignment places the label in the middle of the
                // 400-pixel width.
                this.messageLabel.setAlignmentX(java.awt.Component.CENTER_ALIGNMENT);
                // The message is fixed at 56 pixels high, so the wrapped text must fit in that
                // height.
                this.messageLabel.setMaximumSize(new java.awt.Dimension(400,
                                                                  56));
                this.messageLabel.setMinimumSize(new java.awt.Dimension(400,
                                                                  56));
                this.messageLabel.setPreferredSize(new java.awt.Dimension(400,
                                                                    56));
                this.add(this.messageLabel);

                // Each row is fixed at 15 pixels high, so its contents are limited to that height.
                this.clientRow.setMaximumSize(new java.awt.Dimension(400, 15));
                this.clientRow.setMinimumSize(new java.awt.Dimension(400, 15));
                this.clientRow.setPreferredSize(new java.awt.Dimension(400, 15));
                // The horizontal BoxLayout places the spacer label to the left of the check box.
                this.clientRow.setLayout(new javax.swing.BoxLayout(this.clientRow,
                                                             javax.swing.BoxLayout.X_AXIS));

                // clientLabel never gets text; its fixed 100-pixel width only indents the check
                // box from the left edge.
                this.clientLabel.setMaximumSize(new java.awt.Dimension(100,
                                                                 14));
                this.clientLabel.setMinimumSize(new java.awt.Dimension(100,
                                                                 14));
                this.clientLabel.setPreferredSize(new java.awt.Dimension(100,
                                                                   14));
                this.clientRow.add(this.clientLabel);

                this.sendClientCheckBox.setText("Send report to client.");
                // The empty border and zero margin remove the check box's padding so it fits
                // inside the 15-pixel row.
                this.sendClientCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,
                                                                                  0,
                                                                                  0,
                                                                                  0));
                this.sendClientCheckBox.setMargin(new java.awt.Insets(0,
                                                                      0,
                                                                      0,
                                                                      0));
                this.clientRow.add(this.sendClientCheckBox);

                this.add(this.clientRow);

                // The agent row repeats the client row's sizes and layout so the two check boxes
                // line up.
                this.agentRow.setMaximumSize(new java.awt.Dimension(400, 15));
                this.agentRow.setMinimumSize(new java.awt.Dimension(400, 15));
                this.agentRow.setPreferredSize(new java.awt.Dimension(400, 15));
                this.agentRow.setLayout(new javax.swing.BoxLayout(this.agentRow,
                                                            javax.swing.BoxLayout.X_AXIS));

                // Like clientLabel, this is a text-less 100-pixel spacer.
                this.agentLabel.setMaximumSize(new java.awt.Dimension(100,
                                                                14));
                this.agentLabel.setMinimumSize(new java.awt.Dimension(100,
                                                                14));
                this.agentLabel.setPreferredSize(new java.awt.Dimension(100,
                                                                  14));
                this.agentRow.add(this.agentLabel);

                this.sendAgentCheckBox.setText("Send report to real estate agent.");
                this.sendAgentCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,
                                                                               0,
                                                                               0,
                                                                               0));
                this.sendAgentCheckBox.setMargin(new java.awt.Insets(0,
                                                                     0,
                                                                     0,
                                                                     0));
                // The listener only forwards to agentActionPerformed, which has an empty body.
                this.sendAgentCheckBox.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(java.awt.event.ActionEvent evt)
                            {
                                agentActionPerformed(evt);
                            }
                    });
                this.agentRow.add(this.sendAgentCheckBox);

                this.add(this.agentRow);

            }

        private void agentActionPerformed(java.awt.event.ActionEvent evt)
            {
            }

        private JLabel messageLabel;
        private JPanel clientRow;
        private JLabel clientLabel;
        /**
         * Public so a caller can read isSelected to choose whether the client is sent the report.
         */
        public JCheckBox sendClientCheckBox;
        private JPanel agentRow;
        private JLabel agentLabel;
        /**
         * Public so a caller can read isSelected to choose whether the agent is sent the report.
         */
        public JCheckBox sendAgentCheckBox;
    }
