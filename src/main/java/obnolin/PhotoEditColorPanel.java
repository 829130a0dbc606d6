/*
 * Lets the user pick the photo-editing text background colour and font: a colour chooser tab and a
 * font settings tab sit under a preview label. Each colour change is written straight into the
 * company info's photo editing font and repainted on the preview. The font tab is loaded from that
 * same font settings object.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class  PhotoEditColorPanel extends JPanel implements ChangeListener {

  /**
   * Static, so every instance shares one label. Each new panel restyles it, and because a Swing
   * component has a single parent, adding it to the new preview panel takes it out of any earlier
   * one.
   */
  public static JLabel photoLabel = new JLabel("Text on Photo", SwingConstants.CENTER);
    JLabel swatchLabel ;
    FontSettingsPanel fontPanel;

    private JColorChooser colorChooser;
    private JTabbedPane tabbedPane;
    private JPanel tabPanel;
    private JPanel previewPanel;

    public PhotoEditColorPanel() {
        // Must run first: it creates the chooser, tabbed pane and preview panel that the rest of
        // the constructor uses.
        initLayout();

        colorChooser.getChooserPanels();
        colorChooser.setPreviewPanel(new JPanel()); // removes preview panel
        colorChooser.setName("backgroundColorChooser");

        swatchLabel = new JLabel(" ");
        swatchLabel.setOpaque(true);
        swatchLabel.setBackground(Color.white);
        swatchLabel.setPreferredSize(new Dimension(100, 75));

        photoLabel.setOpaque(true);
        photoLabel.setFont(HomeInspectorFrame.companyInfo.getPhotoEditingFont().getAWTFont());
        photoLabel.setForeground(HomeInspectorFrame.companyInfo.getPhotoEditingFont().getFontColor());
        photoLabel.setPreferredSize(new Dimension(100, 40));
        photoLabel.setBackground(HomeInspectorFrame.companyInfo.getPhotoEditingFont().getBackgroundColor());
        previewPanel.add(photoLabel, BorderLayout.CENTER);

        fontPanel = new FontSettingsPanel("Photo Edit Font");
        fontPanel.setName("Photo Edit Font");
        fontPanel.loadFontSettings(HomeInspectorFrame.companyInfo.getPhotoEditingFont());
        tabbedPane.addTab("Photo Edit Font", fontPanel);

    }

  private void initLayout() {


        previewPanel = new JPanel();
        tabPanel = new JPanel();
        tabbedPane = new JTabbedPane();
        colorChooser = new JColorChooser();

        setLayout(new BorderLayout());

        previewPanel.setLayout(new BorderLayout());
        add(previewPanel, BorderLayout.NORTH);

        tabPanel.setLayout(new BorderLayout());
        colorChooser.getSelectionModel().addChangeListener(this);
        tabbedPane.addTab("Background Color", colorChooser);

        tabPanel.add(tabbedPane, BorderLayout.CENTER);
        add(tabPanel, BorderLayout.CENTER);
    }

    /**
     * Called by the chooser's selection model for each colour change, as registered in initLayout.
     */
    public void stateChanged(ChangeEvent e) {
        System.out.println("New color chosen");
        HomeInspectorFrame.companyInfo.getPhotoEditingFont().setBackgroundColor(colorChooser.getColor());
        photoLabel.setBackground(colorChooser.getColor());
    }
}
