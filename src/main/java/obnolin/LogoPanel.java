/*
 * Lets the user pick an image, saves it as the company logo under ./Data and draws whichever logo
 * file exists. Choose Logo runs chooseLogo, which opens a file chooser and passes the picked file
 * to saveLogo; both buttons then repaint logoDisplay. logoDisplay reads the file from disk on
 * every paint, so it always shows what is stored now. lastDirectory is shared by every LogoPanel.
 */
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
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Report Settings > Company Logo: chooses or removes the logo printed on the cover page. A JPEG
 * is kept as ./Data/CompanyLogo.jpg, any other image is stored as ./Data/CompanyLogo.png
 * (printReport reads the PNG first, then the JPEG); the other file is deleted.
 */
public class LogoPanel extends JPanel {

	/**
	 * Static, so each new chooser opens where the last logo was picked; null makes JFileChooser
	 * start in the user's default directory.
	 */
	public static File lastDirectory = null;
	File pngLogoFile = new File("./Data/CompanyLogo.png");
	File jpgLogoFile = new File("./Data/CompanyLogo.jpg");
	JPanel logoDisplay;

	public LogoPanel(){
		initComponents();
	}

	private void initComponents(){
		setLayout(new BorderLayout());

		JButton chooseLogoButton = new JButton("Choose Logo");
		JButton removeLogoButton = new JButton("Remove Logo");
		JPanel optionsPanel = new JPanel(new FlowLayout());
		optionsPanel.add(chooseLogoButton);
		optionsPanel.add(removeLogoButton);
		add(optionsPanel, BorderLayout.NORTH);

		//shows the current logo centred, scaled down to fit if it is bigger than the panel
		logoDisplay = new JPanel(){
			public void paintComponent(Graphics g){
				super.paintComponent(g);
				// The PNG wins if both files exist, though saveLogo deletes both before writing,
				// so normally only one is there.
				File logoFile = pngLogoFile.exists() ? pngLogoFile : jpgLogoFile;
				if(!logoFile.exists())
					return;
				try{
					Image image = ImageIO.read(logoFile);
					// Height is fitted first, then width; -1 keeps the aspect ratio. For an
					// 800x400 logo in a 300x200 panel: 800x400 becomes 400x200, then 300x150.
					// ImageIcon waits for the scaled image to load, so getWidth and getHeight give
					// real sizes.
					if(image.getHeight(null) > getHeight())
						image = new ImageIcon(image.getScaledInstance(-1, getHeight(), Image.SCALE_SMOOTH)).getImage();
					if(image.getWidth(null) > getWidth())
						image = new ImageIcon(image.getScaledInstance(getWidth(), -1, Image.SCALE_SMOOTH)).getImage();
					// Centred horizontally and drawn from the top edge.
					g.drawImage(image, (getWidth() - image.getWidth(null)) / 2, 0, null);
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		add(logoDisplay, BorderLayout.CENTER);

		chooseLogoButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				chooseLogo();
			}
		});
		removeLogoButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				pngLogoFile.delete();
				jpgLogoFile.delete();
				logoDisplay.repaint();
			}
		});
		setBorder(BorderFactory.createLineBorder(Color.yellow, 2));
	}

	/**
	 * Lets the user pick an image and stores it as the company logo.
	 */
	void chooseLogo(){
		JFileChooser fc = new JFileChooser(lastDirectory);
		// The accept-all filter stays available next to this one.
		fc.addChoosableFileFilter(new ExtensionFileFilter(new String[] { "gif", "jpg", "jpeg", "png" },
				"GIF, JPEG and PNG Image Files"));
		fc.setAccessory(new FilePreview(fc));
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if(fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		// Stored before saving, so it is remembered even if the save fails.
		lastDirectory = fc.getCurrentDirectory();
		saveLogo(fc.getSelectedFile());
		logoDisplay.repaint();
	}

	void saveLogo(File source){
		try{
			// Decoding first means an unreadable file is rejected before the current logo is
			// deleted.
			BufferedImage image = ImageIO.read(source);
			if(image == null){
				JOptionPane.showMessageDialog(this, "Error opening image file: "+source.getName()+" it is probably corrupt.",
						"Invalid or Corrupt Image", JOptionPane.ERROR_MESSAGE);
				return;
			}
			pngLogoFile.getAbsoluteFile().getParentFile().mkdirs();
			// Both are deleted so only the new logo remains; Files.copy without a replace option
			// would also fail if the JPEG target existed.
			pngLogoFile.delete();
			jpgLogoFile.delete();
			String name = source.getName().toLowerCase();
			// A JPEG is copied byte for byte, with no re-encoding. Every other readable format is
			// re-encoded as PNG; for a GIF that keeps only the first frame.
			if(name.endsWith(".jpg") || name.endsWith(".jpeg"))
				Files.copy(source.toPath(), jpgLogoFile.toPath());
			else
				ImageIO.write(image, "png", pngLogoFile);
		}
		catch(Exception e){
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Could not save the logo", "Error Saving Image", JOptionPane.ERROR_MESSAGE);
		}
	}
}
