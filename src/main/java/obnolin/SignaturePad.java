package obnolin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * A width x height surface to sign on with the mouse: pressing and dragging draws black strokes
 * penSize pixels wide onto a white, opaque image, which captureImage returns.
 */
public class SignaturePad extends JPanel {

	BufferedImage signatureImage;
	Graphics2D pen;
	boolean capturing = true;
	int lastX;
	int lastY;

	public SignaturePad(int width, int height, int penSize){
		initComponents(width, height, penSize);
	}

	private void initComponents(int width, int height, int penSize){
		setPreferredSize(new Dimension(width, height));
		setBackground(Color.white);

		signatureImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		pen = signatureImage.createGraphics();
		pen.setColor(Color.white);
		pen.fillRect(0, 0, width, height);
		pen.setColor(Color.black);
		pen.setStroke(new BasicStroke(penSize, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		pen.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		MouseAdapter mouseHandler = new MouseAdapter(){
			public void mousePressed(MouseEvent evt){
				lastX = evt.getX();
				lastY = evt.getY();
				drawTo(evt.getX(), evt.getY());
			}
			public void mouseDragged(MouseEvent evt){
				drawTo(evt.getX(), evt.getY());
			}
		};
		addMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);
	}

	//draws a stroke from the last mouse position to x,y
	void drawTo(int x, int y){
		if(!capturing)
			return;
		pen.drawLine(lastX, lastY, x, y);
		lastX = x;
		lastY = y;
		repaint();
	}

	public void paintComponent(Graphics g){
		super.paintComponent(g);
		g.drawImage(signatureImage, 0, 0, null);
	}

	/**
	 * Mouse input is ignored from now on.
	 */
	public void stopCapture(){
		capturing = false;
	}

	/**
	 * The signature drawn so far, black on white.
	 */
	public Image captureImage(){
		return signatureImage;
	}
}
