/*
 * Stand-in for the rich-text editor class com.hexidec.ekit.e of a modified Ekit build,
 * which no registry serves. Only the members EditorPanel calls: a styled text pane with a
 * bold/italic/underline/alignment tool bar, and its text as an iText table of one cell.
 */
package com.hexidec.ekit;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import java.awt.BorderLayout;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JPanel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;

public class e extends JPanel {

    private final JTextPane textPane = new JTextPane();
    private final JToolBar toolBar = new JToolBar();

    public e(boolean showMenu, boolean showToolBar) {
        setLayout(new BorderLayout());
        add(new JScrollPane(textPane), BorderLayout.CENTER);
        toolBar.setFloatable(false);
        toolBar.setVisible(showToolBar);
        add(toolBar, BorderLayout.NORTH);
    }

    /** The editing pane. */
    public JTextPane a() {
        return textPane;
    }

    /** Fills the tool bar with the style and alignment actions. */
    public void b() {
        toolBar.add(new JButton(new StyledEditorKit.BoldAction()));
        toolBar.add(new JButton(new StyledEditorKit.ItalicAction()));
        toolBar.add(new JButton(new StyledEditorKit.UnderlineAction()));
        toolBar.add(new JButton(new StyledEditorKit.AlignmentAction("Left", StyleConstants.ALIGN_LEFT)));
        toolBar.add(new JButton(new StyledEditorKit.AlignmentAction("Center", StyleConstants.ALIGN_CENTER)));
        toolBar.add(new JButton(new StyledEditorKit.AlignmentAction("Right", StyleConstants.ALIGN_RIGHT)));
    }

    /** The text as a one-column table of one cell: a paragraph per line, each run with its style. */
    public PdfPTable c() {
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(100);
        PdfPCell cell = new PdfPCell();
        cell.setBorder(0);
        StyledDocument doc = textPane.getStyledDocument();
        javax.swing.text.Element root = doc.getDefaultRootElement();
        for (int p = 0; p < root.getElementCount(); p++) {
            javax.swing.text.Element para = root.getElement(p);
            Paragraph paragraph = new Paragraph();
            paragraph.setLeading(0, 1.2f);
            for (int r = 0; r < para.getElementCount(); r++) {
                javax.swing.text.Element run = para.getElement(r);
                try {
                    String text = doc.getText(run.getStartOffset(), run.getEndOffset() - run.getStartOffset());
                    AttributeSet as = run.getAttributes();
                    int style = (StyleConstants.isBold(as) ? Font.BOLD : 0)
                            | (StyleConstants.isItalic(as) ? Font.ITALIC : 0)
                            | (StyleConstants.isUnderline(as) ? Font.UNDERLINE : 0);
                    // an empty line keeps its height with a space
                    paragraph.add(new com.lowagie.text.Chunk(para.getEndOffset() - para.getStartOffset() > 1 ? text.replace("\n", "") : " ",
                            new Font(Font.HELVETICA, StyleConstants.getFontSize(as), style)));
                } catch (BadLocationException ex) {
                    ex.printStackTrace();
                }
            }
            int align = StyleConstants.getAlignment(para.getAttributes());
            paragraph.setAlignment(align == StyleConstants.ALIGN_CENTER ? Element.ALIGN_CENTER
                    : align == StyleConstants.ALIGN_RIGHT ? Element.ALIGN_RIGHT : Element.ALIGN_LEFT);
            cell.addElement(paragraph);
        }
        table.addCell(cell);
        return table;
    }
}
