/*
 * Handles drag and drop, or cut and paste, of items between JLists as ArrayLists of strings. A
 * drag runs createTransferable, then importData on the target, then exportDone on the source.
 * createTransferable records the source list and its selected indices in fields that the next two
 * calls read. importData inserts the items after the target's selected row, rebuilds the list from
 * a Vector and hands that Vector to the DamagePanel2 or SelectionPanel chosen by the constructor.
 * On a MOVE, exportDone then removes the originals from the source, shifting their indices past
 * any same-list insert, and resets the shared fields.
 */
package obnolin;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

public class ListTransferHandler extends TransferHandler {

    /**
     * localFlavor stays null if the constructor cannot build it, and hasLocalFlavor then reports
     * false for it.
     */
    DataFlavor localFlavor, arrayListFlavor;
    /**
     * A JVM-local object-reference flavor, so within one JVM the ArrayList reference itself is
     * handed over.
     */
    String localFlavorMime =
            "application/x-java-jvm-local-objectref;class=java.util.ArrayList";
    JList sourceList = null;
    int selectedIndices[] = null;
    /**
     * -1 means no insert has been recorded; insertCount is nonzero only when the drop went back
     * into the source list.
     */
    int insertIndex = -1;
    int insertCount = 0;
    /**
     * The constructors set at most one of these flags, and it decides which panel is sent the
     * rebuilt Vector.
     */
    boolean useDamageTarget = false;
    boolean useSelectionTarget = false;
    DamagePanel2 damageTarget;
    SelectionPanel selectionTarget;

    public ListTransferHandler(DamagePanel2 damagePanel) {
        // Delegating to the no-argument constructor first builds both flavors before the target
        // panel is recorded.
        this();
        damageTarget = damagePanel;
        useDamageTarget = true;
    }

    public ListTransferHandler(SelectionPanel selectionPanel) {
        this();
        selectionTarget = selectionPanel;
        useSelectionTarget = true;
    }

    public ListTransferHandler() {
        try {
            localFlavor = new DataFlavor(localFlavorMime);
        } catch (ClassNotFoundException e) {
            System.out.println("ArrayListTransferHandler: unable to create data flavor");
            e.printStackTrace();
        }
        arrayListFlavor = new DataFlavor(ArrayList.class, "ArrayList");
    }

    public boolean importData(JComponent c, Transferable t) {
        System.out.println("In import data A");
        JList target = null;
        ArrayList alist = null;
        // This local shadows the insertIndex field; the field is set from it only after the final
        // insert position is known.
        int insertIndex = 0;
        if (!canImport(c, t.getTransferDataFlavors())) {
            return false;
        }
        try {
            target = (JList) c;
            if (hasLocalFlavor(t.getTransferDataFlavors())) {
                alist = (ArrayList) t.getTransferData(localFlavor);
            } else if (hasArrayListFlavor(t.getTransferDataFlavors())) {
                alist = (ArrayList) t.getTransferData(arrayListFlavor);
            } else {
                return false;
            }
        } catch (UnsupportedFlavorException ufe) {
            System.out.println("importData: unsupported data flavor");
            ufe.printStackTrace();
            return false;
        } catch (IOException ieo) {
            System.out.println("importData: I/O exception");
            ieo.printStackTrace();
            return false;
        }
        System.out.println("In import data B");
        insertIndex = target.getSelectedIndex();
        System.out.println("In import data B2");
        // Prevent the user from dropping data back on itself.
        // For example, if the user is moving items #4,#5,#6 and #7 and
        // attempts to insert the items after item #5, this would
        // be problematic when removing the original items.
        // This is interpreted as dropping the same data on itself
        // and has no effect.

        if (target.equals(sourceList)) {
            System.out.println("Target equals source");
            // A drop counts as landing on itself when the target row lies between the row just
            // above the first selected item and the last selected item. Example: moving [4,5,6,7]
            // with row 3 to 7 selected returns true and changes nothing. selectedIndices is nulled
            // so exportDone removes nothing.
            if (selectedIndices != null && insertIndex >= selectedIndices[0] - 1 && insertIndex <= selectedIndices[selectedIndices.length - 1]) {
                selectedIndices = null;

                System.out.println("Returning true the we are dropping back on itself");
                return true;
            }
        }

        System.out.println("In import data C");

        System.out.println("Num items: " + target.getModel().getSize());
        // Populate the vector with the elements in the list
        Vector listData = new Vector();
        // The model is copied into a Vector because setListData below replaces the whole model
        // with new contents.
        for (int i = 0; i < target.getModel().getSize(); i++) {
            listData.addElement(target.getModel().getElementAt(i));
        }

        System.out.println("In import data D");

        // Get the number of elements in the list
        int max = target.getModel().getSize();

        // With no selection the items are appended. Otherwise they go after the selected row,
        // capped at the size. Example: with 5 items, row 2 gives 3 and row 4 gives 5.
        if (insertIndex < 0) {
            insertIndex = max;
        } else {
            insertIndex++;
            if (insertIndex > max) {
                insertIndex = max;
            }
        }
        System.out.println("In import data E");
        this.insertIndex = insertIndex;
        // Only inserts into the source list itself push its originals down (see exportDone).
        insertCount = target.equals(sourceList) ? alist.size() : 0;
        System.out.println("Alist size: " + insertCount);
        for (int i = 0; i < alist.size(); i++) {
            System.out.println("Adding " + alist.get(i) + " to " + i);
            // The post-increment keeps the dropped items in their original order.
            listData.insertElementAt(alist.get(i), insertIndex++);
        }
        // The list and the owning panel both receive this same Vector, so the panel's data matches
        // what the list shows.
        target.setListData(listData);
        if (useDamageTarget){
            damageTarget.setDamageStatuses(listData);
        }else if(useSelectionTarget){
            selectionTarget.setMaterialTypes(listData);
        }
        return true;
    }

    protected void exportDone( JComponent c, Transferable data, int action )
  {
     Vector listData = new Vector();

    // Only a MOVE removes the originals, and only when selectedIndices survived importData; a COPY
    // or a drop onto itself removes nothing.
    if ( action == TransferHandler.MOVE&& selectedIndices != null )
    {
      System.out.println( "Creating listdata for source with "+sourceList.getModel(). getSize()+" elements" );
      for ( int i = 0; i < sourceList.getModel().getSize(); i++ ) {
              listData.addElement( sourceList.getModel().getElementAt( i ) );
          }

      // Example: source [a,b,c,d,e] with d (index 3) dropped after a gives insertIndex 1 and
      // [a,d,b,c,d,e]. Since 3 > 1, the index becomes 4, and removing index 4 leaves [a,d,b,c,e].
      if(insertCount>0){
      for ( int i = 0; i < selectedIndices.length; i++ )
      {
        if ( selectedIndices[ i ] > insertIndex )
        {
            selectedIndices[i]+=insertCount;
        }
      }
      }

      System.out.println( "Number of indices: " + selectedIndices.length );

      // Removing from the highest index down keeps the lower indices still pointing at the right
      // items.
      for ( int i = selectedIndices.length - 1; i >= 0; i-- )
      {
        listData.removeElementAt( selectedIndices[ i ] );
      }

      sourceList.setListData( listData );
      // the owning panel must hold the same Vector the list now shows, as in importData
      if (useDamageTarget) damageTarget.setDamageStatuses(listData);
      else if (useSelectionTarget) selectionTarget.setMaterialTypes(listData);
      sourceList.updateUI();
    }
    // The shared state is cleared after every export, whatever the action, so the next drag starts
    // fresh.
    selectedIndices = null;
    insertIndex = -1;
    insertCount=0;
    System.out.println( "Leaving exportdone" );
  }

    private boolean hasLocalFlavor(DataFlavor[] flavors) {
        if (localFlavor == null) {
            return false;
        }
        for (int i = 0; i < flavors.length; i++) {
            if (flavors[i].equals(localFlavor)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasArrayListFlavor(DataFlavor[] flavors) {
        if (arrayListFlavor == null) {
            return false;
        }

        for (int i = 0; i < flavors.length; i++) {
            if (flavors[i].equals(arrayListFlavor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The decision rests only on the flavors offered; the component argument is not looked at.
     */
    public boolean canImport(JComponent c, DataFlavor[] flavors) {
        if (hasLocalFlavor(flavors)) {
            return true;
        }
        if (hasArrayListFlavor(flavors)) {
            return true;
        }
        return false;
    }

    protected Transferable createTransferable(JComponent c) {
        System.out.println("Creating Transferable");
        if (c instanceof JList) {
            sourceList = (JList) c;
            // The selected indices are captured when the drag starts; importData and exportDone
            // use these, not the selection at drop time.
            selectedIndices = sourceList.getSelectedIndices();

            System.out.println( "Number of items selected "+selectedIndices.length );
            Object[] values = sourceList.getSelectedValues();
            System.out.println( "Number of values selected "+values.length );

            // An empty selection produces no Transferable, so no transfer begins.
            if (values == null || values.length == 0) {
                System.out.println("Returning null");
                return null;
            }

            ArrayList alist = new ArrayList(values.length);
            for (int i = 0; i < values.length; i++) {
                System.out.println("In loop: "+i);
                Object o = values[i];
                // Items travel as their toString text, not as the original objects; a null string
                // becomes "".
                String str = o.toString();
                System.out.println("String: "+str);
                if (str == null) {
                    str = "";
                }
                alist.add(str);
            }
            return new Transferable() {
                ArrayList items;

                {
                    // The instance initializer captures the list built above as this
                    // Transferable's payload.
                    items = alist;
                }

                public Object getTransferData(DataFlavor flavor)
                        throws UnsupportedFlavorException {
                    System.out.println("Getting transferable data");
                    if (!isDataFlavorSupported(flavor)) {
                        throw new UnsupportedFlavorException(flavor);
                    }
                    return items;
                }

                public DataFlavor[] getTransferDataFlavors() {
                    // Both flavors return the same ArrayList instance from getTransferData.
                    return new DataFlavor[]{localFlavor, arrayListFlavor};
                }

                public boolean isDataFlavorSupported(DataFlavor flavor) {
                    if (localFlavor.equals(flavor)) {
                        return true;
                    }
                    if (arrayListFlavor.equals(flavor)) {
                        return true;
                    }
                    return false;
                }
            };
        }
        return null;
    }

    public int
            getSourceActions(JComponent c) {
        // Both actions are offered; exportDone removes source items only when the completed action
        // is MOVE.
        return TransferHandler.MOVE|TransferHandler.COPY;
    }
}
