/*
 * Controls are built once, and each one's listener calls saveFontSettings. loadFontSettings binds
 * a FontInfo and fills the controls with loading set, so their own events do not write back. After
 * that, each change copies all the controls into the bound object and refreshes the preview. The
 * panel holds the caller's FontInfo itself, so edits show in the caller at once. Until
 * loadFontSettings is called, changes are ignored. The background colour is shown nowhere here and
 * is never changed.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Face, size, style and colour of a font setting. loadFontSettings shows a FontInfo, and every
 * change the user makes is written straight back into that FontInfo.
 */
public class FontSettingsPanel extends JPanel {

    /**
     * The object edits are written into; null until loadFontSettings, and saveFontSettings does
     * nothing while it is null.
     */
    FontInfo fontInfo = null;
    //true while loadFontSettings fills the controls, so their events write nothing back
    boolean loading = false;

    JComboBox familyCombo;
    JComboBox sizeCombo;
    JCheckBox boldBox;
    JCheckBox italicBox;
    JLabel colorSwatch;
    JLabel previewLabel;

    public FontSettingsPanel(String title) {
        initComponents(title);
    }

    private void initComponents(String title) {
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createTitledBorder(title));

        // Lists only the families installed on this machine.
        familyCombo = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        sizeCombo = new JComboBox(new String[] { "6", "8", "9", "10", "11", "12", "14", "16", "18", "20", "24", "28", "32", "36", "48", "72" });
        // Editable so any size can be typed; saveFontSettings parses the text.
        sizeCombo.setEditable(true);
        boldBox = new JCheckBox("Bold");
        italicBox = new JCheckBox("Italic");
        colorSwatch = new JLabel();
        colorSwatch.setOpaque(true);
        colorSwatch.setPreferredSize(new Dimension(75, 18));
        colorSwatch.setBorder(BorderFactory.createLineBorder(Color.black));
        previewLabel = new JLabel("Sample Text", SwingConstants.CENTER);
        previewLabel.setPreferredSize(new Dimension(250, 50));

        JPanel rows = new JPanel(new GridLayout(3, 1));
        JPanel familyRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        familyRow.add(new JLabel("Font:"));
        familyRow.add(familyCombo);
        rows.add(familyRow);
        JPanel sizeRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        sizeRow.add(new JLabel("Size:"));
        sizeRow.add(sizeCombo);
        sizeRow.add(boldBox);
        sizeRow.add(italicBox);
        rows.add(sizeRow);
        JPanel colorRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        colorRow.add(new JLabel("Color (click to change):"));
        colorRow.add(colorSwatch);
        rows.add(colorRow);
        add(rows, BorderLayout.NORTH);
        add(previewLabel, BorderLayout.CENTER);

        ActionListener changeListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveFontSettings();
            }
        };
        familyCombo.addActionListener(changeListener);
        sizeCombo.addActionListener(changeListener);
        boldBox.addActionListener(changeListener);
        italicBox.addActionListener(changeListener);
        // A JLabel has no action events, so the swatch listens for clicks; a cancelled chooser
        // returns null and nothing changes.
        colorSwatch.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                Color color = JColorChooser.showDialog(FontSettingsPanel.this, "Font Color", colorSwatch.getBackground());
                if (color != null) {
                    colorSwatch.setBackground(color);
                    saveFontSettings();
                }
            }
        });
    }

    /**
     * Shows the given font setting; later changes are written into it.
     */
    public void loadFontSettings(FontInfo font) {
        loading = true;
        fontInfo = font;
        // setSelectedItem leaves the selection unchanged when the family is not in the list, which
        // the check below detects.
        familyCombo.setSelectedItem(font.getFontFamilyName());
        //a family not installed here is still shown, so other changes do not replace it
        if (!font.getFontFamilyName().equals(familyCombo.getSelectedItem())) {
            // Added at the top of the list so it can be selected.
            familyCombo.insertItemAt(font.getFontFamilyName(), 0);
            familyCombo.setSelectedIndex(0);
        }
        // Because sizeCombo is editable, a size not in the list, e.g. 13, still appears as its
        // text.
        sizeCombo.setSelectedItem(String.valueOf(font.getFontSize()));
        // Style bits: 1 checks Bold, 2 checks Italic, 3 checks both.
        boldBox.setSelected((font.getFontStyle() & Font.BOLD) != 0);
        italicBox.setSelected((font.getFontStyle() & Font.ITALIC) != 0);
        // The swatch's background holds the colour and is read back on save.
        colorSwatch.setBackground(font.getFontColor());
        loading = false;
        // Run after loading is cleared, so the preview reflects the loaded font.
        updatePreview();
    }

    //copies the controls into the FontInfo
    void saveFontSettings() {
        // Skips the events fired while the controls are being filled, and any change before a
        // FontInfo is bound.
        if (loading || fontInfo == null) {
            return;
        }
        fontInfo.setFontFamilyName((String) familyCombo.getSelectedItem());
        try {
            // " 14" is trimmed and parsed as 14. Text such as "abc" throws, and the last good size
            // is restored; that restore fires the combo's listener again, which then parses
            // successfully.
            fontInfo.setFontSize(Integer.parseInt(sizeCombo.getSelectedItem().toString().trim()));
        } catch (NumberFormatException e) {
            sizeCombo.setSelectedItem(String.valueOf(fontInfo.getFontSize()));
        }
        // Rebuilt from the boxes, e.g. Bold only gives 1 and both give 3.
        fontInfo.setFontStyle((boldBox.isSelected() ? Font.BOLD : 0) | (italicBox.isSelected() ? Font.ITALIC : 0));
        fontInfo.setFontColor(colorSwatch.getBackground());
        updatePreview();
    }

    void updatePreview() {
        // Relies on fontInfo being set; it is only called after loading or a save.
        previewLabel.setFont(fontInfo.getAWTFont());
        previewLabel.setForeground(fontInfo.getFontColor());
    }
}
