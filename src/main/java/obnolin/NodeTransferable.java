/*
 * Carries a dragged DragNode and an accompanying Vector as drag-and-drop data inside one JVM,
 * offering each under its own local-object flavor.
 */
package obnolin;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Arrays;
import java.util.Vector;

public class NodeTransferable implements Transferable {

	public static final DataFlavor nodeFlavor = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType, "Node");
	public static final DataFlavor vectorFlavor = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType, "Vector");
	
	private DragNode node;
	private Vector items;
	private DataFlavor[] flavors = { nodeFlavor, vectorFlavor };
	
	public NodeTransferable(DragNode node, Vector items){
		this.node = node;
		this.items = items;
	}
	
	/**
	 * Flavors are matched by identity, so callers must pass the static constants; any other flavor
	 * throws UnsupportedFlavorException.
	 */
	public synchronized Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException{
		if(flavor == nodeFlavor)
			return node;
		
		if(flavor == vectorFlavor)
			return items;
		
		throw new UnsupportedFlavorException(flavor);
	}
	
	public DataFlavor[] getTransferDataFlavors(){
		// Returns the internal array itself, so a caller that changes it changes what this object
		// reports.
		return flavors;
	}
	
	public boolean isDataFlavorSupported(DataFlavor flavor){
		return Arrays.asList(flavors).contains(flavor);
	}
}
