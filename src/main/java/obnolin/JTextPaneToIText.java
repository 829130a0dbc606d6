/*
 * Provides a standalone demo panel that edits styled text in a JTextPane and writes it to a PDF
 * page. A Style menu holds four StyledTextActions: bold and italic toggles, a colour chooser, and
 * a font family and size dialog. Each one reads the attributes at the caret or selection start and
 * merges its change into the selection. The Print button calls printToPdf, which lays the pane out
 * at a size matching the PDF content area, then paints its root view through an iText Graphics2D
 * scaled from screen pixels to PDF points. pointScale links the two as 72 points per inch divided
 * by the screen's pixels per inch.
 */
package obnolin;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.io.FileOutputStream;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;

public class JTextPaneToIText extends JPanel {

    int screenResolution = Toolkit.getDefaultToolkit().getScreenResolution();
    /**
     * Points per pixel. At 96 dpi it is 0.75, so one screen pixel maps to three quarters of a PDF
     * point.
     */
    float pointScale = 72f / screenResolution;
    JTextPane textPane = new JTextPane();

    public JTextPaneToIText() {

        textPane.setPreferredSize(new Dimension(500, 500));

        JScrollPane scrollPane = new JScrollPane(textPane);

        JPanel buttonPanel = new JPanel();
        JButton runButton = new JButton("Print");
        runButton.addActionListener(
                new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        printToPdf(textPane);
                    }
                });

        JMenuBar toolBar = new JMenuBar();
        JMenu styleMenu = new JMenu();
        styleMenu.setText("Style");


        // Toggles bold from the input attributes, which hold the attributes that typing at the
        // caret would use. setCharacterAttributes with replace false merges into the existing
        // attributes: it applies to the selection if there is one, and otherwise to the input
        // attributes for the next typed text.
        Action newAction = new StyledEditorKit.StyledTextAction("font-bold") {

            @Override
            public String toString() {
                return "Bold";
            }

            public void actionPerformed(ActionEvent evt) {
                JEditorPane editor = getEditor(evt);
                if (editor != null) {
                    boolean isbold = StyleConstants.isBold(getStyledEditorKit(editor).getInputAttributes());

                    SimpleAttributeSet sas = new SimpleAttributeSet();
                    StyleConstants.setBold(sas, !isbold);
                    setCharacterAttributes(editor, sas, false);
                }
            }
        };
        newAction.putValue(Action.NAME, "Bold");
        styleMenu.add(newAction);


        // Same toggle as Bold, for italic.
        newAction = new StyledEditorKit.StyledTextAction("font-italic") {

            @Override
            public String toString() {
                return "Italic";
            }

            @Override
            public void actionPerformed(ActionEvent evt) {
                JEditorPane editor = getEditor(evt);
                if (editor != null) {
                    boolean italic = StyleConstants.isItalic(getStyledEditorKit(editor).getInputAttributes());
                    SimpleAttributeSet sas = new SimpleAttributeSet();
                    StyleConstants.setItalic(sas, !italic);
                    setCharacterAttributes(editor, sas, false);
                }
            }
        };
        newAction.putValue(Action.NAME, "Italic");
        styleMenu.add(newAction);


        // The chooser, the dialog and the two flags are created once with the action and reused on
        // every call, so their state carries from one use to the next.
        newAction = new StyledEditorKit.StyledTextAction("foreground") {

            JColorChooser chooser = new JColorChooser();
            JDialog dialog = new JDialog();
            boolean noneChosen = false;
            boolean abort = false;
            private Color color;

            public void actionPerformed(ActionEvent evt) {
                JTextPane editor = (JTextPane) getEditor(evt);
                // No text pane has had the focus yet, so there is nothing to colour.
                if (editor == null) {
                    return;
                }
                // The current colour is taken from the character element at the start of the
                // selection, or at the caret when nothing is selected, so the chooser opens on it.
                int caretPos = editor.getSelectionStart();
                color = StyleConstants.getForeground(getStyledDocument(editor).getCharacterElement(caretPos).getAttributes());
                if (color == null) {
                    color = Color.BLACK;
                }
                chooser.setColor(color);
                JButton ok = new JButton("OK");
                ok.addActionListener(
                        new ActionListener() {

                            @Override
                            public void actionPerformed(ActionEvent e) {
                                color = chooser.getColor();
                                dialog.dispose();
                            }
                        });
                JButton cancel = new JButton("Cancel");
                cancel.addActionListener(
                        new ActionListener() {

                            @Override
                            public void actionPerformed(ActionEvent e) {
                                abort = true;
                                dialog.dispose();

                            }
                        });
                JButton none = new JButton("None");
                none.addActionListener(
                        new ActionListener() {

                            // None only sets noneChosen, which skips applying a colour.
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                noneChosen = true;
                                dialog.dispose();

                            }
                        });
                JPanel buttonPanel = new JPanel();
                buttonPanel.add(ok);
                buttonPanel.add(none);
                buttonPanel.add(cancel);

                dialog.getContentPane().setLayout(new BorderLayout());
                dialog.getContentPane().add(chooser, BorderLayout.CENTER);
                dialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
                dialog.setModal(true);
                dialog.pack();
                // The dialog is modal, so setVisible blocks here until a button disposes it, and
                // by then the listeners have set color, abort or noneChosen. Closing the window
                // with its frame button sets neither flag, so the colour read at the selection
                // start is applied again.
                dialog.setVisible(true);

                if (!abort) {
                    if ((editor != null) && (color != null) && !noneChosen) {
                        SimpleAttributeSet sas = new SimpleAttributeSet();
                        StyleConstants.setForeground(sas, color);
                        setCharacterAttributes(editor, sas, false);

                    }
                }
                // Both flags are cleared after each use so the next opening starts with neither
                // set.
                noneChosen = false;
                abort = false;
            }
        };
        newAction.putValue(Action.NAME, "Color");
        styleMenu.add(newAction);
        // Reads the family and size at the selection start, offers them in a modal dialog, and on
        // OK merges the chosen family and size into the selection.
        newAction = new StyledEditorKit.StyledTextAction("Format Text") {

            JComboBox fontCombo;
            JComboBox sizeCombo;
            private String fontFamily;
            private float fontSize;
            JDialog dialog;
            private boolean confirmed = false;

            @Override
            public String toString() {
                return "Format Text";
            }

            public void actionPerformed(ActionEvent evt) {
                JTextPane editor = (JTextPane) getEditor(evt);
                if (editor == null) {
                    return;
                }

                int caretPos = editor.getSelectionStart();
                AttributeSet atts = getStyledDocument(editor).getCharacterElement(caretPos).getAttributes();
                fontFamily = StyleConstants.getFontFamily(atts);
                fontSize = StyleConstants.getFontSize(atts);
                // A new modal dialog is built on every call, owned by Swing's shared hidden frame.
                dialog = new JDialog((Frame) null, "Format Text", true);
                dialog.getContentPane().setLayout(new BorderLayout());
                JPanel fontPanel = new JPanel();
                fontPanel.setLayout(new GridLayout(2, 1));
                JPanel nestingPanel1 = new JPanel();
                nestingPanel1.add(new JLabel("Font"));

                GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
                String[] fontNames = ge.getAvailableFontFamilyNames();
                fontCombo = new JComboBox();
                // The font list holds every family installed locally, so the current family can be
                // preselected by name.
                for (int i = 0; i < fontNames.length; i++) {
                    fontCombo.addItem(fontNames[i]);
                }
                fontCombo.setSelectedItem(fontFamily);
                nestingPanel1.add(fontCombo);
                fontPanel.add(nestingPanel1);

                JPanel nestingPanel2 = new JPanel();
                nestingPanel2.add(new JLabel("Size"));
                sizeCombo = new JComboBox();
                // The size box is editable, so a size outside the six listed ones can be typed.
                // The Float built from fontSize selects a listed entry when the two are equal, for
                // example 12.0.
                sizeCombo.setEditable(true);
                sizeCombo.addItem(new Float(4.0));
                sizeCombo.addItem(new Float(8.0));
                sizeCombo.addItem(new Float(12.0));
                sizeCombo.addItem(new Float(16.0));
                sizeCombo.addItem(new Float(20.0));
                sizeCombo.addItem(new Float(24.0));
                sizeCombo.setSelectedItem(new Float(fontSize));
                nestingPanel2.add(sizeCombo);
                fontPanel.add(nestingPanel2);
                JButton ok = new JButton("OK");
                ok.addActionListener(
                        new ActionListener() {

                            @Override
                            public void actionPerformed(ActionEvent e) {
                                confirmed = true;
                                dialog.dispose();
                                fontFamily = (String) fontCombo.getSelectedItem();
                                // Reads the boxes after the dispose call. Using toString lets both
                                // a listed Float and typed text be parsed; for example, "10.5"
                                // gives 10.5.
                                fontSize = Float.parseFloat(sizeCombo.getSelectedItem().toString());
                            }
                        });
                JButton cancel = new JButton("Cancel");
                cancel.addActionListener(
                        new ActionListener() {

                            @Override
                            public void actionPerformed(ActionEvent e) {

                                dialog.dispose();

                            }
                        });
                JPanel buttonPanel = new JPanel();
                buttonPanel.add(ok);
                buttonPanel.add(cancel);
                dialog.getContentPane().add(fontPanel, java.awt.BorderLayout.CENTER);
                dialog.getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);
                dialog.pack();
                dialog.setVisible(true);

                if ((editor != null) && confirmed) {
                    SimpleAttributeSet sas = new SimpleAttributeSet();
                    StyleConstants.setFontFamily(sas, fontFamily);
                    // The int cast truncates, so 10.5 becomes size 10.
                    StyleConstants.setFontSize(sas, (int) fontSize);
                    setCharacterAttributes(editor, sas, false);
                }
                // Reset here because the field outlives this call, so a later Cancel applies nothing.
                confirmed = false;
            }
        };
        newAction.putValue(Action.NAME, "Format Text");
        styleMenu.add(newAction);

        toolBar.add(styleMenu);

        buttonPanel.add(toolBar);
        buttonPanel.add(runButton);
        this.setLayout(new BorderLayout());
        this.add(buttonPanel, BorderLayout.NORTH);
        this.add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Lays the pane out at the content size, opens a PDF at a fixed path, and paints the pane's
     * root view into it through iText's Graphics2D. Any exception is shown in an error dialog and
     * the stream is closed.
     */
    public void printToPdf(JTextPane pane) {
        FileOutputStream fileOutputStream = null;
        // At 96 dpi the bounds below become 738 by 976 pixels (554 / 0.75 truncated, and 732 /
        // 0.75), a width that scales back to 553.5 points when painted.
        try {
            //these width and heights represent document size in points.  There are 72 points in an inch.
            pane.setBounds(0, 0, (int) pointsToPixels(554), (int) pointsToPixels(732));

            Document document = new Document();
            fileOutputStream = new FileOutputStream("c:/test.pdf");
            PdfWriter writer = PdfWriter.getInstance(document, fileOutputStream);
            //these width and heights represent the page size of the document in points
            document.setPageSize(new Rectangle(612.0f, 792.0f));
            // The page size is set before open so the first page, created at open, uses 612 by 792
            // points.
            document.open();
            PdfContentByte pdfContentByte = writer.getDirectContent();
            // saveState and restoreState bracket the drawing so graphics state changes stay within
            // this block. concatCTM with an identity matrix leaves the current transform as it is.
            pdfContentByte.saveState();
            pdfContentByte.concatCTM(1.0f, 0.0f, 0.0f, 1.0f, 0f, 0f);
            DefaultFontMapper mapper = new DefaultFontMapper();
            // Registers the fonts found in that directory so fonts drawn through the Graphics2D
            // can be mapped to PDF fonts.
            mapper.insertDirectory("c:/windows/fonts");

            // Gives a 612 by 792 point canvas; true has images embedded as JPEG at quality 0.95.
            Graphics2D graphics2d = pdfContentByte.createGraphics(612.0f, 792.0f, mapper, true, .95f);

            AffineTransform af = new AffineTransform();
            af.translate(pointsToPixels(20), pointsToPixels(20));
            // The translation comes before the scale, so it acts in PDF points. The offset is
            // therefore pointsToPixels(20) points, about 26.7 at 96 dpi, while pane pixels are
            // multiplied by pointScale.
            af.scale(pointScale, pointScale);

            graphics2d.transform(af);

            graphics2d.setColor(Color.WHITE);
            // After setBounds the pane's bounds start at 0,0, so this white fill covers the area
            // the root view paints into.
            graphics2d.fill(pane.getBounds());


            java.awt.Rectangle bounds = getInnerBounds(pane);
            // Painting the root view draws the document's text and embedded content directly,
            // inside the insets given by getInnerBounds, without painting the Swing component
            // itself.
            View v = pane.getUI().getRootView(pane);

            v.paint(graphics2d, bounds);

            graphics2d.setColor(Color.BLACK);
            // Outlines the same rectangle in black as a frame around the content.
            graphics2d.draw(pane.getBounds());
            graphics2d.dispose();
            pdfContentByte.restoreState();


            // Closing the document writes the rest of the PDF to the stream, which is closed only
            // afterwards.
            document.close();
            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
            // On failure the stream is still closed so the file handle is released; a partly
            // written file can remain.
            JOptionPane.showMessageDialog(this, "The PDF could not be written:\n" + e, "Print", JOptionPane.ERROR_MESSAGE);
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (java.io.IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Divides by pointScale: at 96 dpi, 20 points give 26.67 pixels.
     */
    public float pointsToPixels(int points) {

        return points / pointScale;

    }

    /**
     * Runs the panel alone in a frame for trying out the styling and printing.
     */
    public static void main(String[] args) {


        JFrame frame = new JFrame("JTextPaneToIText");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(new JTextPaneToIText());
        frame.pack();
        frame.setVisible(true);


    }

    /**
     * Returns the pane's size at origin 0,0, shrunk by its insets, or null when either dimension
     * is zero or less. Example: 738 by 976 with 3-pixel insets on every side gives (3, 3, 732,
     * 970).
     */
    protected java.awt.Rectangle getInnerBounds(JTextPane pane) {

        java.awt.Rectangle r = pane.getBounds();

        if ((r.width > 0) && (r.height > 0)) {

            // getBounds returns a new rectangle, so changing it does not move the pane.
            r.y = 0;
            r.x = 0;

            Insets ins = pane.getInsets();

            r.x += ins.left;
            r.y += ins.top;
            r.width -= ins.left + ins.right;
            r.height -= ins.top + ins.bottom;


        } else {
            r = null;
        }

        return r;

    }
}
