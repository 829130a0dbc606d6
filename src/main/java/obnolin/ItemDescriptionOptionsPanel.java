package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Report Settings > Item Name Format: the font of the item names in the report and the colour
 * behind them. The font is changed in place in templateInfo's item name font; the background is
 * kept in the static swatch, which the caller copies into the template after Done.
 */
public class ItemDescriptionOptionsPanel extends JPanel implements ChangeListener {

    /**
     * Static, so the caller can read the chosen background after the dialog has closed.
     */
    public static JLabel swatch = new JLabel("1. Item Name", SwingConstants.CENTER);
    FontSettingsPanel fontPanel;

    private JColorChooser colorChooser;
    private JTabbedPane tabbedPane;
    private JPanel previewPanel;

    public ItemDescriptionOptionsPanel() {
        initLayout();

        colorChooser.setPreviewPanel(new JPanel()); // removes preview panel
        colorChooser.setColor(HomeInspectorFrame.templateInfo.getItemNameFont().getBackgroundColor());
        colorChooser.getSelectionModel().addChangeListener(this);

        swatch.setOpaque(true);
        swatch.setFont(HomeInspectorFrame.templateInfo.getItemNameFont().getAWTFont());
        swatch.setForeground(HomeInspectorFrame.templateInfo.getItemNameFont().getFontColor());
        swatch.setBackground(HomeInspectorFrame.templateInfo.getItemNameFont().getBackgroundColor());
        swatch.setPreferredSize(new Dimension(100, 40));
        previewPanel.add(swatch, BorderLayout.CENTER);

        fontPanel = new FontSettingsPanel("Item Name Font");
        fontPanel.setName("Item Name Font");
        fontPanel.loadFontSettings(HomeInspectorFrame.templateInfo.getItemNameFont());
        tabbedPane.addTab("Item Name Font", fontPanel);
    }

    private void initLayout() {
        previewPanel = new JPanel();
        tabbedPane = new JTabbedPane();
        colorChooser = new JColorChooser();

        setLayout(new BorderLayout());
        previewPanel.setLayout(new BorderLayout());
        add(previewPanel, BorderLayout.NORTH);

        tabbedPane.addTab("Background Color", colorChooser);
        add(tabbedPane, BorderLayout.CENTER);
    }

    public void stateChanged(ChangeEvent e) {
        swatch.setBackground(colorChooser.getColor());
    }
}
