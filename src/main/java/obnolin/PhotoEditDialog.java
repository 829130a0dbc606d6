/*
 * Lets the user draw on a copy of a photo and hands the result back to its PhotoPanel. The photo
 * is copied into an RGB buffer shown unscaled on a canvas. A mouse press records the start point.
 * With the Text tool the text is written at once; with the other tools a drag previews the shape
 * on screen and the release draws it into the buffer. drawShape serves both the preview and the
 * final drawing. Save writes the buffer as a JPEG, then calls commitEdit on the owner.
 */
package obnolin;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Draws arrows, lines, rectangles, circles and text onto a photo of a PhotoPanel, in the photo
 * editing colour, line thickness and font of Report Settings > Options. Save writes the result
 * to Main.tempDirectory/beingedited.jpg and lets the panel take it (PhotoPanel.commitEdit).
 * Closing the dialog in any way ends PhotoPanel.editMode.
 */
public class PhotoEditDialog extends JDialog {

	PhotoPanel owner;
	File photoFile;
	BufferedImage image;
	JPanel canvas;
	JToggleButton arrowButton = new JToggleButton("Arrow", true);
	JToggleButton lineButton = new JToggleButton("Line");
	JToggleButton rectangleButton = new JToggleButton("Rectangle");
	JToggleButton circleButton = new JToggleButton("Circle");
	JToggleButton textButton = new JToggleButton("Text");

	//the shape being dragged, drawn over the photo until the mouse is released
	int startX, startY, endX, endY;
	/**
	 * True only between a press and a release with a shape tool; it makes paintComponent draw the
	 * preview.
	 */
	boolean dragging = false;

	public PhotoEditDialog(File photoFile, PhotoPanel owner, int slot){
		super(Main.frame, "Edit Photo "+slot);
		this.owner = owner;
		this.photoFile = photoFile;
		try{
			BufferedImage photo = ImageIO.read(photoFile);
			// Copied into an RGB image without alpha, which the JPEG writer used by saveEdit
			// needs, and which accepts drawing in any colour.
			image = new BufferedImage(photo.getWidth(), photo.getHeight(), BufferedImage.TYPE_INT_RGB);
			image.createGraphics().drawImage(photo, 0, 0, null);
		}
		catch(IOException e){
			e.printStackTrace();
			image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		}
		initComponents();
	}

	private void initComponents(){
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter(){
			public void windowClosed(WindowEvent e){
				// windowClosed follows every dispose, so this covers Save, Cancel and the close
				// box alike.
				PhotoPanel.editMode = false;
			}
		});

		JPanel toolRow = new JPanel(new FlowLayout());
		// The group makes the tools exclusive; Arrow starts selected.
		ButtonGroup tools = new ButtonGroup();
		JToggleButton[] toolButtons = {arrowButton, lineButton, rectangleButton, circleButton, textButton};
		for(int i=0; i<toolButtons.length; i++){
			tools.add(toolButtons[i]);
			toolRow.add(toolButtons[i]);
		}
		add(toolRow, BorderLayout.NORTH);

		canvas = new JPanel(){
			public void paintComponent(Graphics g){
				super.paintComponent(g);
				// The photo is drawn unscaled at the origin, and the canvas is sized to it, so
				// mouse coordinates are photo pixel coordinates.
				g.drawImage(image, 0, 0, null);
				if(dragging)
					drawShape((Graphics2D)g);
			}
		};
		canvas.setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
		MouseAdapter mouseHandler = new MouseAdapter(){
			public void mousePressed(MouseEvent evt){
				// End equals start, so a click without a drag draws a zero-length shape.
				startX = endX = evt.getX();
				startY = endY = evt.getY();
				if(textButton.isSelected())
					addText();
				else
					dragging = true;
			}
			public void mouseDragged(MouseEvent evt){
				endX = evt.getX();
				endY = evt.getY();
				canvas.repaint();
			}
			public void mouseReleased(MouseEvent evt){
				if(!dragging)
					return;
				dragging = false;
				endX = evt.getX();
				endY = evt.getY();
				// The preview was drawn only on the screen; here the shape goes into the photo
				// itself.
				Graphics2D g = image.createGraphics();
				drawShape(g);
				g.dispose();
				canvas.repaint();
			}
		};
		canvas.addMouseListener(mouseHandler);
		canvas.addMouseMotionListener(mouseHandler);
		JPanel canvasHolder = new JPanel(new FlowLayout());
		canvasHolder.add(canvas);
		add(canvasHolder, BorderLayout.CENTER);

		JButton saveButton = new JButton("Save");
		JButton cancelButton = new JButton("Cancel");
		JPanel buttonRow = new JPanel(new FlowLayout());
		buttonRow.add(saveButton);
		buttonRow.add(cancelButton);
		add(buttonRow, BorderLayout.SOUTH);
		saveButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				saveEdit();
			}
		});
		cancelButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				dispose();
			}
		});

		setMinimumSize(new Dimension(480, 480));
		pack();
		setLocationRelativeTo(Main.frame);
	}

	//draws the arrow, line, rectangle or circle from the start to the end point
	void drawShape(Graphics2D g){
		int thickness = HomeInspectorFrame.companyInfo.getLineThickness();
		g.setColor(HomeInspectorFrame.companyInfo.getPhotoEditingColor());
		g.setStroke(new BasicStroke(thickness, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// min and abs let a drag run in any direction. From start (50,80) to end (20,30):
		// rectangle at (20,30), 30 wide, 50 high.
		if(rectangleButton.isSelected())
			g.drawRect(Math.min(startX, endX), Math.min(startY, endY), Math.abs(endX-startX), Math.abs(endY-startY));
		else if(circleButton.isSelected())
			g.drawOval(Math.min(startX, endX), Math.min(startY, endY), Math.abs(endX-startX), Math.abs(endY-startY));
		else{
			g.drawLine(startX, startY, endX, endY);
			// A zero-length line has no direction (atan2(0,0) is 0), so it gets no head.
			if(arrowButton.isSelected() && (endX != startX || endY != startY)){
				//two head strokes at 30 degrees either side of the line, at the end point
				double angle = Math.atan2(endY-startY, endX-startX);
				// Grows with the stroke; a thickness of 2 gives 16-pixel head strokes.
				int headLength = 10 + 3*thickness;
				for(int side=-1; side<=1; side+=2){
					// angle+PI points back along the line, and ±PI/6 turns it 30 degrees. For a
					// line pointing right (angle 0) the strokes leave the tip at 150 and 210
					// degrees.
					double headAngle = angle + Math.PI - side*Math.PI/6;
					g.drawLine(endX, endY, endX + (int)(headLength*Math.cos(headAngle)), endY + (int)(headLength*Math.sin(headAngle)));
				}
			}
		}
	}

	//asks for a text and writes it onto the photo at the clicked point
	void addText(){
		String text = JOptionPane.showInputDialog(this, "Text to write on the photo:", "Add Text", JOptionPane.PLAIN_MESSAGE);
		// null when the user cancels; empty text draws nothing.
		if(text == null || text.equals(""))
			return;
		FontInfo font = HomeInspectorFrame.companyInfo.getPhotoEditingFont();
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(font.getAWTFont());
		FontMetrics metrics = g.getFontMetrics();
		if(HomeInspectorFrame.companyInfo.getUsePhotoTextHighlight()){
			g.setColor(font.getBackgroundColor());
			// drawString places the baseline at startY, so the highlight starts one ascent above
			// it and spans the full line height.
			g.fillRect(startX, startY - metrics.getAscent(), metrics.stringWidth(text), metrics.getHeight());
		}
		g.setColor(font.getFontColor());
		g.drawString(text, startX, startY);
		g.dispose();
		canvas.repaint();
	}

	//writes the edited photo for PhotoPanel.commitEdit and closes
	void saveEdit(){
		try{
			// Must be written before commitEdit, which takes the edited photo from this file.
			ImageIO.write(image, "jpg", new File(Main.tempDirectory+"/"+"beingedited.jpg"));
			owner.commitEdit();
			//the panel loads the photo through the Toolkit, which keeps the old picture until flushed
			Toolkit.getDefaultToolkit().getImage(photoFile.toString()).flush();
			dispose();
		}
		catch(IOException e){
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Could not save the edited photo", "Error Saving Image", JOptionPane.ERROR_MESSAGE);
		}
	}
}
