/*
 * Holds one photo for a report slot and lets the user tag it with an area, an item and a caption.
 * A photo arrives through the Add button, showPhoto or restorePhoto, and adding one builds an
 * inner panel whose initializer shrinks the file into a numbered JPEG in the temp directory. That
 * initializer then records the panel's PhotoInfo in the static photoInfoList and the file in
 * PhotoRegistry.savedFiles, and removePhoto undoes both. The inner panel reloads and scales the
 * file each time it paints, and a click shows a larger copy in one JWindow shared by every panel.
 * Combo and check box events write straight into the panel's PhotoInfo, which findPhotos and
 * findPhotosNotPrinted later select from the shared list.
 */
package obnolin;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

/**
 * One instance per photo slot. It listens to its own area and caption combos for popup events and
 * to the area and item combos for selections, telling them apart by component name.
 */
public class PhotoPanel extends JPanel implements PopupMenuListener, ActionListener{

	

	/**
	 * The shrunk copy in the temp directory, not the file the user picked. Null means no photo is
	 * shown, and painting, clicking, editing and removing all test it.
	 */
	File photoFile=null;
	/**
	 * Only briefly non-null: paint and click load it from photoFile, and paint flushes and clears
	 * it again once drawn.
	 */
	Image photoImage=null;
	/**
	 * The inner panel that draws the photo in the CENTER position. It is rebuilt on each add,
	 * showPhoto or restorePhoto.
	 */
	JPanel photoPanel;
	/**
	 * Static, so all panels share a single enlargement window. The first constructor creates it.
	 */
	static JWindow popupWindow = null; 
	/**
	 * Set by the shared window's mouse handler, which only ever refers to the first panel
	 * constructed.
	 */
	boolean popupPressed = false;
	/**
	 * Enabled once a photo panel is added and disabled again by removePhoto.
	 */
	final JButton editPhotoButton = new JButton("Edit Photo");
	
	//photo infos of all photo panels
	public static ArrayList photoInfoList  = new ArrayList();
	/**
	 * This panel's record in photoInfoList. restorePhoto replaces it, and removePhoto removes it
	 * from the list with equals.
	 */
	PhotoInfo photoInfo = new PhotoInfo();

	//file chosen by the user, shrunk into photoFile
	public File pendingFile = null;
	/**
	 * Static, so every panel's file chooser opens in the folder the last choice was made in.
	 */
	public static File lastDirectory = null;
	/**
	 * Re-showing a popup from inside popupMenuWillBecomeVisible fires that event again. While this
	 * flag is true the nested call skips its reload and re-show, which stops the recursion.
	 */
	boolean updatingPopup = false;
	
	/**
	 * Empty placeholder entries that give the area and caption combos rows before their real
	 * models are loaded when their popups open.
	 */
	String [] blankItems = {"","","","","","","","","","","","","","","","",""};
	AutoWidthComboBox areaCombo = new AutoWidthComboBox(blankItems);  
	AutoWidthComboBox itemCombo = new AutoWidthComboBox(); 
	AutoWidthComboBox captionCombo = new AutoWidthComboBox(blankItems); 
	JCheckBox useAsCaptionBox = new JCheckBox("Use As Caption",false);
	JCheckBox printAtEndBox = new JCheckBox("Print At End Of Report",false);

	
	boolean ready = true;
	/**
	 * Target size that shrinkImageToFile works out and passes on to resizeImage.
	 */
	int shrunkHeight=0;
	int shrunkWidth=0;
	/**
	 * Stays -1 until shrinkImageToFile picks a file number of 1 or more. Only a positive value
	 * makes the initializer insert at the slot position instead of appending.
	 */
	int fileNumber = -1;	

	int panelId = 0;
	/**
	 * Position of this panel among the photo panels, counted from 1. Slot 1 gets a larger shrink
	 * limit, and slot-1 is the insert index into photoInfoList.
	 */
	int slot=0;
	public void setSlot(int slotNum){
		slot=slotNum;
	}	
	
	/**
	 * Static and shared. Set when an edit dialog opens, and while it is true clicks on any photo
	 * only hide the popup.
	 */
	public static boolean editMode = false;
	
	/**
	 * Builds the rows (buttons, optional check row, area and item, caption), wires every listener,
	 * and creates the shared popup window if no panel has done so yet.
	 */
	public PhotoPanel(int id){

		setLayout(new BorderLayout());

		panelId=id;
		// With the popup listener the area list is reloaded from AreaMenuData each time it opens.
		// The action listener stores the chosen area.
		areaCombo.addPopupMenuListener(this);
		areaCombo.setPreferredSize(new Dimension(150,18));
		areaCombo.setMaximumSize(new Dimension(150,18));
		areaCombo.addActionListener(this);
		areaCombo.setMaximumRowCount(26);
		itemCombo.setPreferredSize(new Dimension(150,18));
		itemCombo.addActionListener(this);
		itemCombo.setMaximumRowCount(26);
		
		areaCombo.setEditable(false);
		areaCombo.setName("ItemArea");
		itemCombo.setEditable(false);
		itemCombo.setName("ItemName");
		
		final JButton photoButton = new JButton("Add Photo");
		final JButton removeButton = new JButton("Remove Photo");
		editPhotoButton.setEnabled(false);

		Box mainBox = new Box(BoxLayout.Y_AXIS);
		JPanel buttonRow = new JPanel(new FlowLayout());
		JPanel areaRow = new JPanel(new FlowLayout());
		JPanel checkRow = new JPanel(new FlowLayout());   //for putting in print check box when screen aint big enough
		checkRow.setPreferredSize(new Dimension(350, 24));
		checkRow.setMaximumSize(new Dimension(350, 24));
		checkRow.setMinimumSize(new Dimension(200, 24));
		Box captionBox = new Box(BoxLayout.X_AXIS);
		captionBox.setAlignmentX(Box.CENTER_ALIGNMENT);
		captionBox.setAlignmentY(Box.CENTER_ALIGNMENT);
		captionBox.setPreferredSize(new Dimension(350, 19));
		captionBox.setMaximumSize(new Dimension(350, 19));
		captionBox.add(new JLabel("Caption: "));
		captionCombo.setEditable(true);
		captionCombo.setPreferredSize(new Dimension(280, 19));

		captionCombo.setMaximumRowCount(26);
		captionCombo.setName("CaptionsArea");
		captionCombo.addPopupMenuListener(this);
		// Writes the caption into photoInfo whenever the editable caption field loses focus.
		captionCombo.getEditor().getEditorComponent().addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent evt) {
				System.out.println("Focus of the combobox lost, saving the comment");
				saveCaption(evt);				
					
			}
		});
		// Adds spell checking to the caption editor, plus a mouse-triggered popup with the
		// checker's suggestions.
		SpellChecker.register( ( JTextComponent ) captionCombo.getEditor().getEditorComponent() );   //add dictionary lookups
		( ( JTextComponent ) captionCombo.getEditor().getEditorComponent() ).addMouseListener( new PopupListener( SpellChecker.createCheckerPopup() ) );

		// Both check boxes write their state straight through to photoInfo on every change.
		useAsCaptionBox.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent evt){
				saveUseAsCaption(evt);
			}
		});
		
		printAtEndBox.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent evt){
				savePrintAtEnd(evt);
			}
		});	

		captionBox.add(captionCombo);
	
		useAsCaptionBox.setHorizontalAlignment(SwingConstants.LEFT);		
	    buttonRow.add(photoButton);
		buttonRow.add(removeButton);
		buttonRow.add(editPhotoButton);
		areaRow.add(areaCombo);
		areaRow.add(itemCombo);

		//on narrow screens the check boxes get a row of their own
			Dimension resolution = Toolkit.getDefaultToolkit().getScreenSize();
			System.out.println("Resolution Width: "+resolution.getWidth());
			// Below 810 pixels of screen width both check boxes get a row under the buttons.
			// Otherwise the print box joins the button row and the caption box joins the area row.
			if(resolution.getWidth() < 810){
				checkRow.add(printAtEndBox);
				checkRow.add(useAsCaptionBox);
				mainBox.add(buttonRow);
				mainBox.add(checkRow);					
			}
			else{
				buttonRow.add(printAtEndBox);
				areaRow.add(useAsCaptionBox);
				mainBox.add(buttonRow);				
			}
		
		mainBox.add(areaRow);

		mainBox.add(captionBox);
		add(mainBox, BorderLayout.NORTH);

		// Add Photo: chooseFile removes any current photo and sets pendingFile. Only when it
		// returns true is a new inner panel built and added.
		photoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
	                 boolean makePanel = chooseFile();
	                 if(makePanel){
	                	// The initializer block runs as the panel is built. Breaking out of the
	                	// labelled block on a failed shrink skips registration and the click
	                	// listener. The panel is still added, but with photoFile null its paint
	                	// draws nothing.
	                	photoPanel = new JPanel() {
	                		{
	                			setup: {
		            			if(pendingFile != null){
		    		            	//shrink image and place it into the list if it is a new file not just being restored
			            			try {
			            				System.out.println("About to call shrink file, on phototab: photo location: "+panelId);
										boolean done = shrinkImageToFile();   //this shrinks and places photoFile 
										if(!done) break setup;
			            			} 
			            			catch (Exception e) {
			            				System.out.println("Error reading in image");
			            				e.printStackTrace();
			            				break setup;		
			            			}
			            			
									//add filepath to class so can delete it from zip when done
									photoInfo.setFileName(photoFile.getName());					
		            			}
	
								System.out.println("File num is: "+fileNumber);
								
		        				//insert at the slot position to keep the order of the photos
								int i = 0;
		    					// Once a file number has been assigned, the entry goes in at
		    					// slot-1, or at the end if the list is too short. For example,
		    					// slot 3 with 1 entry gives index 1 (the end), and slot 3 with 5
		    					// entries gives index 2.
		    					if(fileNumber > 0){										
			    					if(photoInfoList.size() < (slot-1))
			    						i =  photoInfoList.size();
			    					else
			    						i = slot-1;
										
			    					System.out.println("Inserting photo into array at : "+i);
			    					photoInfoList.add(i, photoInfo);
		    					}									
		    					else	
		    						photoInfoList.add(photoInfo);	
		    					
		    					// The log adds 1 because it prints before the file is added.
		    					System.out.println("Added photo, total now is: "+(PhotoRegistry.savedFiles.size()+1));
		    					// Must be the same File object that removePhoto later removes from
		    					// this list.
		    					PhotoRegistry.savedFiles.add(photoFile);
	    					
								// The enlargement click only works on a panel whose setup
								// finished.
								addMouseListener(photoClickListener);
	                			}
	                		}
	
	                		// The file is read again on every paint, so a file replaced by
	                		// commitEdit shows after the next repaint. Scaling keeps the aspect
	                		// ratio and fits the height first, then the width. For example, a
	                		// 350x500 image in a 300x200 panel becomes 140x200 and is drawn at
	                		// x=(300-140)/2=80, top aligned.
	                		public void paintComponent(Graphics g) {
	                			System.out.println("In paintComponent");
	                			super.paintComponent(g);

	                			if(photoFile==null) return;
	                			Graphics2D g2 = (Graphics2D) g;
	                			System.out.println("In paint, filename is : "+photoFile.getName());

	        					photoImage = Toolkit.getDefaultToolkit().getImage(photoFile.toString());
	        			        // Blocks until the image is fully loaded. Before that, getWidth
	        			        // and getHeight can return -1 and the size tests would be
	        			        // meaningless.
	        			        MediaTracker mediaTracker = new MediaTracker(new Container());
	        			        mediaTracker.addImage(photoImage, 0);
	        			        try {
	        			            mediaTracker.waitForID(0);
	        			        } catch (InterruptedException ie) {
	        			            ie.printStackTrace();
	        			        }
	        			        
								System.out.println("Photo size in paint: "+photoImage.getWidth(null) + ","+ photoImage.getHeight(null));
	
								if(photoImage.getHeight(null) > getHeight()){
									photoImage = photoImage.getScaledInstance(-1, getHeight(), Image.SCALE_FAST);
									if(photoImage.getWidth(null) > getWidth()) //if scaling to height makes width bigger than width then resize width
										photoImage = photoImage.getScaledInstance(getWidth(), -1, Image.SCALE_FAST);
								}
								else if(photoImage.getWidth(null) > getWidth())
									photoImage = photoImage.getScaledInstance(getWidth(), -1, Image.SCALE_FAST);
									
	                			// getScaledInstance produces its pixels lazily, so this waits
	                			// again before its size is used for centring.
	                			MediaTracker mt = new MediaTracker(new Container());
	                			mt.addImage(photoImage, 0);
	                			try {
	                				mt.waitForID(0);
	                			} catch (InterruptedException e) {
	                				e.printStackTrace();
	                			}
	                			int x = (getWidth() - photoImage.getWidth(null)) / 2;
	                			g2.drawImage(photoImage, x, 0, null);
	                			System.out.println("Setting photoImage to null");
	                			//flush any resources used
	            				photoImage.flush();
	            				photoImage = null;
	                		}
	                	};
	                	// A blue border frames the photo area, and revalidate lays out the newly
	                	// added centre component.
	                	photoPanel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
						add(photoPanel, BorderLayout.CENTER);
						editPhotoButton.setEnabled(true);
						PhotoPanel.this.revalidate();
						PhotoPanel.this.updateUI();
					}
			
				
			}
		});
		
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removePhoto();   
			}
		});

		// Opens the edit dialog for the current file and sets the shared editMode, which makes
		// clicks on photos do nothing but hide the popup.
		editPhotoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				if(photoFile !=null){
					System.out.println("Settings editMode true");
					editMode=true;
					
					PhotoEditDialog editDialog = new PhotoEditDialog(photoFile, PhotoPanel.this, slot);				
					editDialog.setVisible(true);
	
	
					// Size is set after the dialog is shown, then pack applies it.
					editDialog.setMinimumSize(new Dimension(480,480));
					editDialog.pack();
				}
				else
					JOptionPane.showMessageDialog(null,"No image currently added in this panel\n\nAdd an image to edit",
							"Warning!",JOptionPane.WARNING_MESSAGE);
			}
		});

		// A yellow border frames the whole slot.
		this.setBorder(BorderFactory.createLineBorder(Color.yellow, 2));
         
		// Created once and owned by the main frame. Pressing anywhere on it hides it.
		if(PhotoPanel.popupWindow == null){
			popupWindow = new JWindow(Main.frame);
			popupWindow.addMouseListener(new MouseAdapter(){
	
				public void mouseExited(MouseEvent evt) {
					
				}
				public void mousePressed(java.awt.event.MouseEvent evt) {
					popupPressed = true;
					popupWindow.setVisible(false);
	
				}
			});		
		}
	}
	
	//shows an enlarged copy of the photo in the popup window when the photo is clicked
	MouseListener photoClickListener = new MouseAdapter(){
		// Toggles the enlargement: a click while the window is showing just hides it. Otherwise
		// the image size is based on the panel's longer side. For a panel wider than tall, a photo
		// under twice the panel width keeps its own width and a wider one is cut to the panel
		// width. In a 400x300 panel a 700-wide photo stays 700 and a 900-wide one becomes 400.
		public void mouseClicked(MouseEvent evt) {
			System.out.println("Mouse Entered");
			if((photoFile != null) && !editMode){
				if(popupWindow.isVisible()){
					popupWindow.setVisible(false);
					return;
				}

				System.out.println("Photo Image is not null: "+photoFile.getName());
				System.out.println("In paint, filename is : "+photoFile.getName());
				photoImage = Toolkit.getDefaultToolkit().getImage(photoFile.toString());
				MediaTracker mt = new MediaTracker(new Container());
				mt.addImage(photoImage, 1);
				try {
					mt.waitForID(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Read after the tracker wait, so these are the real pixel sizes of the shrunk
				// file.
				int normalWidth =  photoImage.getWidth(null);
				int normalHeight =  photoImage.getHeight(null);
				System.out.println("Photo size in mouseListener: "+normalWidth + ","+ normalHeight);

				int panelWidth = photoPanel.getWidth();
				int panelHeight = photoPanel.getHeight();

				int destWidth = 0;
				int destHeight = 0;
				
				// For a square or tall panel the same rule is applied to heights instead.
				if(photoPanel.getWidth() > photoPanel.getHeight()){
					if(normalWidth < (panelWidth*2)){  //if picture is already less than 2X the panel size then just leave original photo size
						destWidth = normalWidth;
					}
					else
						destWidth = panelWidth;
					
					photoImage = photoImage.getScaledInstance(destWidth, -1, Image.SCALE_FAST);
				}
				else{
					if(normalHeight < (panelHeight*2)){  //if picture is already less than 2X the panel size then just leave original photo size
						destHeight = normalHeight;
					}
					else
						destHeight = panelHeight;
					
					photoImage = photoImage.getScaledInstance(-1, destHeight, Image.SCALE_FAST);
				}
				
			    // Waits for the scaled instance so its real size is known for the window position
			    // below.
			    MediaTracker mediaTracker2 = new MediaTracker(new Container());
            	mediaTracker2.addImage(photoImage, 1);
                        			        try {
                        			            mediaTracker2.waitForID(1);
                        			        } catch (InterruptedException ie) {
                        			            ie.printStackTrace();
                        			        }

				System.out.println("X="+panelWidth+"-"+normalWidth+"/2");
				System.out.println("Y="+panelHeight+"-"+normalHeight+"/2");
				// Centres the window over the photo panel on screen using the scaled size, so an
				// enlarged photo reaches past the panel's edges on every side.
				popupWindow.setLocation( photoPanel.getLocationOnScreen().x + (panelWidth-photoImage.getWidth(null))/2, photoPanel.getLocationOnScreen().y + (panelHeight-photoImage.getHeight(null))/2 );
				// Removes the previous photo's label, because the window is shared by every panel.
				popupWindow.getContentPane().removeAll();
				popupWindow.getContentPane().setLayout(new BorderLayout()); 
				popupWindow.getContentPane().add(BorderLayout.CENTER,new JLabel(new ImageIcon(photoImage)));
				popupWindow.pack();
				popupWindow.setVisible(true);
				photoImage.flush();
			}
			else
				popupWindow.setVisible(false);
		}
		// When there is no photo or edit mode is on, a click only hides the window.
		public void mouseEntered(MouseEvent evt) {
		}

		public void mouseExited(MouseEvent evt) {
			System.out.println("Mouse Exited");
		}
	};
	
	
	private void saveUseAsCaption(ItemEvent evt) {
		photoInfo.setUseAsCaption(useAsCaptionBox.isSelected());
	}

	private void savePrintAtEnd(ItemEvent evt) {
		photoInfo.setPrintPhotoAtEndOfReport(printAtEndBox.isSelected());
	}	
	
	/**
	 * Null when nothing is selected or typed. The stored caption then stays as it was.
	 */
	private void saveCaption(FocusEvent evt) {
		if(captionCombo.getSelectedItem() != null ){
		System.out.println("Saving comment: "+captionCombo.getSelectedItem().toString());										
		photoInfo.setCaption(captionCombo.getSelectedItem().toString());
		}
	}

	/**
	 * Linear scan of the shared list that returns, in list order (which follows slot order), the
	 * PhotoInfo entries whose id matches. The result is a new list and is empty when nothing
	 * matches. Id 0 marks a photo with no item chosen.
	 */
	public static ArrayList findPhotos(int id){
		System.out.println("Looking for photos with id "+id+" and photoinfoarray size: "+photoInfoList.size());
		ArrayList photoInfos = new ArrayList();
		for(int i=0; i<photoInfoList.size(); i++){
			System.out.println("Photo id: "+((PhotoInfo)photoInfoList.get(i)).id+" PanelID: "+id);
			if(((PhotoInfo)photoInfoList.get(i)).id == id)
				photoInfos.add(photoInfoList.get(i));
		}
		
		return photoInfos;
	}	
	
	/**
	 * Same scan, but entries flagged to print at the end of the report are left out.
	 */
	public static ArrayList findPhotosNotPrinted(int id){
		System.out.println("Looking for photos with id "+id+" and photoinfoarray size: "+photoInfoList.size());
		ArrayList photoInfos = new ArrayList();
		for(int i=0; i<photoInfoList.size(); i++){
			System.out.println("Photo id: "+((PhotoInfo)photoInfoList.get(i)).id+" PanelID: "+id);
			if(((PhotoInfo)photoInfoList.get(i)).id == id && !((PhotoInfo)photoInfoList.get(i)).getPrintPhotoAtEndOfReport())  //only add those that aren't going to be printed at the end
				photoInfos.add(photoInfoList.get(i));
		}
		return photoInfos;
	}
	
	/**
	 * Does nothing when no photo is shown. Otherwise it removes the photo from
	 * PhotoRegistry.savedFiles and photoInfoList, deletes its temp file and drops the image panel.
	 */
	public void removePhoto(){
		
		if(photoFile != null){
			// Hides the enlargement first so it does not keep showing a photo that is about to be
			// deleted.
			if(popupWindow.isVisible()){
				popupWindow.setVisible(false);
			}
			try{
				System.out.println("Before deleting, total is: "+PhotoRegistry.savedFiles.size());
				// Both removals use equals and return false when the entry is absent. The results
				// are only logged.
				boolean fileRemoved =  PhotoRegistry.savedFiles.remove(photoFile);
				boolean infoRemoved =  photoInfoList.remove(photoInfo);
				System.out.println("Photo: "+photoFile+" was removed from the array: "+ fileRemoved+", "+infoRemoved);
				System.out.println("After deleting, total now is: "+PhotoRegistry.savedFiles.size());
				// Deletes the shrunk temp file, which frees its number for the next
				// shrinkImageToFile search.
				photoFile.delete();
				photoFile = null;
				editPhotoButton.setEnabled(false);
				remove(photoPanel);
			}
			catch(Exception e){
				e.printStackTrace();
			}finally{
			
			
				// Paint nulls photoImage after each draw, so this branch is usually skipped. The
				// photo panel has already been removed from the layout above in any case.
				if(photoImage != null){
					System.out.println("Flushing photoimage");
					photoImage.flush();
					photoImage = null;
					photoPanel.removeAll();
					photoPanel.validate();
					photoPanel = null;	
				}
				else
					System.out.println("photoImage was null");
				
				// Redraws the slot without its centre panel. The combos and photoInfo values are
				// left unchanged.
				this.validate();
				this.updateUI();
			}
		}
	}
	
	/**
	 * Deletes the current file and copies beingedited.jpg from the temp directory onto the same
	 * path. repaint only schedules a paint, so the reload in paintComponent runs later and reads
	 * the copied file. photoFile and photoPanel must be non-null.
	 */
	public void commitEdit(){
		
		if(photoImage != null){
			photoImage.flush();
			photoImage = null;	
		}
		photoFile.delete();
		
		photoPanel.repaint();
		try{
			System.out.println("after repaint Image: "+photoFile.getCanonicalFile()+", locked status: "+photoFile.canWrite());
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		copyFile(new File(Main.tempDirectory+"/"+"beingedited.jpg"), photoFile);

	}
	
	/**
	 * Copies in 4096-byte chunks until read returns -1, and overwrites toFile if it exists. Errors
	 * are printed and not passed on.
	 */
	void copyFile(File fromFile, File toFile) {
			BufferedInputStream input = null;
			BufferedOutputStream output = null;
			try {
				input = new BufferedInputStream(new FileInputStream(fromFile));
				output = new BufferedOutputStream(new FileOutputStream(toFile));
				int bufSize = 4096;
				byte[] b = new byte[bufSize];
				for (int n = input.read(b); n >= 0; n = input.read(b)) {
					output.write(b, 0, n);
				}
				input.close();
				output.close();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
	}		
	
	/**
	 * The area branch always stores the selected text first. A real area (index above 0, since
	 * index 0 is the blank entry) loads that area's items: index 3 reads AreaMenuData.getArea(2).
	 * The blank entry clears the stored area name instead.
	 */
	public void actionPerformed(ActionEvent evt) {  //handles the area and item combo boxes
		AutoWidthComboBox cb = (AutoWidthComboBox) evt.getSource();
		if (cb.getName().equals("ItemArea")) {
			if(areaCombo.getSelectedItem() !=null){
				
				System.out.println("Setting ItemArea to "+ areaCombo.getSelectedItem().toString());
				photoInfo.setAreaName(areaCombo.getSelectedItem().toString());
				
				System.out.println("MenuComboBox.getMode().getSize() actionperfomrmed: "+areaCombo.getModel().getSize());
				if(areaCombo.getSelectedIndex() > 0){ //not the blank first entry
					//set the items of the selected area
					itemCombo.setModel(new DefaultComboBoxModel(AreaMenuData.getArea(areaCombo.getSelectedIndex()-1).getItems()));
		
				}
				else
				{
					photoInfo.setAreaName("");

				}
			}
				
		} 
		else if (cb.getName().equals("ItemName")) {
			
			if(itemCombo.getSelectedItem() !=null){
				
				// The selected entry must be an ItemInfo for its id to be read. The blank entry
				// resets the name to empty and the id to 0, which findPhotos treats as no item.
				if(itemCombo.getSelectedIndex() > 0){ //not the blank first entry
					System.out.println("Setting ItemName to "+ itemCombo.getSelectedItem().toString());
					photoInfo.setItemName(itemCombo.getSelectedItem().toString());
					photoInfo.setId(((ItemInfo)itemCombo.getSelectedItem()).getId());
				}
				else{
					photoInfo.setItemName("");
					photoInfo.setId(0);

				}
			}
		}
	}
	
	/**
	 * For the area combo, a fresh list of area names is loaded just before the list opens, keeping
	 * the area already selected. The popup is then shown again so it lays out the new entries, and
	 * the nested event sees updatingPopup and does nothing.
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
		if(((AutoWidthComboBox)evt.getSource()).getName().equals("ItemArea")){
			if(!updatingPopup){
				
				AutoWidthComboBox cb = (AutoWidthComboBox) evt.getSource();
				
				// Also stores the current caption in savedCaption.
				if(captionCombo.getSelectedItem() != null){
					System.out.println("Saving comment before opening popup box: "+captionCombo.getSelectedItem().toString());
					savedCaption =  captionCombo.getSelectedItem().toString();
				}
				
				System.out.println("JComboBox for ItemArea about to become visible");
				
				// the new list keeps the area already shown, so cancelling the popup changes nothing
				DefaultComboBoxModel areaNames = new DefaultComboBoxModel(AreaMenuData.getAreaNames());
				areaNames.setSelectedItem(areaCombo.getSelectedItem());
				areaCombo.setModel(areaNames);
		
				updatingPopup = true;
			
				try{
					
					cb.getUI().setPopupVisible (cb, true);
				}
				finally{
					updatingPopup = false;
				}
			}
		}
		else if(((AutoWidthComboBox)evt.getSource()).getName().equals("CaptionsArea")){
			//fill in the damage statuses of the selected item
			
			if(captionCombo.getSelectedItem() != null){
				savedCaption =  captionCombo.getSelectedItem().toString();
				System.out.println("setting comment while closing popup box: "+savedCaption);
			}
			// Caption choices are reloaded only when a real item is selected. They come from that
			// item's damage status list in DamagePanel2. If no match is found by id, the existing
			// list stays.
			if(itemCombo.getSelectedIndex() > 0){
				if(!updatingPopup){
					
					AutoWidthComboBox cb = (AutoWidthComboBox) evt.getSource();
					
					System.out.println("Parent size: "+ getParent().getWidth()+" Combo current size: "+captionCombo.getWidth() +" Preferred Size: "+captionCombo.getPreferredSize().toString());
					
					System.out.println("After setting Parent size: "+ getParent().getWidth()+"Combo current size: "+captionCombo.getWidth() +" Preferred Size: "+captionCombo.getPreferredSize().toString());
					
					System.out.println("JComboBox for CommentsArea about to become visible");
					
					ArrayList statusList;
					
					if(DamagePanel2.findById(((ItemInfo)itemCombo.getSelectedItem()).getId()) != null ){	
						statusList = DamagePanel2.findById(((ItemInfo)itemCombo.getSelectedItem()).getId()).getDamageStatusList();
						captionCombo.setModel(new DefaultComboBoxModel(statusList.toArray()));
					}
					
					updatingPopup = true;
					try{	
						cb.getUI().setPopupVisible (cb, true);
					}
					finally{
						updatingPopup = false;
					}
					System.out.println("After popped Parent size: "+ getParent().getWidth()+"Combo current size: "+captionCombo.getWidth() +" Preferred Size: "+captionCombo.getPreferredSize().toString());
				}
			}
		}
	}
	
	/**
	 * Caption text captured when the area or caption popup opened. Only a cancelled caption popup
	 * restores it.
	 */
	String savedCaption;

	/**
	 * Runs only for the caption combo, and only when it currently has a selected item.
	 */
	public void popupMenuCanceled(PopupMenuEvent evt) {
		if(((AutoWidthComboBox)evt.getSource()).getName().equals("CaptionsArea")){//put back the caption saved when the popup was opened
            System.out.println("Popup menu has been cancelled");
            if(captionCombo.getSelectedItem() != null){
            	System.out.println("Restoring comment while closing popup box: "+savedCaption);
            	captionCombo.setSelectedItem(savedCaption);
            }
		}
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
		
	}	
	
	
	
	/**
	 * Rebuilds a slot from a saved PhotoInfo. The file is looked up in the temp directory by the
	 * last part of its saved name. If it is missing, the method returns after photoInfo has been
	 * replaced but before any widget changes.
	 */
	public void restorePhoto(PhotoInfo photoin){//restores a saved photo
		photoInfo = photoin;

		File savedFile = new File(photoInfo.getFileName());
		photoFile = new File(Main.tempDirectory+"/"+savedFile.getName());

		if(!photoFile.exists()){
			System.out.println("ERROR PHOTO: "+photoFile.getName()+" DOES NOT EXIST IN THE ZIP FILE!");
			return;
		}
		
		editPhotoButton.setEnabled(true);
		
		areaCombo.setModel(new DefaultComboBoxModel(AreaMenuData.getAreaNames()));
		// Selects the saved area by equals. An area that is not found leaves index 0 or -1, and
		// then no items are loaded.
		areaCombo.setSelectedItem(photoInfo.getAreaName());
		
		System.out.println("Restoring photo, selected menu item is: "+photoInfo.getAreaName()+" "+areaCombo.getSelectedIndex()) ;
		
		if(areaCombo.getSelectedIndex()>0)//not default selection or -1
			itemCombo.setModel(new DefaultComboBoxModel(AreaMenuData.getArea(areaCombo.getSelectedIndex()-1).getItems()));

		
		System.out.println("Panels combobox has "+itemCombo.getItemCount());
		
		ItemInfo newDPSPInfo = new ItemInfo(photoInfo.getItemName(),photoInfo.getId());
		System.out.println("Done makeing newDPSPInfo");
		// A new ItemInfo is built from the saved name and id, so this selects an entry only if the
		// combo finds an equal one in its list.
		itemCombo.setSelectedItem(newDPSPInfo); 

		useAsCaptionBox.setSelected(photoInfo.getUseAsCaption());
		printAtEndBox.setSelected(photoInfo.getPrintPhotoAtEndOfReport());

		
		// When the item is not in the area's list, the combo gets a single entry with the saved
		// name and id 0, so the name still shows.
		if(itemCombo.getSelectedIndex() < 1){  //item not found in the combobox, so show it as the only selection
			
			ItemInfo[] itemArr = {new ItemInfo(photoInfo.getItemName(),0)};
			itemCombo.setModel(new DefaultComboBoxModel(itemArr));
		}
		
		// The caption combo is editable, so the saved caption shows even if it is not in the list.
		captionCombo.setSelectedItem(photoInfo.getCaption());	

		try{
			System.out.println("Filename: "+photoFile.getName());
			System.out.println("Restoring photo at:"+photoFile.getCanonicalPath());
		}
		catch(Exception e){
			e.printStackTrace();
			System.out.println("Error getting filename of photo");
		}
		photoFile.deleteOnExit();
    
		// Same initializer as the Add button. Normally pendingFile is null here, so no shrink runs
		// and the restored photoInfo is registered as it is. With fileNumber still -1 it is
		// appended. This path sets no border and calls no revalidate.
		photoPanel = new JPanel() {
				{
				setup: {
		            //shrink image and place it into the list, only for a newly chosen file
		            if(pendingFile != null){
		    			try {
		    				System.out.println("About to call shrink file, on phototab: photo location: "+panelId);
							boolean done = shrinkImageToFile();   //this shrinks and places photoFile 
							if(!done) break setup;
		    			} 
		    			catch (Exception e) {
		    				System.out.println("Error reading in image");
		    				e.printStackTrace();
		    				break setup;		
		    			}
		    			
						//add filepath to class so can delete it from zip when done
						photoInfo.setFileName(photoFile.getName());					
		            }
						
					System.out.println("File num is: "+fileNumber);
					
			
					//insert at the slot position to keep the order of the photos
					int i = 0;
					if(fileNumber > 0){										
						if(photoInfoList.size() < (slot-1))
    						i =  photoInfoList.size();
    					else
    						i = slot-1;
							
    					System.out.println("Inserting photo into array at : "+i);
    					photoInfoList.add(i, photoInfo);
					}									
					else	
						photoInfoList.add(photoInfo);	
					
					System.out.println("Added photo, total now is: "+(PhotoRegistry.savedFiles.size()+1));
					PhotoRegistry.savedFiles.add(photoFile);
														
					addMouseListener(photoClickListener);
				}
				}

				public void paintComponent(Graphics g) {
					System.out.println("In paintComponent");
	    			super.paintComponent(g);
	    			
	    			if(photoFile==null) return;
	    			Graphics2D g2 = (Graphics2D) g;
	    			System.out.println("In paint, filename is : "+photoFile.getName());
	    			
					photoImage = Toolkit.getDefaultToolkit().getImage(photoFile.toString());
			        MediaTracker mediaTracker = new MediaTracker(new Container());
			        mediaTracker.addImage(photoImage, 0);
			        try {
			            mediaTracker.waitForID(0);
			        } catch (InterruptedException ie) {
			            ie.printStackTrace();
			        }
			        
					System.out.println("Photo size in paint: "+photoImage.getWidth(null) + ","+ photoImage.getHeight(null));

					if(photoImage.getHeight(null) > getHeight()){
						photoImage = photoImage.getScaledInstance(-1, getHeight(), Image.SCALE_FAST);
						if(photoImage.getWidth(null) > getWidth()) //if scaling to height makes width bigger than width then resize width
							photoImage = photoImage.getScaledInstance(getWidth(), -1, Image.SCALE_FAST);
					}
					else if(photoImage.getWidth(null) > getWidth())
						photoImage = photoImage.getScaledInstance(getWidth(), -1, Image.SCALE_FAST);
						
        			MediaTracker mt = new MediaTracker(new Container());
        			mt.addImage(photoImage, 0);
        			try {
        				mt.waitForID(0);
        			} catch (InterruptedException e) {
        				e.printStackTrace();
        			}
        			int x = (getWidth() - photoImage.getWidth(null)) / 2;
        			g2.drawImage(photoImage, x, 0, null);
        			System.out.println("Setting photoImage to null");
        			//flush any resources used
    				photoImage.flush();
    				photoImage = null;
				}
			};
		
		
		add(photoPanel, BorderLayout.CENTER);
		
	}
	
	/**
	 * Shows the given file without the chooser: it becomes pendingFile and the same
	 * shrink-and-register panel is built as for Add Photo.
	 */
	public void showPhoto(File photoname){
		pendingFile = photoname;

		photoPanel = new JPanel() {
				{
				setup: {
					if(pendingFile != null){
						try {
							System.out.println("About to call shrink file, on phototab: photo location: "+panelId);
							boolean done = shrinkImageToFile();   //this shrinks and places photoFile 
							if(!done) break setup;
						} 
						catch (Exception e) {
							System.out.println("Error reading in image");
							e.printStackTrace();
							break setup;		
						}
		
						//add filepath to class so can delete it from zip when done
						photoInfo.setFileName(photoFile.getName());	
					}
					System.out.println("File num is: "+fileNumber);

					//insert at the slot position to keep the order of the photos
					int i = 0;
					if(fileNumber > 0){										
						if(photoInfoList.size() < (slot-1))
    						i =  photoInfoList.size();
    					else
    						i = slot-1;
							
    					System.out.println("Inserting photo into array at : "+i);
    					photoInfoList.add(i, photoInfo);
					}									
					else	
						photoInfoList.add(photoInfo);	
					
					System.out.println("Added photo, total now is: "+(PhotoRegistry.savedFiles.size()+1));
					PhotoRegistry.savedFiles.add(photoFile);
					
					addMouseListener(photoClickListener);
				}
				}
	                		
	    			public void paintComponent(Graphics g) {
	    				System.out.println("In paintComponent");
	    				super.paintComponent(g);
	    			
	    				if(photoFile==null) return;
	    				Graphics2D g2 = (Graphics2D) g;
	    				System.out.println("In paint, filename is : "+photoFile.getName());
	    			
    					photoImage = Toolkit.getDefaultToolkit().getImage(photoFile.toString());
    			        MediaTracker mediaTracker = new MediaTracker(new Container());
    			        mediaTracker.addImage(photoImage, 0);
    			        try {
    			            mediaTracker.waitForID(0);
    			        } catch (InterruptedException ie) {
    			            ie.printStackTrace();
    			        }
    			        
    					System.out.println("Photo size in paint: "+photoImage.getWidth(null) + ","+ photoImage.getHeight(null));

    					if(photoImage.getHeight(null) > getHeight()){
    						photoImage = photoImage.getScaledInstance(-1, getHeight(), Image.SCALE_FAST);
    						if(photoImage.getWidth(null) > getWidth()) //if scaling to height makes width bigger than width then resize width
    							photoImage = photoImage.getScaledInstance(getWidth(), -1, Image.SCALE_FAST);
    					}
    					else if(photoImage.getWidth(null) > getWidth())
    						photoImage = photoImage.getScaledInstance(getWidth(), -1, Image.SCALE_FAST);
    						
		            	MediaTracker mt = new MediaTracker(new Container());
		            	mt.addImage(photoImage, 0);
		            	try {
		            		mt.waitForID(0);
		            	} catch (InterruptedException e) {
		            		e.printStackTrace();
		            	}
		            	int x = (getWidth() - photoImage.getWidth(null)) / 2;
		            	g2.drawImage(photoImage, x, 0, null);
		            	System.out.println("Setting photoImage to null");
		            	//flush any resources used
		        		photoImage.flush();
		        		photoImage = null;
	    			}
	    		};

		photoPanel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
		add(photoPanel, BorderLayout.CENTER);
		
		editPhotoButton.setEnabled(true);
		revalidate();
		updateUI();
				
	}
	
	/**
	 * Returns true with pendingFile set once a usable file is chosen. Cancel returns false and
	 * changes nothing.
	 */
	public boolean chooseFile(){
		JFileChooser fc = new JFileChooser(lastDirectory);

		ExtensionFileFilter filter = new ExtensionFileFilter(
				new String[] { "gif", "jpg", "png" }, "GIF, JPEG and PNG Image Files");
		fc.addChoosableFileFilter(filter);

		FilePreview fp = new FilePreview(fc);
		fc.getAccessory();

		fc.setAccessory(fp);

		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

        int n = fc.showOpenDialog(this);
		if(n == JFileChooser.CANCEL_OPTION)
			return false;
		
		//remove the current photo before it gets replaced
		if(photoFile != null){
			System.out.println("A photo already is added to the panel, so remove it");
			removePhoto();
		}
		
		pendingFile = fc.getSelectedFile();

		lastDirectory = fc.getCurrentDirectory();
		if (pendingFile== null || pendingFile.getName().equals("")) {
			JOptionPane.showMessageDialog( this,"Invalid File Name \nPlease select a jpg or gif",
					"Invalid File Name", JOptionPane.ERROR_MESSAGE);
			photoFile = null;
			return false;
		}
		
		return true;
		
	}


	//shrinks pendingFile into a new numbered jpg in the temp directory and sets photoFile to it
	public boolean shrinkImageToFile(){

 			
	        // Toolkit images load asynchronously, so the tracker below must finish before the
	        // sizes are read. An interrupt gives up and returns false.
	        Image srcImage = Toolkit.getDefaultToolkit().getImage(pendingFile.toString());
	        
	        MediaTracker mediaTracker = new MediaTracker(new Container());
	        mediaTracker.addImage(srcImage, 0);
	        try {
	            mediaTracker.waitForID(0);
	        } catch (InterruptedException ie) {
	            ie.printStackTrace();
	            return false;
	        }
	        
	        int origWidth = srcImage.getWidth(null);
	        int origHeight = srcImage.getHeight(null);
	        
	        System.out.println("File: "+pendingFile.toString());
	        
	        System.out.println("Original Size:"+ origWidth +","+origHeight);
	        System.out.println("Panel Size:"+ getWidth() +","+getHeight());
	        
	        double diMin = 0;
	      
	        // A file that fails to load reports sizes of -1, which leads to the error dialog and
	        // false.
	        if(origHeight > 0 && origWidth > 0){
				// The longest side is limited to 350, or 500 for slot 1. Height is checked first,
				// then width. In slot 1 a 2000x1000 image first becomes 1000x500 and then 500x250,
				// and a 1000x400 image becomes 500x200.
				int maxDimension = 350;
				if (slot == 1) //larger maximum size for the first slot
					maxDimension = 500;
				
				if(origHeight > maxDimension){

					  double ratio = (double)maxDimension/(double)origHeight;  
					  shrunkWidth = (int)(ratio * origWidth);
					  shrunkHeight = (int)(ratio * origHeight);
			      
					  System.out.println("Image Ratio ="+maxDimension+" / "+origHeight+"="+ratio);
					  System.out.println("New image size1:" + shrunkWidth + "," + shrunkHeight);
						
					  if(shrunkWidth > maxDimension){//see if width is still too big
						  
					      ratio = (double)maxDimension/(double)shrunkWidth;  
					      System.out.println("Image Ratio ="+maxDimension+" / "+shrunkWidth+"="+ratio);
					      
					      shrunkWidth = (int)(ratio * shrunkWidth);
						  shrunkHeight = (int)(ratio * shrunkHeight);
			      
						  System.out.println("New image size2:" + shrunkWidth + "," + shrunkHeight);
					  }
				}
				else if( origWidth > maxDimension){
				    double ratio = (double)maxDimension/(double)origWidth;  
					shrunkHeight = (int)(ratio * origHeight);
					shrunkWidth = (int)(ratio * origWidth);
				      
					System.out.println("New image size3:" + shrunkWidth + "," + shrunkHeight);

				}
				else{
					shrunkWidth = origWidth;
					shrunkHeight = origHeight;	
				}

					// Draws onto an opaque RGB copy. Transparent areas of GIF or PNG sources keep
					// the image's initial black.
					BufferedImage sourceBufferedImage = new BufferedImage(srcImage.getWidth(null), srcImage.getHeight(null), BufferedImage.TYPE_INT_RGB);
				    Graphics2D g2d = sourceBufferedImage.createGraphics();
					
					g2d.drawImage(srcImage, 0,0, srcImage.getWidth(null),srcImage.getHeight(null), null);  //draw onto an opaque RGB image

					// With the last argument true, resizeImage shrinks by repeated halving.
					BufferedImage destBufferedImage = resizeImage(sourceBufferedImage, shrunkWidth, shrunkHeight, RenderingHints.VALUE_INTERPOLATION_BILINEAR, true);
				    
					BufferedOutputStream out = null;
					

					File dir = new File(Main.tempDirectory);
				    if (!dir.exists()) 
				        dir.mkdirs();
				    
					boolean fileexists = true;
						
					//use the first free file number
					fileNumber = 0;
					// Picks the first number from 1 whose N.jpg does not exist in the temp
					// directory. With 1.jpg and 2.jpg present the new file is 3.jpg. The file is
					// marked for deletion when the JVM exits.
					do{
						fileNumber++;
						fileexists = new File(Main.tempDirectory+"/"+fileNumber+".jpg").exists();
						if(!fileexists){
							photoFile = new File(Main.tempDirectory+"/"+fileNumber+".jpg");	
							photoFile.deleteOnExit();
						}
				}while(fileexists);

		        try {
		        	out =(new BufferedOutputStream(new FileOutputStream(photoFile)));
		        	
		        	JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);

		        	JPEGEncodeParam param = encoder
		        			.getDefaultJPEGEncodeParam(destBufferedImage);
		        	
		        	// Quality 80 is clamped to the range 0 to 100 and passed to the encoder as
		        	// 0.8.
		        	int jpegQuality = 80;
		        	
		        	// Set quality
		        	jpegQuality = Math.max(0, Math.min(jpegQuality, 100));
		        	param.setQuality((float) jpegQuality / 100.0f, false);

		        	encoder.setJPEGEncodeParam(param);
		        	encoder.encode(destBufferedImage);
		        	} catch (IOException e) {
		        		e.printStackTrace();
		        		return false;
		        	}finally{
		        	
		        	try{
		        		out.close();
		        		out.flush();
		        		
		        		destBufferedImage.flush();
		        		srcImage.flush();
		        		g2d.dispose();
		        	}
		        	
		        	catch (Exception e){
		        		System.out.println("Problem in ShrinkFile's finally block");
		        		e.printStackTrace();
		        	}
		        }
		        
		        return true;
				}
				else{
					JOptionPane.showMessageDialog( this,"Error opening image file: "+ 
							pendingFile.getName()+ " it is probably corrupt.",
							"Invalid or Corrupt Image", JOptionPane.ERROR_MESSAGE);
					return false;
				}
	  }
	
	
	
	
	/**
	 * Output keeps an alpha channel only if the source is not opaque. With maintainRatio false the
	 * image is drawn once at the target size. With it true, each step halves any side still above
	 * its target, clamping at the target, until both match: 2000x1000 to 500x250 goes through
	 * 1000x500. In that mode the targets must not exceed the source, because a side only ever
	 * shrinks toward its target.
	 */
	public BufferedImage resizeImage(BufferedImage img, int newWidth, int newHeight, Object hint, boolean maintainRatio){

        int imgType = img.getTransparency() == BufferedImage.OPAQUE ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB;

        int targetWidth = newWidth;
        int targetHeight = newHeight;
        BufferedImage ret = img;

        boolean scaleIterative = maintainRatio;
        if (scaleIterative) {
                targetWidth = img.getWidth();
                targetHeight = img.getHeight();
        }

        //halve the size step by step until the target size is reached
        do {
                if (scaleIterative) {
                        if (targetWidth > newWidth) {
                                targetWidth /= 2;
                                if (targetWidth < newWidth)
                                        targetWidth = newWidth;
                        }

                        if (targetHeight > newHeight) {
                                targetHeight /= 2;
                                if (targetHeight < newHeight)
                                        targetHeight = newHeight;
                        }
                }

                BufferedImage tmpImg = new BufferedImage(targetWidth, targetHeight, imgType);
                Graphics2D g2 = tmpImg.createGraphics();
                g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);

                g2.drawImage(ret, 0, 0, targetWidth, targetHeight, null);
                g2.dispose();

                ret =tmpImg;
        } while (targetWidth != newWidth || targetHeight != newHeight);

        return ret;
	}
	
}
