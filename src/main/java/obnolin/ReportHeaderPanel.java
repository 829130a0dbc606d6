/*
 * Builds a coloured preview label above a tabbed pane. The first tab holds label and control pairs
 * for the header and border settings, and the second tab holds the report title font settings. A
 * click on a colour swatch opens a colour chooser that starts at the template's current colour. An
 * accepted colour is stored in HomeInspectorFrame.templateInfo, and showColors then redraws the
 * swatches and the preview from it. The two combo boxes write their selected index straight into
 * the template. HomeInspectorFrame.templateInfo must be loaded before this panel is built, because
 * both initComponents and showColors read from it.
 */
package obnolin;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;
import javax.swing.JLabel;

/**
 * Report Settings > Formatting: the section header colours, the page border, the header and
 * footer layout and the report title font. Every change is written into templateInfo at once; on
 * Cancel the caller puts back the three colours it remembered.
 */
public class ReportHeaderPanel extends javax.swing.JPanel
{

        private javax.swing.JTabbedPane tabbedPane;
        private javax.swing.JPanel colorsPanel;
        private javax.swing.JLabel previewLabel;
        private javax.swing.JLabel headerFontColorLabel;
        private javax.swing.JLabel headerFontColorSwatch;
        private javax.swing.JLabel headerBackgroundLabel;
        private javax.swing.JLabel headerBackgroundSwatch;
        private javax.swing.JLabel borderColorLabel;
        private javax.swing.JLabel borderColorSwatch;
        private javax.swing.JLabel borderThicknessLabel;
        private javax.swing.JComboBox borderThicknessCombo;
        private javax.swing.JLabel headerLayoutLabel;
        private javax.swing.JComboBox headerLayoutCombo;
        FontSettingsPanel titleFontPanel;

        /** Creates new form ReportHeaderPanel */
        public ReportHeaderPanel() {
                initComponents();
                // The swatches and the preview are created without colours, and this call fills
                // them from the template. It must come after initComponents, because before that
                // the labels it sets are still null.
                showColors();
        }

        // This method is called from within the constructor to
        // initialize the form.
        private void initComponents() {
                tabbedPane = new javax.swing.JTabbedPane();
                colorsPanel = new javax.swing.JPanel();
                // A sample section header whose text colour, background and border showColors
                // sets, so a choice can be judged before printing.
                previewLabel = new javax.swing.JLabel("Section Header", javax.swing.SwingConstants.CENTER);
                headerFontColorLabel = new javax.swing.JLabel("Header Font Color:");
                // The single space gives the label a text height, so its opaque background has
                // some area to show the colour in.
                headerFontColorSwatch = new javax.swing.JLabel(" ");
                headerBackgroundLabel = new javax.swing.JLabel("Header Background Color:");
                headerBackgroundSwatch = new javax.swing.JLabel(" ");
                borderColorLabel = new javax.swing.JLabel("Border Color:");
                borderColorSwatch = new javax.swing.JLabel(" ");
                borderThicknessLabel = new javax.swing.JLabel("Border Thickness:");
                // Six entries with index equal to thickness. The constructor passes
                // getBorderThickness to setSelectedIndex, so the stored value must be between 0
                // and 5; JComboBox throws IllegalArgumentException for an index below -1 or past
                // the last entry.
                borderThicknessCombo = new javax.swing.JComboBox(new String[] { "0", "1", "2", "3", "4", "5" });
                headerLayoutLabel = new javax.swing.JLabel("Header & Footer:");
                // Only the index is stored in the template, so these two entries must stay in this
                // order. getReportHeaderLayout must return 0 or 1 for the initial selection to
                // succeed.
                headerLayoutCombo = new javax.swing.JComboBox(new String[] { "Top:Company Name/Client Address, Bottom:Empty", "Top:Client Name/Job Address, Bottom:Company Name/Inspector" });

                setLayout(new java.awt.BorderLayout());
                setPreferredSize(new java.awt.Dimension(520, 380));

                // A JLabel is not opaque by default, so without this its background colour would
                // never be painted. The same holds for each swatch below.
                previewLabel.setOpaque(true);
                previewLabel.setPreferredSize(new java.awt.Dimension(200, 40));
                add(previewLabel, java.awt.BorderLayout.NORTH);

                // Zero rows with two columns lets the grid grow one row per pair, so each label
                // and the control added right after it share a row. The five pairs here give five
                // rows.
                colorsPanel.setLayout(new java.awt.GridLayout(0, 2, 10, 10));
                colorsPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));

                colorsPanel.add(headerFontColorLabel);
                headerFontColorSwatch.setOpaque(true);
                headerFontColorSwatch.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black));
                headerFontColorSwatch.setToolTipText("Click to change the color of the section header text");
                headerFontColorSwatch.addMouseListener(new MouseAdapter() {
                        public void mouseClicked(MouseEvent evt) {
                                Color c = pickColor("Header Font Color", HomeInspectorFrame.templateInfo.getHeaderFontColor());
                                // JColorChooser.showDialog returns null when the chooser is
                                // cancelled or closed, so the template colour and the swatch stay
                                // as they were.
                                if (c != null) {
                                        HomeInspectorFrame.templateInfo.setHeaderFontColor(c);
                                        showColors();
                                }
                        }
                });
                colorsPanel.add(headerFontColorSwatch);

                colorsPanel.add(headerBackgroundLabel);
                headerBackgroundSwatch.setOpaque(true);
                headerBackgroundSwatch.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black));
                headerBackgroundSwatch.setToolTipText("Click to change the background color of the section headers");
                headerBackgroundSwatch.addMouseListener(new MouseAdapter() {
                        public void mouseClicked(MouseEvent evt) {
                                Color c = pickColor("Header Background Color", HomeInspectorFrame.templateInfo.getHeaderBackgroundColor());
                                if (c != null) {
                                        HomeInspectorFrame.templateInfo.setHeaderBackgroundColor(c);
                                        showColors();
                                }
                        }
                });
                colorsPanel.add(headerBackgroundSwatch);

                colorsPanel.add(borderColorLabel);
                borderColorSwatch.setOpaque(true);
                borderColorSwatch.setBorder(javax.swing.BorderFactory.createLineBorder(Color.black));
                borderColorSwatch.setToolTipText("Click to change the color of the page border");
                borderColorSwatch.addMouseListener(new MouseAdapter() {
                        public void mouseClicked(MouseEvent evt) {
                                Color c = pickColor("Border Color", HomeInspectorFrame.templateInfo.getBorderColor());
                                if (c != null) {
                                        HomeInspectorFrame.templateInfo.setBorderColor(c);
                                        showColors();
                                }
                        }
                });
                colorsPanel.add(borderColorSwatch);

                colorsPanel.add(borderThicknessLabel);
                // the index is the thickness in points; 0 prints no border
                borderThicknessCombo.setSelectedIndex(HomeInspectorFrame.templateInfo.getBorderThickness());
                // The listener is added after the initial selection, so loading the value from the
                // template does not write the same value back through it.
                borderThicknessCombo.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                HomeInspectorFrame.templateInfo.setBorderThickness(borderThicknessCombo.getSelectedIndex());
                        }
                });
                colorsPanel.add(borderThicknessCombo);

                colorsPanel.add(headerLayoutLabel);
                // same entries, in the same order, as the Header & Footer choice of the Options
                headerLayoutCombo.setSelectedIndex(HomeInspectorFrame.templateInfo.getReportHeaderLayout());
                // As with the thickness combo, this listener only starts after the template's
                // value has been selected.
                headerLayoutCombo.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                HomeInspectorFrame.templateInfo.setReportHeaderLayout(headerLayoutCombo.getSelectedIndex());
                        }
                });
                colorsPanel.add(headerLayoutCombo);

                tabbedPane.addTab("Headers & Border", colorsPanel);

                titleFontPanel = new FontSettingsPanel("Report Title Font");
                titleFontPanel.setName("Report Title Font");
                // The font panel starts from the template's report title font, the same way the
                // colour controls start from the template.
                titleFontPanel.loadFontSettings(HomeInspectorFrame.templateInfo.getReportTitleFont());
                tabbedPane.addTab("Report Title Font", titleFontPanel);

                add(tabbedPane, java.awt.BorderLayout.CENTER);
        }

        /**
         * The panel is the dialog's parent, so the chooser is placed relative to it. The chooser
         * opens at the given colour, which is the template's current value at the time of the
         * click.
         */
        private Color pickColor(String title, Color color) {
                return JColorChooser.showDialog(this, title, color);
        }

        /**
         * Shows the template's current colours in the swatches and the preview.
         */
        private void showColors() {
                headerFontColorSwatch.setBackground(HomeInspectorFrame.templateInfo.getHeaderFontColor());
                headerBackgroundSwatch.setBackground(HomeInspectorFrame.templateInfo.getHeaderBackgroundColor());
                borderColorSwatch.setBackground(HomeInspectorFrame.templateInfo.getBorderColor());
                previewLabel.setForeground(HomeInspectorFrame.templateInfo.getHeaderFontColor());
                previewLabel.setBackground(HomeInspectorFrame.templateInfo.getHeaderBackgroundColor());
                // The preview border is always 3 pixels wide and only shows the border colour. A
                // change in the thickness combo does not redraw the preview.
                previewLabel.setBorder(javax.swing.BorderFactory.createLineBorder(HomeInspectorFrame.templateInfo.getBorderColor(), 3));
        }
}
