package obnolin;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The "Add/Review Photos" card: tabs "Photos 1".."Photos 10", each a PhotoRegistry page of
 * four photos, and a last tab "Add Page" whose selection adds a page before it.
 * HomeInspectorFrame.openInspection builds the same tabs again for an opened inspection.
 */
public class PhotoTabbedPane extends JTabbedPane implements ChangeListener {

	//true while a page is being added, so the selection changes that makes are ignored
	boolean addingPage = false;

	public PhotoTabbedPane(){
		for(int i=0; i<10; i++)
			addTab("Photos "+(i+1), null, new PhotoRegistry(), "Photos "+(i+1));
		addTab("Add Page", null, null, "Add Page");
		addChangeListener(this);
	}

	public void stateChanged(ChangeEvent evt){
		int last = getTabCount()-1;
		if(!addingPage && last > 0 && getSelectedIndex() == last && getTitleAt(last).equals("Add Page")){
			addingPage = true;
			try{
				insertTab("Photos "+(last+1), null, new PhotoRegistry(), "Photos "+(last+1), last);
				setSelectedIndex(last);
			}
			finally{
				addingPage = false;
			}
		}
	}
}
