/*
 * Tests DamagePanel2, SelectionPanel, the clipboard listener and insert lists built on their own,
 * without the main window. The file also holds helpers the other test classes use: find searches a
 * component tree, dialog finds a showing dialog by title, and DialogAnswerer answers modal dialogs
 * from a polling thread. Before each test, a fresh TemplateInfo with three rating names and an
 * empty insert list are installed, because the panels read both while they are built.
 */
package obnolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.AncestorListener;

import org.junit.Before;
import org.junit.Test;

public class PanelsTest {

	/**
	 * The ratings I, NI and D give every panel three rating boxes. Loading an empty list clears
	 * insert lists that earlier tests created.
	 */
	@Before
	public void template(){
		HomeInspectorFrame.templateInfo = new TemplateInfo();
		HomeInspectorFrame.templateInfo.setRatingNames(new ArrayList(Arrays.asList("I", "NI", "D")));
		Insert.loadInserts(new ArrayList());
	}

	/**
	 * The given comments become the panel's available comments (damageStatuses), in order.
	 */
	static DamagePanel2 panel(String title, String... comments){
		DamagePanel2 panel = new DamagePanel2(title, true);
		panel.setDamageStatuses(new Vector(Arrays.asList(comments)));
		return panel;
	}

	//first component of the given type (and holding the text, for buttons) inside c
	static Component find(Container c, Class type, String text){
		// The search is depth-first and checks a child before its descendants. A non-null text is
		// matched with contains on an AbstractButton cast, so it suits button types only;
		// String.valueOf turns a null button text into "null".
		for (Component child : c.getComponents()){
			if (type.isInstance(child) && (text == null || String.valueOf(((AbstractButton) child).getText()).contains(text)))
				return child;
			if (child instanceof Container){
				Component found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * The title must match exactly, case included. That is why some tests look for both "Enter
	 * Comment Text" and "Enter comment text".
	 */
	static JDialog dialog(String title){
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
				return (JDialog) w;
		return null;
	}

	//answers the modal dialogs from the event thread while the test thread waits in them
	static abstract class DialogAnswerer extends Thread {
		/**
		 * step is read and written by step() on the event thread; tests may also set it directly.
		 * done is volatile so the polling thread sees the test thread's write and stops.
		 */
		int step = 0;
		volatile boolean done = false;
		abstract void step();
		public void run(){
			// Every 150 ms a step() is queued on the event thread, which keeps dispatching while a
			// modal dialog blocks the test thread.
			while (!done){
				try { Thread.sleep(150); } catch (InterruptedException e) { return; }
				SwingUtilities.invokeLater(new Runnable(){ public void run(){ step(); } });
			}
		}
		/**
		 * The click is queued rather than run at once, so step() returns first. The button is the
		 * first whose text contains the given text.
		 */
		static void click(final Container dialog, final String text){
			SwingUtilities.invokeLater(new Runnable(){ public void run(){ ((AbstractButton) find(dialog, AbstractButton.class, text)).doClick(); } });
		}
	}

	@Test
	public void commentsChosenIntoRedAndBlackListsAndRated(){
		DamagePanel2 panel = panel("Roof", "Cracked shingles", "Moss", "Missing flashing");
		// Rows 0 and 2 go to the red list in list order and row 1 to the black list. The chosen
		// rows are deselected afterwards.
		panel.damageList.setSelectedIndices(new int[]{0, 2});
		panel.addRedButton.doClick();
		panel.damageList.setSelectedIndices(new int[]{1});
		panel.addBlackButton.doClick();
		assertEquals(Arrays.asList("Cracked shingles", "Missing flashing"), panel.redStatuses);
		assertEquals(Arrays.asList("Moss"), panel.blackStatuses);
		assertEquals(0, panel.damageList.getSelectedIndices().length);

		//a block already at the top stays as it is; the last row moves up
		panel.redList.setSelectedIndices(new int[]{0, 1});
		panel.moveRedUpButton.doClick();
		assertEquals(Arrays.asList("Cracked shingles", "Missing flashing"), panel.redStatuses);
		// Moving row 1 up swaps the two red comments.
		panel.redList.setSelectedIndices(new int[]{1});
		panel.moveRedUpButton.doClick();
		assertEquals(Arrays.asList("Missing flashing", "Cracked shingles"), panel.redStatuses);
		// The description comes first, then the black comments, then the separator, then the red
		// comments in their new order.
		assertEquals("Observations: Moss, Missing flashing, Cracked shingles", panel.getDescription() + " " + panel.getBlackStatusString() + panel.getSeparatorString() + panel.getRedStatusString());

		assertEquals(3, panel.ratingsPanel.ratingBoxes.length);
		panel.ratingsPanel.ratingBoxes[2].setSelected(true);
		assertTrue(panel.hasRatingChecked());
		assertTrue(panel.getPanelInfo().getRatings()[2]);
		//renamed ratings are applied to the boxes, which stay checked
		HomeInspectorFrame.templateInfo.getRatingNames().set(2, "Def");
		// RatingsManager.save applies the renamed rating to the boxes of an existing panel without
		// clearing their checks.
		RatingsManager.save();
		assertEquals("Def", panel.ratingsPanel.ratingBoxes[2].getText());
		assertTrue(panel.ratingsPanel.ratingBoxes[2].isSelected());
	}

	@Test
	public void editCommentsAddsAComment() throws Exception {
		final DamagePanel2 panel = panel("Gutters", "Loose");
		panel.setEditMode(true);
		// Separator choice 4 makes the black list print each comment on a new line with a bullet,
		// as the last assertion shows.
		panel.editPanel.getSeparatorCombo().setSelectedIndex(4);
		DialogAnswerer answerer = new DialogAnswerer(){
			void step(){
				JDialog d = dialog("Enter Comment Text");
				// Setting step to 1 makes sure the dialog is filled and confirmed only once.
				if (step == 0 && d != null){
					step = 1;
					((JTextPane) find(d, JTextPane.class, null)).setText("Downspout missing");
					click(d, "OK");
				}
			}
		};
		answerer.start();
		// doClick returns only after the modal dialog has been answered, so the list already holds
		// the new comment.
		panel.editPanel.getAddButton().doClick();
		answerer.done = true;
		assertEquals(Arrays.asList("Loose", "Downspout missing"), panel.damageStatuses);
		panel.blackStatuses.add("Loose");
		assertEquals("\n\u2022 Loose", panel.getBlackStatusString());
	}

	@Test
	public void cutFromOnePanelIsPastedIntoAnother(){
		DamagePanel2 from = panel("Roof", "A", "B", "C");
		DamagePanel2 to = panel("Attic", "X", "Y");
		ClipboardActionListener clipboard = new ClipboardActionListener();
		from.damageList.setSelectedIndices(new int[]{1});
		// The listener learns the focused list from permanentFocusOwner changes, fired here by
		// hand. The commands are the TransferHandler cut and paste names.
		clipboard.propertyChange(new PropertyChangeEvent(this, "permanentFocusOwner", null, from.damageList));
		clipboard.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, (String) TransferHandler.getCutAction().getValue(Action.NAME)));
		to.damageList.setSelectedIndices(new int[]{0});
		clipboard.propertyChange(new PropertyChangeEvent(this, "permanentFocusOwner", null, to.damageList));
		clipboard.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, (String) TransferHandler.getPasteAction().getValue(Action.NAME)));
		// B (row 1) is cut from Roof. Pasting with X (row 0) selected places it after X, giving X,
		// B, Y.
		assertEquals(Arrays.asList("A", "C"), from.damageStatuses);
		assertEquals(Arrays.asList("X", "B", "Y"), to.damageStatuses);
	}

	@Test
	public void insertListInACommentResolvesToTheChosenItem() throws Exception {
		// The insert list <<Roof>> offers two items, slate and tile.
		Insert roof = new Insert("<<Roof>>");
		roof.add("slate");
		roof.add("tile");

		//Edit Comments > Add, "Insert List" puts a <<Roof>> drop-down in the text, "slate" is chosen
		final SelectionPanel panel = new SelectionPanel(5, 300, 200, "Roof type");
		panel.setEditing(true);
		DialogAnswerer answerer = new DialogAnswerer(){
			void step(){
				JDialog comment = dialog("Enter Comment Text");
				JDialog lists = dialog("Insert List");
				// Step 0 types "Roof is ", puts the caret at its end (8) and opens Insert List.
				// Step 1 confirms the list. Step 2 waits until that dialog has closed and the
				// drop-down is in the text, then picks slate and confirms.
				if (step == 0 && comment != null){
					step = 1;
					JTextPane text = (JTextPane) find(comment, JTextPane.class, null);
					text.setText("Roof is ");
					text.setCaretPosition(8);
					click(comment, "Insert List");
				} else if (step == 1 && lists != null){
					step = 2;
					click(lists, "OK");
				} else if (step == 2 && lists == null && find(comment, InsertComboBox.class, null) != null){
					step = 3;
					((InsertComboBox) find(comment, InsertComboBox.class, null)).setSelectedItem("slate");
					click(comment, "OK");
				}
			}
		};
		answerer.start();
		panel.insertButton.doClick();
		answerer.done = true;
		// The chosen item is stored in the comment as <<Roof::slate>>. The narrative of the
		// selected row shows only the item.
		assertEquals(Arrays.asList("Roof is <<Roof::slate>>"), panel.materialTypes);
		panel.materialList.setSelectedIndices(new int[]{0});
		assertEquals("Roof is slate", panel.buildNarrative());
	}

	//two quick presses on the first row, as a double-click, open its comment editor
	static void doublePress(JList list){
		// The listeners are called directly, so the list need not be shown. Both presses hit point
		// (2,2), inside row 0.
		for (int i = 0; i < 2; i++)
			for (MouseListener l : list.getMouseListeners())
				l.mousePressed(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 2, 2, 1, false));
	}

	@Test
	public void editedCommentKeepsItsTextWhenItsListIsCutOrItsLinesEndInCRLF() throws Exception {
		// Each test starts with no insert lists, so <<Roof>> is created here with slate as its
		// item.
		new Insert("<<Roof>>").add("slate");
		DamagePanel2 panel = panel("Roof", "Roof is <<Roof>>");
		//a comment written on Windows ends its lines in CRLF, which the editor's text drops
		panel.redStatuses.add("Old roof\r\nis <<Roof>>");
		panel.blackStatuses.add("Old roof\r\nis <<Roof>>");
		DialogAnswerer answerer = new DialogAnswerer(){
			void step(){
				JDialog d = dialog("Enter Comment Text");
				// The damage list's editor has the title in title case. The text, drop-down
				// included, is replaced by plain text.
				if (d != null && step == 0){
					step = 1;
					//the text with the list's drop-down is selected and typed over
					JTextPane text = (JTextPane) find(d, JTextPane.class, null);
					text.selectAll();
					text.replaceSelection("Roof is fine");
					click(d, "OK");
				}
				// The red and black lists' editors use the lower-case title. They are answered
				// once their drop-down has been added.
				d = dialog("Enter comment text");
				//the drop-down joins the pane on the event thread, maybe after the dialog shows
				if (d != null && step == 1 && find(d, InsertComboBox.class, null) != null){
					step = 2;
					((InsertComboBox) find(d, InsertComboBox.class, null)).setSelectedItem("slate");
					click(d, "OK");
				}
			}
		};
		answerer.start();
		doublePress(panel.damageList);
		doublePress(panel.redList);
		// Step 1 is reset from the test thread so the black list's editor gets the same answer as
		// the red list's.
		answerer.step = 1;
		doublePress(panel.blackList);
		answerer.done = true;
		assertEquals(Arrays.asList("Roof is fine"), panel.damageStatuses);
		// The CRLF is saved as LF and <<Roof>> is stored as the chosen slate.
		assertEquals(Arrays.asList("Old roof\nis slate"), panel.redStatuses);
		assertEquals(Arrays.asList("Old roof\nis slate"), panel.blackStatuses);
	}

	@Test
	public void commentWithUnclosedMarkersOpensItsEditor() throws Exception {
		// Two opening markers with no closing ones.
		String pitch = "Pitch << 4 << 6";
		DamagePanel2 panel = panel("Roof", pitch);
		panel.redStatuses.add(pitch);
		panel.blackStatuses.add(pitch);
		SelectionPanel material = new SelectionPanel(5, 300, 200, "Roof material");
		material.materialTypes.add(pitch);
		final ArrayList<JDialog> opened = new ArrayList<JDialog>();
		DialogAnswerer answerer = new DialogAnswerer(){
			void step(){
				// Each dialog under either title is recorded once and cancelled, so four lists
				// should give four editors.
				for (String title : new String[]{"Enter Comment Text", "Enter comment text"}){
					JDialog d = dialog(title);
					if (d != null && !opened.contains(d)){
						opened.add(d);
						click(d, "Cancel");
					}
				}
			}
		};
		answerer.start();
		for (JList list : new JList[]{panel.damageList, panel.redList, panel.blackList, material.materialList})
			doublePress(list);
		answerer.done = true;
		assertEquals(4, opened.size());
		// Cancelling leaves the comment as it was.
		assertEquals(Arrays.asList(pitch), panel.damageStatuses);
	}

	@Test
	public void editListsMovesNothingOnceItsListIsDeleted(){
		new Insert("<<Roof>>").add("slate");
		InsertEditorPanel editor = new InsertEditorPanel();
		//as when Edit Lists shows it
		JList lists = (JList) find(editor, JList.class, null);
		// The ancestor listeners are called with null, as when the editor is shown, so the list of
		// inserts is filled.
		for (AncestorListener l : lists.getAncestorListeners())
			l.ancestorAdded(null);
		lists.setSelectedIndex(0);
		((JButton) find(editor, JButton.class, "Delete List")).doClick();
		assertEquals(0, Insert.getInserts().size());
		((JButton) find(editor, JButton.class, "Move \u2193")).doClick();
		((JButton) find(editor, JButton.class, "Move \u2191")).doClick();
	}

	static Object xmlRoundTrip(Object o){
		// XMLEncoder writes the object through its bean properties, so only what those properties
		// expose comes back from the decoder.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(out);
		encoder.writeObject(o);
		encoder.close();
		return new XMLDecoder(new ByteArrayInputStream(out.toByteArray())).readObject();
	}

	@Test
	public void selectedRowsOfASelectionPanelComeBackFromItsSavedForm(){
		SelectionPanel material = new SelectionPanel(5, 300, 200, "Roof material");
		material.materialTypes.addAll(Arrays.asList("Slate", "Tile", "Metal"));
		material.materialList.setSelectedIndices(new int[]{0, 2});

		SelectionPanel reopenedMaterial = new SelectionPanel(5, 300, 200, "Roof material");
		// The reopened panel is loaded from the decoded info alone. Its rows, selection (0 and 2)
		// and narrative "Slate, Metal" must match the original.
		reopenedMaterial.loadSelectionInfo((SelectionPanelInfo) xmlRoundTrip(material.getSelectionInfo()));

		assertEquals(Arrays.asList("Slate", "Tile", "Metal"), reopenedMaterial.materialTypes);
		assertTrue(Arrays.equals(new int[]{0, 2}, reopenedMaterial.materialList.getSelectedIndices()));
		assertEquals("Slate, Metal", reopenedMaterial.buildNarrative());
	}
}
