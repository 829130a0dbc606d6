package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Report Settings > Client Signature: the client signs in a SignatureDialog. The signature
 * belongs to the current inspection, so it is kept as Main.tempDirectory/ClientInspectionSignature.png,
 * which Save Inspection puts into the inspection file.
 */
public class ClientSignaturePanel extends JPanel {

	File signatureFile = new File(Main.tempDirectory + "/ClientInspectionSignature.png");
	JPanel signatureDisplay;

	public ClientSignaturePanel(){
		initComponents();
	}

	private void initComponents(){
		setLayout(new BorderLayout());

		JButton newSignatureButton = new JButton("Create Signature");
		JButton removeSignatureButton = new JButton("Remove Signature");
		JPanel optionsPanel = new JPanel(new FlowLayout());
		optionsPanel.add(newSignatureButton);
		optionsPanel.add(removeSignatureButton);
		add(optionsPanel, BorderLayout.NORTH);

		//shows the saved signature centred, scaled down to the width if wider
		signatureDisplay = new JPanel(){
			public void paintComponent(Graphics g){
				super.paintComponent(g);
				if(!signatureFile.exists())
					return;
				try{
					Image image = ImageIO.read(signatureFile);
					if(image.getWidth(null) > getWidth())
						image = new ImageIcon(image.getScaledInstance(getWidth(), -1, Image.SCALE_SMOOTH)).getImage();
					g.drawImage(image, (getWidth() - image.getWidth(null)) / 2, 0, null);
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		add(signatureDisplay, BorderLayout.CENTER);

		newSignatureButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				createSignature();
			}
		});
		removeSignatureButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				signatureFile.delete();
				signatureDisplay.repaint();
			}
		});
		setBorder(BorderFactory.createLineBorder(Color.yellow, 2));
	}

	/**
	 * Opens the signature dialog and saves what the client drew; a dropped signature leaves the
	 * old one.
	 */
	void createSignature(){
		SignatureDialog sd = new SignatureDialog(240, 36, 2);
		sd.setModal(true);
		sd.setVisible(true);
		Image signature = sd.getSignatureImage();
		if(signature == null)
			return;

		BufferedImage bi = new BufferedImage(signature.getWidth(null), signature.getHeight(null), BufferedImage.TYPE_INT_RGB);
		bi.createGraphics().drawImage(signature, 0, 0, null);
		new File(Main.tempDirectory).mkdirs();
		try{
			ImageIO.write(bi, "PNG", signatureFile);
		}
		catch(IOException e){
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Could not save the signature", "Error Saving Image", JOptionPane.ERROR_MESSAGE);
		}
		signatureDisplay.repaint();
	}
}
