package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The window of the Signature Capture program (SignatureCaptureProgram). The inspector signs on
 * a 240x36 pad, the size SignaturePanel uses. "Save and Exit" (or Yes when closing) writes the
 * signature as a PNG to ./Data/InspectorSignature.png, the inspector signature that Report
 * Settings > Inspector Signature shows. Closing the window ends the program.
 */
public class SignatureWindow extends JFrame implements ActionListener {

	SignaturePad pad;
	JButton saveButton;
	File signatureFile = new File("./Data/InspectorSignature.png");

	public SignatureWindow(){
		initComponents();
		setVisible(true);
	}

	private void initComponents(){
		setTitle("Signature Capture");
		// The window listener decides what closing does; Cancel in its prompt keeps the window open.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setResizable(false);

		pad = new SignaturePad(240, 36, 2);
		add(pad, BorderLayout.CENTER);

		saveButton = new JButton("Save and Exit");
		saveButton.addActionListener(this);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(saveButton);
		add(buttonPanel, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				int n = JOptionPane.showConfirmDialog(SignatureWindow.this, "Save changes before exit?");
				if(n == JOptionPane.YES_OPTION){
					saveSignature();
					dispose();
				}
				else if(n == JOptionPane.NO_OPTION){
					pad.stopCapture();
					dispose();
				}
			}
		});

		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
	}

	//writes the signature drawn so far to signatureFile
	void saveSignature(){
		pad.stopCapture();
		signatureFile.getAbsoluteFile().getParentFile().mkdirs();
		try{
			ImageIO.write((BufferedImage)pad.captureImage(), "PNG", signatureFile);
		}
		catch(IOException e){
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Could not save the signature to "+signatureFile.getPath(),
					"Error Saving Image", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void actionPerformed(ActionEvent e){
		if(e.getSource() == saveButton){
			saveSignature();
			dispose();
		}
	}
}
