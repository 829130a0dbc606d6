/*
 * Builds a fixed 700 by 150 pixel rich text editing panel that rejects any edit whose text runs
 * past a height limit, adds spell checking with a right-click suggestion popup, and toggles the
 * main frame's cut, copy and paste buttons as its text pane gains and loses focus. getTextPane and
 * getFooterTable hand the editor's parts to other code, the latter as a PdfPTable.
 */
package obnolin;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

public class EditorPanel extends JPanel implements FocusListener
{
	com.hexidec.ekit.e editor;
	public EditorPanel()
	{
		setLayout(new BorderLayout());

		editor = new com.hexidec.ekit.e(false, true);
		editor.b();
                // undo any edit that pushes the text below the visible height
                final UndoableEditListener undoableEditListener = new UndoableEditListener() {
                    public void undoableEditHappened(UndoableEditEvent e) {
                        try {
                        // modelToView of the last document offset gives the rectangle at the end
                        // of the text. A y of 112 exceeds the 100 pixel limit, so the edit is
                        // undone with a beep, while a y of 96 keeps it. A null rectangle, as
                        // before layout, lets the edit through, and any exception leaves the edit
                        // in place.
                        Rectangle rect = editor.a().modelToView(editor.a().getDocument().getLength());
                        if(rect != null && rect.y > 100 ) {
                            Toolkit.getDefaultToolkit().beep();
                            e.getEdit().undo();
                        }
                        } catch (Exception exc) { exc.printStackTrace();}
                    }
                };
                editor.a().getDocument().addUndoableEditListener(undoableEditListener);
                editor.setPreferredSize(new Dimension(700, 150));
                editor.setMaximumSize(new Dimension(700, 150));

                JPanel editorPanel = new JPanel();
                editorPanel.setLayout(new BoxLayout(editorPanel, BoxLayout.Y_AXIS));
                editorPanel.add(editor);

		add(editorPanel, BorderLayout.CENTER);
                editor.a().addFocusListener(this); //keep track of who has focus for copy and paste
                SpellChecker.register(editor.a());

                JPopupMenu checkerPopup = SpellChecker.createCheckerPopup();
                editor.a().addMouseListener(new PopupListener(checkerPopup));

	}

	public JTextPane getTextPane()
	{
		return editor.a();
	}

	public PdfPTable getFooterTable()
	{
                System.out.println("Getting the footer pdfTable: " +  editor.c().toString());
		return editor.c();
	}


    /**
     * While the text pane has focus, the frame's cut, copy and paste buttons are disabled, and
     * focusLost enables them again. Both methods need Main.frame to be built before the pane can
     * take focus.
     */
    public void focusGained(FocusEvent e) {
        System.out.println("in focus gained");
        Main.frame.cutButton.setEnabled(false);
        Main.frame.copyButton.setEnabled(false);
        Main.frame.pasteButton.setEnabled(false);
     }

    public void focusLost(FocusEvent e) {
        System.out.println("in focuslost");
        Main.frame.cutButton.setEnabled(true);
        Main.frame.copyButton.setEnabled(true);
        Main.frame.pasteButton.setEnabled(true);
    }

}
