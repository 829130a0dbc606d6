package obnolin;

import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * One page of the "Add/Review Photos" card: four photo slots. The statics keep the pages in
 * the order they were built (the order of the "Photos i" tabs) and the photo files of the
 * inspection, which Save Inspection zips.
 */
public class PhotoRegistry extends JPanel {

	//pages in tab order; page i holds the slots i*4+1 to i*4+4
	static ArrayList pages = new ArrayList();

	//temp photo files of the inspection, added and removed by PhotoPanel
	public static ArrayList savedFiles = new ArrayList();

	PhotoPanel topLeft;
	PhotoPanel topRight;
	PhotoPanel bottomLeft;
	PhotoPanel bottomRight;

	public PhotoRegistry(){
		pages.add(this);
		initComponents((pages.size()-1)*4);
	}

	private void initComponents(int firstSlot){
		setLayout(new GridLayout(2,2));
		topLeft = new PhotoPanel(firstSlot+1);
		topLeft.setSlot(firstSlot+1);
		topRight = new PhotoPanel(firstSlot+2);
		topRight.setSlot(firstSlot+2);
		bottomLeft = new PhotoPanel(firstSlot+3);
		bottomLeft.setSlot(firstSlot+3);
		bottomRight = new PhotoPanel(firstSlot+4);
		bottomRight.setSlot(firstSlot+4);
		add(topLeft);
		add(topRight);
		add(bottomLeft);
		add(bottomRight);
	}

	/**
	 * The page shown in tab index of the photo card.
	 */
	public static PhotoRegistry getPage(int index){
		return (PhotoRegistry)pages.get(index);
	}

	/**
	 * Starts a new registry before the photo pages are built again (File > Open Inspection).
	 * With keepFiles false the list of photo files is emptied too.
	 */
	public static void loadRegistry(boolean keepFiles){
		pages = new ArrayList();
		if(!keepFiles)
			savedFiles = new ArrayList();
	}
}
