/*
 * Opens an editor for a row of the panel's damage list when that row is pressed twice within 600
 * ms. The comment is loaded into a CommentPanel's text pane, and each <<name>> marker that
 * Insert.getInsertWithName recognises is replaced by that insert's combo box, recorded in
 * panel.insertComboboxes. On OK the pane text is read back, each combo's one-character slot is
 * replaced by the combo's getName value, and the result overwrites the row in
 * panel.damageStatuses. Any other press starts a new pair.
 */
package obnolin;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;

class DamageListMouseListener extends MouseAdapter
{

	/**
	 * Time of the first press of a pair; null means no press has been seen yet.
	 */
	Date lastClickTime;
	/**
	 * Row of that press from locationToIndex, -1 if the list is empty; the second press must land
	 * on the same row.
	 */
	int clickedIndex;

	DamageListMouseListener(DamagePanel2 that) {
		panel = that;
	}

	/**
	 * Clicks, enters and exits are ignored; double presses are timed in mousePressed.
	 */
	public void mouseClicked (MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e) {

	}

	public void mouseExited(MouseEvent e) {

	}

	/**
	 * Example: presses at 0 ms and 300 ms on row 4 open row 4; a second press at 800 ms instead
	 * becomes the first press of a new pair.
	 */
	public void mousePressed(MouseEvent e)
	{
		System.out.println("Location: " + e.getPoint());
		if (lastClickTime == null)
		{
			lastClickTime = new Date();
			clickedIndex = panel.damageList.locationToIndex(e.getPoint());
			System.out.println("Date is null, clicked on row: " + clickedIndex);
		}
		else 
		{
			long elapsedTime;
			Date currentTime = new Date();

			elapsedTime = currentTime.getTime() - lastClickTime.getTime();

			System.out.println("in mousepressed time between clicks: " + elapsedTime);

			if (elapsedTime < 600 && clickedIndex == panel.damageList.locationToIndex(e.getPoint()))
			{

				int selIndex = panel.damageList.locationToIndex(e.getPoint());
				// Guards the empty list, where locationToIndex gives -1 and elementAt(-1) would
				// throw.
				if (panel.damageStatuses.size() > 0)
				{
					ArrayList al = new ArrayList();
					panel.insertComboboxes = new ArrayList();

					// The fresh list is created and handed to CommentPanel before the scan below
					// fills it.
					CommentPanel commentPanel = new CommentPanel(panel.insertComboboxes);

					JTextPane tempText = commentPanel.getTextPane();

					Document d = tempText.getDocument();

					tempText.addKeyListener(new KeyEventForwarder(DamageListMouseListener.this));

					// Loaded raw, markers included, so document offsets line up with tempString.
					tempText.setText(panel.damageStatuses.elementAt(selIndex).toString());

					// the text pane holds a CRLF line break as one character, so the copy does too
					String tempString = panel.damageStatuses.elementAt(selIndex).toString().replace("\r\n", "\n");

					int counterA = 0,
					counterB = 0,
					counterC = 0,
					temploc = 0,
					counterD = 0,
					counterE = 0,
					counterF = 0,
					temp1 = -1,
					counterG = 0;

					// temploc is the next search start: firstLoc after a replacement, since the
					// 'X' there is not '<<', or two past a rejected '<<'; each pass therefore
					// advances until no '<<' remains.
					while (tempString.indexOf("<<",temploc) >= 0)
					{	 //find the first and last << >> and pull the template name
						int firstLoc = tempString.indexOf("<<",temploc);
						int lastLoc = tempString.indexOf(">>",firstLoc+2);
						int nextLoc = tempString.indexOf("<<", firstLoc+2);
						System.out.println("Current << is at " + firstLoc + ", next >> is at " + lastLoc + ", next << is at " + nextLoc);

						// A marker counts only when a '>>' follows and no other '<<' comes first.
						// Example: in '<<a <<b>>' the first '<<' is skipped, as the next '<<' at 4
						// precedes the '>>' at 7, and '<<b>>' is taken.
						if (((nextLoc == -1) && (lastLoc > firstLoc)) || ((lastLoc > firstLoc) && (lastLoc < nextLoc)))
						{
							String insertNameTemp = tempString.substring(firstLoc,lastLoc+2);

							System.out.println("Insert Name is: " + insertNameTemp);
							// The name is looked up with its brackets; null leaves the marker as
							// text.
							Insert insertTemp = Insert.getInsertWithName(insertNameTemp);
							al.add(insertTemp);

							if (insertTemp != null)
							{
								InsertComboBox insertCombobox = insertTemp.getInsertCombobox();
								insertCombobox.setMaximumSize(insertCombobox.getPreferredSize());
								panel.insertComboboxes.add(insertCombobox);

								// insertComponent works at the caret, so the caret is put at the
								// marker's start.
								tempText.setCaretPosition(firstLoc);

								//remove the string we asked to be replaced
								try
								{
									System.out.println("Doc: '" + d.getText(0,d.getLength()) + "'");


									String selText = d.getText(firstLoc,
											insertNameTemp.length());

									System.out.println("Text in doc at " + firstLoc 
											+ " is '" + selText + "'");
									//now erase the string in our textbox since we are going to be adding a component in that location
									d.remove(firstLoc,
											selText.length());
									System.out.println("Narrative pre replacement: " + tempString);
									//replace the insert with a single placeholder character
									tempString = tempString.substring(0,firstLoc) + "X" + tempString.substring(lastLoc+2, tempString.length());
									System.out.println("Narrative post replacement: " + tempString);
									// Example: 'Age <<a>> ok' becomes 'Age X ok' and the search
									// resumes at 4.
									temploc = firstLoc;
								}
								catch (Exception exc)
								{
									System.out.println("Error removing text");
									exc.printStackTrace();
								}
								// The combo becomes one character of content at the caret,
								// matching the one 'X' now in tempString.
								tempText.insertComponent(insertCombobox);
								try
								{
									//now set the position of that component to the location of our combobox
									insertCombobox.setPosition(d.createPosition(firstLoc));

									Position temp = insertCombobox.getPosition();
									if (temp != null)
										System.out.println("Current Position: " + temp.getOffset());
									else
										System.out.println("Position is null immediately after setting it");

									System.out.println("Current Insert Locations After Setting: ");
									for (int i = 0;i<panel.insertComboboxes.size();i++)
									{
										Position temp2 = ((InsertComboBox) panel.insertComboboxes.get(i)).getPosition();

										if (temp2 != null)
											System.out.println("Position: " + temp2.getOffset());
										else
											System.out.println("Position is null");
									}
								}
								catch (BadLocationException ex)
								{
									System.out.println("Bad Position Location");
								}
							}
							else
							{
								System.out.println("Not a real insert or an error");
								// Unknown insert: move past this '<<' and keep the marker as text.
								temploc = firstLoc+2;

							}


						}
						else
							temploc = firstLoc+2;
					}

					System.out.println("Current Insert Locations: ");
					for (int i=0;i<panel.insertComboboxes.size();i++)
					{
						Position temp = ((InsertComboBox) panel.insertComboboxes.get(i)).getPosition();

						if (temp != null)
							System.out.println("Position: " + temp.getOffset());
						else
							System.out.println("Position is null");
					}
					tempText.setMinimumSize(new Dimension(500,400));
					tempText.setMaximumSize(new Dimension(500,400));

					SpellChecker.register (tempText);
					tempText.addMouseListener (new PopupListener (SpellChecker.createCheckerPopup()));

					// display the panel
					Object[] options = { "OK", "Cancel" };

					// showOptionDialog returns the index of the pressed option; OK_OPTION is 0,
					// the index of "OK", so only OK continues. Cancel gives 1 and closing gives
					// -1.
					if (JOptionPane.showOptionDialog(Main.frame, commentPanel, "Enter Comment Text",
							JOptionPane.DEFAULT_OPTION,
							JOptionPane.PLAIN_MESSAGE,
							null,options,options[0]) == JOptionPane.OK_OPTION)
					{
						// getText gives back the line breaks read in, CRLF as two characters; the combo offsets count one
						String tempName = tempText.getText().replace("\r\n", "\n");

						// After this and the sort, the loop below goes from the highest offset
						// down, so replacing a one-character slot with a longer name never shifts
						// a slot still to be replaced.
						InsertComboBox.dropRemoved(panel.insertComboboxes, tempText);
						//sort the comboboxes by their position so they are replaced in the correct order
						Collections.sort(panel.insertComboboxes, new Comparator()
						{
							// Compares current offsets, ascending; equal offsets give 0.
							public int compare(Object a, Object b)
							{
								int returnVar = 0;
								if (((InsertComboBox) a).getPosition().getOffset() < ((InsertComboBox) b).getPosition().getOffset())
									returnVar = -1;
								else if (((InsertComboBox) a).getPosition().getOffset() > ((InsertComboBox) b).getPosition().getOffset())
									returnVar = +1;

								return returnVar;
							}
						});

						// put each insert's name back in place of its placeholder
						for (int index = panel.insertComboboxes.size() - 1; index > -1; index--)
							tempName = tempName.substring(0, ((InsertComboBox) panel.insertComboboxes.get(index)).getPosition().getOffset())
								+ ((InsertComboBox) panel.insertComboboxes.get(index)).getName()
								+ tempName.substring(((InsertComboBox) panel.insertComboboxes.get(index)).getPosition().getOffset() + 1, tempName.length());

						// An empty result is not stored; updateUI redraws because the list reads
						// the Vector directly and gets no notice of setElementAt.
						if ((tempName != null) && (tempName.length() > 0))
						{
							panel.damageStatuses.setElementAt(tempName, selIndex);
							panel.damageList.updateUI();
						}
					}
				}
			}
			else 
			{
				// Too slow, or on another row: this press becomes the first of a new pair.
				System.out.println("First click or last more than 600ms ago: " +
					elapsedTime + " row " +
					panel.damageList.locationToIndex(e.getPoint()));

				System.out.println("Selected rows before current click: " +
					Arrays.toString(panel.damageList.getSelectedIndices()));
				clickedIndex = panel.damageList.locationToIndex(e.getPoint());
				lastClickTime = new Date();
			}
		}
	}

	/**
	 * Panel whose damage list, Vector and insertComboboxes are read and replaced here.
	 */
	final DamagePanel2 panel;
}
