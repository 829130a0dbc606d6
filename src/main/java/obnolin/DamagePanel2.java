/*
 * Builds a Swing panel in which the user picks comments from a damage list into two ordered lists,
 * red and black, with ratings or a list editor on one side and optional photos. The three Vectors
 * are the live data of their JLists, so each change to a Vector is followed by updateUI, or by
 * setListData when the Vector is replaced. Every constructed panel joins the static panels list,
 * which findById and the name checks search, and fullName joins the panel's name with the prefix
 * of an enclosing AreaMenuData. The status-string methods turn the chosen lists into report text
 * using separatorChoice, while the list mouse listeners and onComboKeyPressed share
 * insertComboboxes during a comment edit.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.text.Position;

import swingphotodisplay.DragPictureDemo;

/**
 * Listens to its own ancestor events: each ancestorAdded resizes the lists, sets the damage list's
 * columns and rebuilds the photo view.
 */
public class DamagePanel2 extends JPanel  implements AncestorListener {

    /**
     * Counts ancestorAdded calls across all panels; it is only incremented.
     */
    static int addedCount = 0;

    /**
     * Every panel is appended here by the two-argument constructor, which the other constructors
     * call first, so the order is construction order.
     */
    public static List panels = new ArrayList<>();
    /**
     * Linear search returning the first panel with that id, or null. Panels still at id 0 share
     * that id, so a search for 0 finds the earliest of them.
     */
    public static DamagePanel2 findById (int idToFind)
    {
        for (int i=0;i<panels.size();i++)
        {
            if (((DamagePanel2)panels.get(i)).id == idToFind)
                return (DamagePanel2) panels.get(i);
        }
        return null; //not found.
    }
    
   /**
    * Each JList is built over one of the Vectors below and reads it directly.
    */
   public  JList blackList, redList, damageList;
   
    public RatingsManager ratingsPanel = new RatingsManager();
    public ToolbarButtons toolbarButtons = new ToolbarButtons();
    /**
     * The lists are not told of changes to these Vectors, so editing code calls updateUI;
     * replacing a Vector needs setListData, as the loaders do.
     */
    public Vector redStatuses = new Vector(),
    blackStatuses = new Vector(),
    damageStatuses = new Vector();
    /**
     * photoScroller stays null until ancestorAdded runs with a photo layout above 0.
     */
    JScrollPane damageScroller, blackScroller, redScroller, photoScroller;
    /**
     * Both stay null until edit mode is first turned on, so the loaders check them before use.
     */
    JComboBox separatorCombo;
    JTextField descriptionField;
    private JLabel titleLabel = new JLabel();
    JPanel westPanel = new JPanel(), ratingsHolder = new JPanel(), placeholderPanel = new JPanel(), cardPanel = new JPanel(new CardLayout());
    ItemListEditorPanel editPanel;
    JButton addRedButton,addBlackButton, deleteDamageButton, moveDamageUpButton, moveDamageDownButton, sortButton, addButton,removeSelectedButton,
    moveRedUpButton,moveRedDownButton,moveBlackUpButton,moveBlackDownButton;
    JToggleButton photoToggle;
    
    boolean stackRatingsAbove = false;
	
 static String defaultName = "Damage Panel Selection";
 
 String description = "Observations:";
 String name = new String();
 String fullName = new String();
 
 Box listsBox;
 
 
 /**
  * 0 to 5 pick a separator in getSeparatorString; 6 adds the column-mode newline rules of the
  * status strings; any other value joins with ", ".
  */
 int separatorChoice = 0;
 
 /**
  * 0 means unassigned; loadFromTableInfo and reloadPanel replace it with the next
  * HomeInspectorFrame counter value.
  */
 public int  id = 0;
 
 /**
  * Combos embedded in the comment editor now open; a list mouse listener replaces this list for
  * each edit, and onComboKeyPressed drops entries as the user deletes them.
  */
 ArrayList insertComboboxes = new ArrayList();
 /**
  * Time of the last setSelectionInterval call on any of the three lists; the three toggle models
  * compare against it and reset it.
  */
 Date lastClick = new Date();

 /**
  * Builds the choices as an empty first entry, the red items, a dashed divider, then the black
  * items. Example: red [a], black [b] gives "", a, the divider, b. Elements must be Strings or the
  * cast throws.
  */
 public ArrayList getDamageStatusList()
 {
     ArrayList al = new ArrayList();
     al.add("");
     for (int i=0;i<redStatuses.size();i++)
     {
         String x = (String)redStatuses.get(i);
         al.add(x);
     }
     al.add("----------------");
     for (int i=0;i<blackStatuses.size();i++)
     {
         String x = (String)blackStatuses.get(i);
         al.add(x);
     }
                 
     return al;
 }
 
 public int getSeparatorChoice()
 {
     return separatorChoice;
 }
 /**
  * Uses the live field once edit mode has created it, otherwise the stored description.
  */
 public String getDescription()
 {
     if (descriptionField != null)
         return descriptionField.getText();
     else 
         return description;
 }
 /**
  * Returns true at the first selected rating box, false when none is selected or there are no
  * boxes.
  */
 public boolean hasRatingChecked()
 {
     System.out.println("Checking ratings");
     for (int i=0;i<ratingsPanel.ratingBoxes.length;i++)
     {
         if (ratingsPanel.ratingBoxes[i].isSelected())
         {
             System.out.println("Rating is checked " + i);
             return true;
         }
     }
     System.out.println("No ratings checked");
     return false;
 }
 
 /**
  * The title label shows the plain name; fullName changes only if an AreaMenuData ancestor is
  * found.
  */
 public void setPanelName(String newName)
 {
     name = newName;
     titleLabel.setText(name);
     updateFullName();
 }
 
 /**
  * Pairs the title shown on screen with this panel's id.
  */
 public ItemInfo getPanelTitleInfo()
 {
     return new ItemInfo(this.titleLabel.getText(),this.id);
 }

     /**
      * Choices 3 and 5 give line breaks, 4 a line break and bullet before each item; choice 6 and
      * unknown values fall back to a comma.
      */
     public String getSeparatorString()
    {
        if (separatorChoice == 0)
            
            //comma
            return ", ";
        else if (separatorChoice == 1)
            //bullet
            return " " + '\u2022' + " "; 
        else if (separatorChoice == 2)
            //period
            return ". ";
        else if (separatorChoice == 3)
            return "\n";
        else if (separatorChoice == 4)
            //indented bullet
            return "\n" + '\u2022' + " ";
        else if (separatorChoice == 5)
            return "\n\n";
       
        else
            return ", ";

    }
 
 
 /**
  * fullName is refreshed first so the snapshot carries the prefix of the panel's current
  * ancestors.
  */
 public DamagePanelTableInfo getTableInfo()
 {
     updateFullName();
     System.out.println("About to call damagePanelTableInfo, id is currently " + this.id);
     return new DamagePanelTableInfo(damageStatuses,fullName,separatorChoice,getDescription(),this.id);
 }
 
 /**
  * Same refresh as getTableInfo; the red, black and damage Vectors are passed as they are.
  */
 public DamagePanelInfo getPanelInfo()
 {
     updateFullName();
     return new DamagePanelInfo(redStatuses,blackStatuses,damageStatuses,fullName,ratingsPanel.getRatings(),separatorChoice,getDescription(),this.id);
 }
 /**
  * Compares against every registered panel, this one included, so a panel finds its own name
  * taken.
  */
 public static boolean isNameTaken(String fullNameIn)
 {
     for (int i=0;i<panels.size();i++)
     {
         if (((DamagePanel2)panels.get(i)).getFullName().equals(fullNameIn))
         {   System.out.println(((DamagePanel2)panels.get(i)).getFullName() + " equal to " + fullNameIn);
         return true;}
         else
             System.out.println(((DamagePanel2)panels.get(i)).getFullName() + " not equal to " + fullNameIn);
     }
     return false;
 }
 /**
  * Like isNameTaken but skips a match whose id is retainID, so a panel can keep its own name;
  * other panels with that same id are skipped too.
  */
 public static boolean isNameTakenByOther(String fullNameIn,int retainID)
 {
     for (int i=0;i<panels.size();i++)
     {
         if (((DamagePanel2)panels.get(i)).getFullName().equals(fullNameIn))
         {
             if (((DamagePanel2)panels.get(i)).id != retainID)
             {
                 System.out.println(((DamagePanel2)panels.get(i)).getFullName() + " equal to " + fullNameIn);
                 return true;
             }
         }
         else
             System.out.println(((DamagePanel2)panels.get(i)).getFullName() + " not equal to " + fullNameIn);
     }
     return false;
 }
 public String getFullName()
 {
     return fullName;
 }
 /**
  * Does nothing when the name is empty; otherwise fullName becomes the enclosing AreaMenuData's
  * prefix plus the name.
  */
 public void updateFullName()
 {
     if (name.length() > 0)
     {
         // prefix the name with that of the nearest enclosing area menu
         try
         {
             // Tests ancestors two to six levels up, nearest first, and the first AreaMenuData
             // wins. If none of them matches, fullName keeps its previous value.
             if (getParent().getParent() instanceof AreaMenuData)
             {

                 this.fullName = ((AreaMenuData)getParent().getParent()).getNamePrefix() + this.name;

             }
             else if (getParent().getParent().getParent() instanceof AreaMenuData)
             {
                 this.fullName = ((AreaMenuData)this.getParent().getParent().getParent()).getNamePrefix() + this.name;
             }
             else if (getParent().getParent().getParent().getParent() instanceof AreaMenuData)
             {
                 this.fullName = ((AreaMenuData)this.getParent().getParent().getParent().getParent()).getNamePrefix() + this.name;
             }
             else if (getParent().getParent().getParent().getParent().getParent() instanceof AreaMenuData)
             {
                 this.fullName = ((AreaMenuData)this.getParent().getParent().getParent().getParent().getParent()).getNamePrefix() + this.name;
             }
             else if (getParent().getParent().getParent().getParent().getParent().getParent() instanceof AreaMenuData)
             {
                 this.fullName = ((AreaMenuData)this.getParent().getParent().getParent().getParent().getParent().getParent()).getNamePrefix() + this.name;
             }
         }
         catch (ClassCastException cce)
         {
             cce.printStackTrace();
             System.out.println("Exception...");
             System.out.println("GetParent:" + this.getParent().getClass());

             System.out.println("Exception Class:" + this.getParent().getParent().getClass());
         }
         catch (NullPointerException noe)
         {
             System.out.print(this.name + ": ");
             noe.printStackTrace();
             System.out.println("Exception...");
             System.out.println("Set Panel Name to: " + this.fullName);
         }
         System.out.println("Panel Name: " + this.fullName);
     }
     else
        System.out.println("Damage panel has no name!!");
 }
 
 /**
  * Restores the damage list, separator, description and id; the red and black lists and the
  * ratings are untouched.
  */
 public void loadFromTableInfo(DamagePanelTableInfo dtpt)
 {
     damageStatuses = dtpt.getDamageStatusVector();
     damageList.setListData(damageStatuses);
     
     separatorChoice = dtpt.getSeparatorChoice();
     // Updated only if edit mode has built the combo; otherwise setEditMode later seeds it from
     // separatorChoice.
     if (separatorCombo !=null)
     {
         System.out.println("SeparatorComboBox was not null");
         separatorCombo.setSelectedIndex(separatorChoice);
     }
     description = dtpt.getDescription();
     if (descriptionField != null)
     {
         System.out.println("DescriptionField was not null");
         descriptionField.setText(description);
     }
     id = dtpt.getId();
     if (id==0)
     {
         // Post-increment: this panel takes the counter's current value and the counter moves on,
         // so the next unassigned panel gets the following value.
         id = HomeInspectorFrame.nextDamagePanelId++;
     }
 }
 
 
 /**
  * Swaps in a new Vector and points the list at it, since the list reads the Vector it was given.
  */
 public void setDamageStatuses (Vector dStats)
 {
     this.damageStatuses = dStats;
     damageList.setListData(damageStatuses);
 }
 
 /**
  * Restores ratings, separator, description, all three Vectors and the id, re-pointing each JList
  * at its new Vector.
  */
 public void reloadPanel (DamagePanelInfo dpi)
 {
     ratingsPanel.setRatings(dpi.getRatings());
     
     separatorChoice = dpi.getSeparatorChoice();
     if (separatorCombo !=null)
     {
         System.out.println("SeparatorComboBox was not null");
         separatorCombo.setSelectedIndex(separatorChoice);
     }
     description = dpi.getDescription();
     if (descriptionField != null)
     {
         System.out.println("DescriptionField was not null");
         descriptionField.setText(description);
     }
     
     damageStatuses = dpi.getDamageStatusVector();
     
     damageList.setListData(damageStatuses);
     
     redStatuses = dpi.getDamageStatusRedVector();
     
     redList.setListData(redStatuses);
     
     blackStatuses = dpi.getDamageStatusBlackVector();
     
     blackList.setListData(blackStatuses);
     id = dpi.getId();
     if (id==0)
     {
         System.out.println("Damage Panel didn't have an ID during reloadPanel, so adding one");
         id = HomeInspectorFrame.nextDamagePanelId++;
     }
 }

 /**
  * Choices 4 and 5 start with a separator when black is non-empty. Choice 6 starts with a newline
  * when red and black hold more than one item in total, then joins with ", ". Example: choice 6,
  * red empty, black [a, b] gives a newline then "a, b".
  */
 public String getBlackStatusString ()
   {
       String returnMsg = new String("");
       // line-based separators start the list with a separator
       if ((separatorChoice == 4 || separatorChoice == 5) && blackStatuses.size() > 0)
           returnMsg = getSeparatorString();
        //newline in columnMode
       if (separatorChoice == 6 && (blackStatuses.size() + redStatuses.size()) > 1)
           returnMsg = "\n";
       
       // Joins all but the last item with a trailing separator, then appends the last, so nothing
       // follows it. Example: choice 0 and [a, b, c] gives "a, b, c"; choice 4 and [a, b] gives a
       // line break and bullet before each item.
       for (int i=0;i<blackStatuses.size()-1;i++)
       {
           returnMsg += blackStatuses.get(i).toString() + getSeparatorString();
       }
       if (blackStatuses.size() != 0)
        returnMsg += blackStatuses.get(blackStatuses.size()-1).toString();
       return returnMsg;
   }
 /**
  * Choice 6 gives a leading newline when red has two or more items, or exactly one with black
  * items present; a lone red item with no black items gets none.
  */
 public String getRedStatusString ()
   {
       String returnMsg = new String("");
      
       // line-based separators start the list with a separator
       if ((separatorChoice == 4 || separatorChoice == 5) && redStatuses.size() > 0)
           returnMsg = getSeparatorString();
       
       
       // newline in columnMode
       if (separatorChoice == 6 && (redStatuses.size() > 1))
           returnMsg = "\n";
       
       // a single red item followed by black items also starts with a separator
       if ((separatorChoice == 4 || separatorChoice == 5) && redStatuses.size() == 1 && blackStatuses.size() > 0)
           returnMsg = getSeparatorString();
        
       //newline in column mode if single red item and have black items
       if (separatorChoice == 6 && redStatuses.size() == 1 && blackStatuses.size() > 0)
           returnMsg = "\n";
       
       // Same joining as the black list: no separator after the last item, and an empty list gives
       // just the leading part chosen above.
       for (int i=0;i<redStatuses.size()-1;i++)
       {
           returnMsg += redStatuses.get(i).toString() + getSeparatorString();
       }
       if (redStatuses.size() != 0)
        returnMsg += redStatuses.get(redStatuses.size()-1).toString();
       return returnMsg;
   }
   
   /**
    * Puts a bullet before the first item only for choices 1 and 4; later items follow
    * getSeparatorString. Example: choice 1 and [a, b] gives "• a • b"; choice 4 gives "• a", a
    * line break, then "• b".
    */
   public String getRedStatusBulletString ()
   {
       String returnMsg = new String("");
       if ((separatorChoice == 4 || separatorChoice == 1) && redStatuses.size() > 0)
        returnMsg +=   "" + '\u2022' + " ";
       for (int i=0;i<redStatuses.size()-1;i++)
       {
           returnMsg += redStatuses.get(i).toString() + getSeparatorString();
       }
       if (redStatuses.size() != 0)
        returnMsg += redStatuses.get(redStatuses.size()-1).toString();
       return returnMsg;
   }
   
   

 public String getTitle() {
		
		return titleLabel.getText();
	}


	/**
	 * Centres and repaints the title; unlike setPanelName it does not change name or fullName.
	 */
	public void setTitle(String title) {
		titleLabel.setText(title);
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
                titleLabel.repaint();
	}
 
	
    /**
     * Exchanges two elements in place; equal indexes leave the Vector unchanged, and an index out
     * of range throws.
     */
    public void swapElements(int i, int j, Vector v)

   {

           Object o = v.elementAt(i);

           v.set(i, v.elementAt(j));

           v.set(j, o);
    }
    
    /**
     * Off shows the ratings; on shows the list editor in the same holder. Adding a component that
     * already has a parent moves it, so repeated calls never leave two copies.
     */
    public void setEditMode(boolean on)
    {
        if (!on)
        {
            
            if (editPanel != null)
                editPanel.setVisible(false);
            ratingsPanel.setVisible(true);
            if (stackRatingsAbove)
            {
                // With stacking, the ratings sit at the top of a BorderLayout holder; otherwise
                // they go into the holder's current layout.
                ratingsHolder.setLayout(new BorderLayout());
                ratingsHolder.add(this.ratingsPanel,BorderLayout.NORTH);
                
                this.ratingsHolder.setPreferredSize(new Dimension(100,150));
            }
            else
            {    
                ratingsHolder.add(this.ratingsPanel);
                this.ratingsHolder.setPreferredSize(new Dimension(100,150));
            }
        }
        else
        {
            // The editor and all its listeners are built on the first call only; later calls reuse
            // them, so no listener is added twice.
            if (editPanel == null)
        {
            editPanel = new ItemListEditorPanel();
            deleteDamageButton = editPanel.getDeleteButton();
            moveDamageUpButton = editPanel.getMoveUpButton();
            moveDamageDownButton = editPanel.getMoveDownButton();
            sortButton = editPanel.getSortButton();
            addButton = editPanel.getAddButton();
            separatorCombo = editPanel.getSeparatorCombo();
            // Seeds the combo and field from the stored values, which may have come from a loader
            // that ran while no editor existed.
            separatorCombo.setSelectedIndex(separatorChoice);
            descriptionField = editPanel.getDescriptionField();
            if (description != null)
                descriptionField.setText(description);
            
            deleteDamageButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                // Removes from the highest index down so lower indexes stay valid. Example:
                // selection [1, 3] removes 3, then 1.
                int[] selected = damageList.getSelectedIndices();
                for (int i=selected.length-1;i>=0;i--)
                {
                 damageStatuses.removeElementAt(selected[i]);
                }
                damageList.updateUI();
                damageList.clearSelection();

                }
            });

            moveDamageUpButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                int[] selected = damageList.getSelectedIndices();
                // Ascending order lets a block of adjacent rows move up together. Rows already at
                // the top, alone or in a block, are not moved, and the selection follows the moved rows.
                for (int i=0;i<selected.length;i++)
                {
                    // Example: selection [0, 1, 4] leaves 0 and 1, since selected[i] is not above
                    // i, and moves 4 to 3, giving [0, 1, 3].
                    if (selected[i] > i)
                    {
                        swapElements(selected[i],selected[i]-1,damageStatuses);
                        selected[i]=selected[i]-1;
                    }
                }
                damageList.setSelectedIndices(selected);
                damageList.updateUI();
                }
             });
            moveDamageDownButton.addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        int[] selected = damageList.getSelectedIndices();
                        // Descending for the same reason as moving up; rows already at the bottom are not moved.
                        for (int i=selected.length-1;i>=0;i--)
                        {  
                            // selected[i] must be below size minus the count of selected rows
                            // after it. Example: size 5 and [3, 4] stay put; [1, 3] becomes [2,
                            // 4].
                            if (selected[i] < damageStatuses.size()-selected.length+i)
                            {
                            swapElements(selected[i],selected[i]+1,damageStatuses);
                            selected[i]=selected[i]+1;
                            }
                        }
                        damageList.setSelectedIndices(selected);
                        damageList.updateUI();
                        }
                     });

                sortButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
                    Object[] options = {"Yes", "No"};
                 // "No" is the default. The result is the pressed option's index, so "Yes" gives
                 // 0, equal to YES_OPTION; closing gives -1 and nothing is sorted.
                 int n = JOptionPane.showOptionDialog(Main.frame,
                    "Are you SURE you want to sort these comments alphabetically?",
                    "Hold on!",
                    JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE,
                    null,
                    options,
                    options[1]);
                 if (n==JOptionPane.YES_OPTION)
                 {
                    // Copies out as Strings, sorts with the default-locale Collator, and writes
                    // back into the same Vector the list reads. A non-String element throws
                    // ClassCastException here.
                    String[] temp = new String[damageStatuses.size()];
                    for (int i=0;i<damageStatuses.size();i++)
                    temp[i] = (String)damageStatuses.elementAt(i);

                    sortStrings(java.text.Collator.getInstance(),temp);
                    for (int i=0;i<damageStatuses.size();i++)
                    damageStatuses.setElementAt(temp[i],i);  
                    damageList.updateUI();
                    damageList.clearSelection();
                     }

                    }
                });
                
                addButton.addActionListener(new KeyEventRelay(this));
                
                // Keeps separatorChoice equal to the combo's index whenever an item is selected.
                separatorCombo.addActionListener(new ActionListener(){
                        public void actionPerformed(ActionEvent e) { 
                            if (separatorCombo.getSelectedItem() != null)
                                separatorChoice = separatorCombo.getSelectedIndex();
                        }
                    });
        }
        

            // The ratings are hidden rather than removed, so turning edit mode off can show them
            // again.
            ratingsPanel.setVisible(false);
            editPanel.setVisible(true);
            ratingsHolder.add(editPanel, BorderLayout.NORTH);
            
        }
        
    }

    /**
     * For each i, compares s[i] with every later element and swaps when the later one sorts first,
     * so after pass i the smallest remaining string sits at s[i]. Example: [c, a, b] becomes [a,
     * c, b], then [a, b, c]. An empty array passes through the loops unchanged.
     */
    public static void sortStrings(Collator collator, String[] s)
    {
        if(s.length == 1)
            return; // no need to sort a single string

        for(int i=0; i<s.length; i++) // bubble sort
            for(int j=i+1; j<s.length; j++)
                if(collator.compare(s[i], s[j])>0)
                {
                    String tempString = s[i]; // exchange s[i] and s[j]
                    s[i] = s[j];
                    s[j] = tempString;
                }
            }

    public void ancestorAdded(AncestorEvent event) {

   

    // AncestorEvent.getComponent is the component the listener was added to, so c is this panel
    // and the sizes below follow its current size.
    Component c = event.getComponent();
        System.out.println("Damage Panel Selected: " + getTitle() + ", " + this.id);
    System.out.println("AncestorAdded: c="+c.getClass().toString() + "to: " + c.getName());
    addedCount++;
    
    
        // Example: a 1000 by 650 panel gives listsBox 320 by 600, the damage scroller 680 by 600,
        // and red and black 320 by 300 each.
        this.listsBox.setPreferredSize(new Dimension(320,c.getHeight()-50));
        this.damageScroller.setPreferredSize(new Dimension(c.getWidth() - 320,c.getHeight()-50));
        this.damageScroller.setSize(new Dimension(c.getWidth() - 320,c.getHeight()-50));
        this.redScroller.setPreferredSize(new Dimension(320,(c.getHeight()-50)/2));
        this.blackScroller.setPreferredSize(new Dimension(320,(c.getHeight()-50)/2));
        
        // Uses the list height from the last layout. Example: a height of 340 gives 20 visible
        // rows.
        int numVisibleInLeftColumn = damageList.getHeight()/17;
        damageList.setVisibleRowCount(numVisibleInLeftColumn);
        // A column setting of 0 chooses by count: more items than visible rows gives two
        // half-width columns, otherwise one full-width column.
        if (HomeInspectorFrame.templateInfo.getDamagePanelDefaultNumColumns() == 0)
           
        {
            if (damageList.getModel().getSize() > numVisibleInLeftColumn )
            {
                //more items than will fit in left column. fill both sides
                damageList.setFixedCellWidth(damageList.getWidth()/2);
                System.out.println("New Fixed Cell Width When Lots of Items: " + damageList.getWidth());
            }
            else
            {
                //not enough items to fill left. just fill left
               damageList.setFixedCellWidth(damageList.getWidth());
               System.out.println("New Fixed Cell Width When Few Items: " + damageList.getWidth());
           }
        }
        else
        {
            System.out.println("Size of DamageListScroller " + damageScroller.getWidth());
            System.out.println("Before List Width: " + damageList.getWidth());
            // Example: a 680-pixel scroller with 2 configured columns gives 340-pixel cells; with
            // VERTICAL_WRAP that many columns fit across.
            damageList.setFixedCellWidth(damageScroller.getWidth()/HomeInspectorFrame.templateInfo.damagePanelDefaultNumColumns);
            System.out.println("After List Width: " + damageList.getWidth());
            System.out.println("Fixed Cell Width: " + damageList.getFixedCellWidth());
        }
        
        // Photo layout 2 puts photos in the card panel behind the toggle, 1 puts them on the east
        // side, and 0 shows none. Each show starts on the red/black lists, matching the toggle text.
        this.photoToggle.setSelected(false);
        ((CardLayout) cardPanel.getLayout()).show(cardPanel,"ListsBox");
        if (HomeInspectorFrame.templateInfo.getPhotoReportLayout() == 2) {
            this.photoToggle.setText("<html><body><center>Show<br />Photos</center></body></html>");
            this.photoToggle.setVisible(true);
        }
        else
            this.photoToggle.setVisible(false);
        
        if (HomeInspectorFrame.templateInfo.getPhotoReportLayout() > 0) {
            
                // Photos are looked up by this panel's id and loaded from Main.tempDirectory, each
                // with its description.
                ArrayList al = PhotoPanel.findPhotos(this.id);
                Image[] images = new Image[al.size()];
                System.out.println("Number of Photos to Add to Damage Panel: " + al.size());
                for (int i=0;i<al.size();i++) {
                    String filename = Main.tempDirectory + "/" + ((PhotoInfo)(al.get(i))).getFileName();
                    String description = ((PhotoInfo)(al.get(i))).getPhotoDescription();
                    images[i] = new ImageIcon(filename,description).getImage();
                }
                DragPictureDemo pictureHolder = new DragPictureDemo(images);
                pictureHolder.setVisible(true);
                    JPanel picPanel = new JPanel(new BorderLayout());
                    picPanel.add(pictureHolder,BorderLayout.NORTH);

                    // The old scroller is removed from both possible parents; Container.remove
                    // does nothing for a component it does not hold, so only its real parent
                    // changes.
                    if (photoScroller != null)
                    {
                        remove(photoScroller);
                        cardPanel.remove(photoScroller);
                    }
                        photoScroller = new JScrollPane (picPanel,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                        // Layout 1 puts photos on the east side; layout 2 puts them in the card
                        // panel under "PicturePanel", the name the toggle shows.
                        if (HomeInspectorFrame.templateInfo.getPhotoReportLayout() == 1)
                            add(photoScroller, BorderLayout.EAST);
                        else
                            cardPanel.add(photoScroller,"PicturePanel");
                        
                        photoScroller.revalidate();
                        photoScroller.repaint();
                
        }
        else
        {
            // Layout 0 removes any photo scroller left from an earlier show.
            if (photoScroller != null)
            {
                remove(photoScroller);
                cardPanel.remove(photoScroller);
            }
        }
        
            
        listsBox.revalidate();
        listsBox.repaint();
}

    public void ancestorMoved (AncestorEvent event)
    {
    System.out.println("Ancestor Moved");
    }

        /**
         * Static, so it always gives the class-wide default name in upper case, whatever this
         * panel is called.
         */
        public static String getUpperTitle()
        {
            return defaultName.toUpperCase();

        }

    
    
    @Override
    public void ancestorRemoved(AncestorEvent ae) {
    }

    /**
     * The separator is set after the chained constructor, so the template default replaces the
     * starting value of 0.
     */
    public DamagePanel2 (String title, boolean stackRatings, int idIn)
    {
        this(title,stackRatings);
        id = idIn;
        //set our default separator here!
        separatorChoice = HomeInspectorFrame.templateInfo.getDamagePanelDefaultSeparator();
    }

    /**
     * Always stacks ratings above and keeps the given id, separator and description; an id of 0 is
     * left for the loaders to replace.
     */
    public DamagePanel2(String title, String description, int separator, int existingID) {
        this(title,true);
        this.id = existingID;
        this.description = description;
        this.separatorChoice = separator;

    }
     
   
    
    /**
     * Order matters: the JLists are built over the Vectors before the listeners that read them,
     * setEditMode(false) fills ratingsHolder before it joins westPanel, and listsBox enters
     * cardPanel under "ListsBox", the name shown by the toggle and by ancestorAdded.
     */
    public DamagePanel2 (String title, boolean stackRatings)
    {
        
        setTitle(title);
        
        // Registered before the rest of construction, so the panel is findable at once; id is
        // still 0 here.
        this.panels.add(this);
        
        this.setMinimumSize(new Dimension(0,150));
        name = title;
        addAncestorListener(this);
        this.stackRatingsAbove = stackRatings;
        setLayout(new BorderLayout());
       
        add(titleLabel,BorderLayout.NORTH);
    
    addRedButton = toolbarButtons.getAddRedButton();
    addBlackButton = toolbarButtons.getAddBlackButton();
    removeSelectedButton = toolbarButtons.getRemoveSelectedButton();
    photoToggle = toolbarButtons.getPhotoToggle();
    damageList = new JList(damageStatuses);
    blackList = new JList(blackStatuses);
    redList = new JList(redStatuses);
    
    ListTransferHandler damageListTransferHandler = new ListTransferHandler(this);

    damageList.setTransferHandler(damageListTransferHandler);
            
    redList.setForeground(Color.red);
        addRedButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Appends the selected damage rows to red in index order; duplicates are allowed,
                // and the damage selection is then cleared.
                redStatuses.addAll(Arrays.asList(damageList.getSelectedValues()));
                damageList.clearSelection();
             redList.updateUI();
            }
        });

    addBlackButton.addActionListener(new ActionListener(){

       public void actionPerformed(ActionEvent e) {
            // Same as the red button, but into the black list.
            blackStatuses.addAll(Arrays.asList(damageList.getSelectedValues()));
            damageList.clearSelection();
           blackList.updateUI();
          }});
      removeSelectedButton.addActionListener(new ActionListener(){

       public void actionPerformed(ActionEvent e) {
           // Removes the selected rows of both lists, each from the highest index down so lower
           // indexes stay valid.
           int[] selected = blackList.getSelectedIndices();
           
           for (int i=selected.length-1;i>=0;i--)
           {
              blackStatuses.removeElementAt(selected[i]); 
           }
           
           blackList.clearSelection();
           blackList.updateUI();
           
           //now remove red
         selected = redList.getSelectedIndices();
           
           for (int i=selected.length-1;i>=0;i--)
           {
              redStatuses.removeElementAt(selected[i]); 
           }
           
           redList.clearSelection();
           redList.updateUI();
           

          }});
     DamageListMouseListener damageListListener = new DamageListMouseListener(this);
                damageList.addMouseListener(damageListListener);
     
      // clicking a row toggles it, ignoring repeats within 10 ms
      damageList.setSelectionModel(new DefaultListSelectionModel() {
                
            public void setLeadSelectionIndex(int i) {
                System.out.println("setLeadSelectionIndex");
                super.setLeadSelectionIndex(i);
            }
                
            // Only index0 decides: the whole range index0 to index1 is removed if index0 is
            // selected, otherwise added. lastClick is reset even when the change is skipped.
            public void setSelectionInterval(int index0, int index1) {
                if (isSelectedIndex(index0)) {
                    System.out.println("index0: setSelectionInterval " + index0 + " to " + index1);
                    Date dt = new Date();
                    long timeSinceLastClick = dt.getTime() - lastClick.getTime();
                    System.out.println("Time since last click: " + timeSinceLastClick);
                    lastClick = new Date();
                    if (timeSinceLastClick > 10)
                    {
                        super.removeSelectionInterval(index0, index1);
                    }
                }
                else {
                    System.out.println("index1: setSelectionInterval " + index0 + " to " + index1);
                    Date dt = new Date();
                    long timeSinceLastClick = dt.getTime() - lastClick.getTime();
                    
                    System.out.println("Time since last click: " + timeSinceLastClick);
                    lastClick = new Date();
                    if (timeSinceLastClick > 10)
                    super.addSelectionInterval(index0,index1);
                }
            }
        });
      
      
               damageList.addMouseMotionListener(new MouseMotionAdapter() {

                public void mouseMoved(MouseEvent e) {
                    //get the item that the cursor is currently hovering over
                    int index = damageList.locationToIndex(e.getPoint());
                    
                    // Only texts over 50 characters get a tooltip; -1 from locationToIndex on an
                    // empty list skips the lookup, and short rows set empty tooltip text.
                    if (index >= 0 && damageStatuses.get(index).toString().length() > 50)
                    {
                      String tooltip = wrapLongText(damageStatuses.get(index).toString());
                      
                      //show the full text as the tooltip
                      damageList.setToolTipText(tooltip);
                      super.mouseMoved(e);
                    }
                    else
                    {
                        
                        damageList.setToolTipText("");
                        
                    }
                }
              
      });
               
               
               // Same tooltip rule as the damage list, for red rows.
               redList.addMouseMotionListener(new MouseMotionAdapter() {

                public void mouseMoved(MouseEvent e) {
                    //get the item that the cursor is currently hovering over
                    int index = redList.locationToIndex(e.getPoint());
                    
                    if (index >= 0 && redStatuses.get(index).toString().length() > 50)
                    {
                      String tooltip = wrapLongText(redStatuses.get(index).toString());
                      
                      //show the full text as the tooltip
                      redList.setToolTipText(tooltip);
                      super.mouseMoved(e);
                    }
                    else
                    {
                        
                        redList.setToolTipText("");
                        
                    }
                }
              
      });
      
               // Same tooltip rule, for black rows.
               blackList.addMouseMotionListener(new MouseMotionAdapter() {

                public void mouseMoved(MouseEvent e) {
                    //get the item that the cursor is currently hovering over
                    int index = blackList.locationToIndex(e.getPoint());
                    
                    if (index >= 0 && blackStatuses.get(index).toString().length() > 50)
                    {
                      String tooltip = wrapLongText(blackStatuses.get(index).toString());
                      
                      //show the full text as the tooltip
                      blackList.setToolTipText(tooltip);
                      super.mouseMoved(e);
                    }
                    else
                    {
                        
                        blackList.setToolTipText("");
                        
                    }
                }
              
      });
      
      
      RedListMouseListener redListListener = new RedListMouseListener(this);
                redList.addMouseListener(redListListener);
      
     // Same toggle as the damage list. All three models read and reset the one lastClick, so a
     // click in one list within 10 ms of a click in another is ignored.
     redList.setSelectionModel(new DefaultListSelectionModel() {
                
            public void setLeadSelectionIndex(int i) {
                System.out.println("setLeadSelectionIndex");
                super.setLeadSelectionIndex(i);
            }
                
            public void setSelectionInterval(int index0, int index1) {
                if (isSelectedIndex(index0)) {
                    System.out.println("index0: setSelectionInterval " + index0 + " to " + index1);
                    Date dt = new Date();
                    long timeSinceLastClick = dt.getTime() - lastClick.getTime();
                    System.out.println("Time since last click: " + timeSinceLastClick);
                    lastClick = new Date();
                    if (timeSinceLastClick > 10)
                    {
                        super.removeSelectionInterval(index0, index1);
                    }
                }
                else {
                    System.out.println("index1: setSelectionInterval " + index0 + " to " + index1);
                    Date dt = new Date();
                    long timeSinceLastClick = dt.getTime() - lastClick.getTime();
                    
                    System.out.println("Time since last click: " + timeSinceLastClick);
                    lastClick = new Date();
                    if (timeSinceLastClick > 10)
                    super.addSelectionInterval(index0,index1);
                }
            }
        });
      
      BlackListMouseListener blackListListener = new BlackListMouseListener(this);
                blackList.addMouseListener(blackListListener);
                // Same shared-clock toggle for the black list.
                blackList.setSelectionModel(new DefaultListSelectionModel() {
                
                public void setLeadSelectionIndex(int i) {
                    System.out.println("setLeadSelectionIndex");
                    super.setLeadSelectionIndex(i);
                }

                public void setSelectionInterval(int index0, int index1) {
                if (isSelectedIndex(index0)) {
                    System.out.println("index0: setSelectionInterval " + index0 + " to " + index1);
                    Date dt = new Date();
                    long timeSinceLastClick = dt.getTime() - lastClick.getTime();
                    System.out.println("Time since last click: " + timeSinceLastClick);
                    lastClick = new Date();
                    if (timeSinceLastClick > 10)
                    {
                        super.removeSelectionInterval(index0, index1);
                    }
                }
                else {
                    System.out.println("index1: setSelectionInterval " + index0 + " to " + index1);
                    Date dt = new Date();
                    long timeSinceLastClick = dt.getTime() - lastClick.getTime();
                    
                    System.out.println("Time since last click: " + timeSinceLastClick);
                    lastClick = new Date();
                    if (timeSinceLastClick > 10)
                    super.addSelectionInterval(index0,index1);
                }
            }
                });
     
     int len = damageList.getModel().getSize();

    // Red and black cells are 300 pixels wide, inside the 320-pixel column ancestorAdded gives
    // listsBox.
    blackList.setFixedCellWidth (300);
    redList.setFixedCellWidth (300);
    
    // Vertical wrap fills a column top to bottom before starting the next; ancestorAdded sets the
    // row count and cell width that decide how many columns show.
    damageList.setLayoutOrientation(JList.VERTICAL_WRAP);
    
    damageScroller = new JScrollPane(damageList);
    blackScroller = new JScrollPane(blackList);
    redScroller = new JScrollPane(redList);
    
    Box buttonBox = new Box(BoxLayout.X_AXIS);
    
        westPanel.setLayout(new BorderLayout());
        
        
        
        // Must run before ratingsHolder is added below, so the holder already contains the
        // ratings.
        setEditMode(false);
        
        westPanel.setName("West Panel");
    
    westPanel.add(ratingsHolder,BorderLayout.WEST);
    
    westPanel.add(damageScroller, BorderLayout.CENTER);
    buttonBox.add(westPanel);
    
    buttonBox.add (toolbarButtons);
    
    buttonBox.setName("Damage Panel");
    
        moveRedUpButton = new JButton ("" + '\u2191');
        moveRedDownButton = new JButton ("" + '\u2193');
        moveRedUpButton.setMaximumSize(new Dimension(40,60));
        moveRedUpButton.setMinimumSize(new Dimension(40,30));
        moveRedUpButton.setPreferredSize(new Dimension(40,30));
        
        moveRedDownButton.setMinimumSize(new Dimension(40,30));
        moveRedDownButton.setMaximumSize(new Dimension(40,60));
        moveRedDownButton.setPreferredSize(new Dimension(40,30));
        moveRedUpButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                int[] selected = redList.getSelectedIndices();
                // Same move-up rule as the damage list: rows at the top, alone or in a block,
                // stay, and the selection follows the moved rows.
                for (int i=0;i<selected.length;i++)
                {
                    if (selected[i] > i)
                    {
                        swapElements(selected[i],selected[i]-1,redStatuses);
                        selected[i]=selected[i]-1;
                    }
                }
                redList.setSelectedIndices(selected);
                redList.updateUI();
                }
             });
         moveRedDownButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                int[] selected = redList.getSelectedIndices();
                // Same move-down rule: a row moves only if it is below size minus the count of
                // selected rows after it.
                for (int i=selected.length-1;i>=0;i--)
                {  
                    if (selected[i] < redStatuses.size()-selected.length+i)
                    {
                    swapElements(selected[i],selected[i]+1,redStatuses);
                    selected[i]=selected[i]+1;
                    }
                }
                redList.setSelectedIndices(selected);
                redList.updateUI();
                }
             });
         Box moveRedBox = new  Box(BoxLayout.Y_AXIS);
                    moveRedBox.add(Box.createVerticalGlue());
                    moveRedBox.add(moveRedUpButton);
                    moveRedBox.add(moveRedDownButton);
                    moveRedBox.add(Box.createVerticalGlue());
          moveBlackUpButton = new JButton ("" + '\u2191');
          moveBlackDownButton = new JButton ("" + '\u2193');
          
        moveBlackUpButton.setPreferredSize(new Dimension(40,30));
        moveBlackDownButton.setPreferredSize(new Dimension(40,30));
         moveBlackUpButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                int[] selected = blackList.getSelectedIndices();
                // Black move-up, same rule as red.
                for (int i=0;i<selected.length;i++)
                {
                    if (selected[i] > i)
                    {
                        swapElements(selected[i],selected[i]-1,blackStatuses);
                        selected[i]=selected[i]-1;
                    }
                }
                blackList.setSelectedIndices(selected);
                blackList.updateUI();
                }
             });
         moveBlackDownButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                int[] selected = blackList.getSelectedIndices();
                // Black move-down, same rule as red.
                for (int i=selected.length-1;i>=0;i--)
                {  
                    if (selected[i] < blackStatuses.size()-selected.length+i)
                    {
                    swapElements(selected[i],selected[i]+1,blackStatuses);
                    selected[i]=selected[i]+1;
                    }
                }
                blackList.setSelectedIndices(selected);
                blackList.updateUI();
                }
             });
    
                
                  
           // Shows photos or the lists, then sets the label to offer the other view; ancestorAdded
           // resets it to the lists on every show.
           photoToggle.addActionListener(new ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                      CardLayout card = (CardLayout) cardPanel.getLayout();
                      
                      if (photoToggle.isSelected()) {
                    card.show(cardPanel,"PicturePanel");
                    photoToggle.setText("<html><body><center>Show<br />Red/Black</center></body></html>");
                    photoToggle.validate();
                      }
                    else {
                    card.show(cardPanel,"ListsBox");
                    photoToggle.setText("<html><body><center>Show<br />Photos</center></body></html>");
                    photoToggle.validate();
                }
                  }
               });
          
          Box moveBlackBox = new  Box(BoxLayout.Y_AXIS);
          moveBlackUpButton.setMaximumSize(new Dimension(40,60));
          moveBlackUpButton.setMinimumSize(new Dimension(40,30));
          moveBlackDownButton.setMinimumSize(new Dimension(40,30));
          moveBlackDownButton.setMaximumSize(new Dimension(40,60));
                    moveBlackBox.add(Box.createVerticalGlue());
                    moveBlackBox.add(moveBlackUpButton);
                    moveBlackBox.add(moveBlackDownButton);
                    moveBlackBox.add(Box.createVerticalGlue());
          
         JPanel redListPanel = new JPanel(new BorderLayout());
         redListPanel.add(redScroller,BorderLayout.CENTER);
         redListPanel.add(moveRedBox,BorderLayout.EAST);
         
         JPanel blackListPanel = new JPanel(new BorderLayout());
         blackListPanel.add(blackScroller,BorderLayout.CENTER);
         blackListPanel.add(moveBlackBox, BorderLayout.EAST);
         
         
         listsBox = new Box(BoxLayout.Y_AXIS);
         listsBox.add(blackListPanel);
         listsBox.add(redListPanel);
         
         // The card name here must match the one passed to show in the toggle and in
         // ancestorAdded.
         cardPanel.add(listsBox,"ListsBox");
         CardLayout cl = (CardLayout) cardPanel.getLayout();
        
         cl.show(cardPanel,"ListsBox");
    buttonBox.add(cardPanel, BorderLayout.EAST);

    add(buttonBox, BorderLayout.CENTER);
    
    setVisible(true);
    validate();
    }
    
    
    /**
     * At each nonzero multiple of 150 it copies characters up to the first space and turns that
     * space into a line break. Example: in a 400-character text whose first space from 150 on is
     * at 163, the break goes there and copying resumes at 164. A scan that runs past 300 skips
     * that break point; the next is 450.
     */
    public static String wrapLongText (String longText)
    {
        String returnString = new String("");
        char[] singleChars = new char[longText.length()];
        longText.getChars(0,singleChars.length,singleChars,0);

        int startPos = 0;
        while (startPos < singleChars.length)
        {
            // every 150 characters, break the line at the next space
            if ((startPos % 150) == 0 && startPos != 0)
            {
                // The do-while also stops at the end of the text, so a long run with no space gets
                // no break.
                boolean endSpaceNeeded = true;
                do
                {
                    char ch = singleChars[startPos];
                    if (ch == ' ')
                    {
                        endSpaceNeeded = false;
                        returnString += "<br>";
                    }
                    else
                    returnString += ch;

                    startPos++;
                }
                while ((endSpaceNeeded == true) && (startPos < singleChars.length));

            }
            else
            {
                returnString += singleChars[startPos];
                startPos++;
            }
        }
        // The html wrapper makes Swing render the text as HTML, so the inserted breaks show as
        // line breaks.
        returnString = "<html>" + returnString + "</html>";
        return returnString;
    }

    /**
     * Keeps insertComboboxes in step with deletions in the comment editor. A single Delete or
     * Backspace drops the combo at, or just left of, the caret. Deleting a selection drops every
     * combo whose offset lies inside it; the end offset itself is not deleted.
     */
    void onComboKeyPressed (KeyEvent e)
    {

        JTextPane tempTextPane;
            // The source must be the text pane; any other source throws ClassCastException here,
            // outside the try blocks. The event is never consumed, so the pane still deletes the
            // text itself.
            tempTextPane = (JTextPane)e.getSource();
            if (tempTextPane.getSelectionStart() == tempTextPane.getSelectionEnd())
            {
                //no range of text was selected, just one cursor point
                //get the cursor position to see what we need to delete
                
                if (e.getKeyCode() == KeyEvent.VK_DELETE)
                {
                    try
                    {
                    // Finds what is drawn at the caret: modelToView gives the caret's rectangle,
                    // and one pixel below its top lands on a combo just right of it. The hit must
                    // be a container whose first child is the combo; any other hit, or none,
                    // throws and is only logged.
                    Component tempComponent =
                            tempTextPane.getComponentAt((int)tempTextPane.modelToView(tempTextPane.getCaretPosition()).getX(),(int)tempTextPane.modelToView(tempTextPane.getCaretPosition()).getY()+1);
                    if (((Container)tempComponent).getComponent(0) instanceof InsertComboBox)
                    {

                        InsertComboBox tempCombo = ((InsertComboBox)((Container)tempComponent).getComponent(0));
                        insertComboboxes.remove(tempCombo);
                    }
                    }
                    catch (Exception ex)
                    {
                    System.out.println("Component other than JComboBox was found");
                    }
                }
                if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
                {
                    try
                    {

                    // Backspace probes 5 pixels left of the caret, where a combo just before the
                    // caret would be drawn.
                    Component tempComponent =
                            tempTextPane.getComponentAt((int)tempTextPane.modelToView(tempTextPane.getCaretPosition()).getX()-5,(int)tempTextPane.modelToView(tempTextPane.getCaretPosition()).getY()+1);
                    if (((Container)tempComponent).getComponent(0) instanceof InsertComboBox)
                    {
                        InsertComboBox tempCombo = ((InsertComboBox)((Container)tempComponent).getComponent(0));
                        insertComboboxes.remove(tempCombo);
                    }
                    }
                    catch (Exception ex)
                    {
                        System.out.println("Component other than JComboBox was found");
                    }
                }
            }
            else
            {
                System.out.println("A range of was selected from " + tempTextPane.getSelectionStart() + "to " + tempTextPane.getSelectionEnd());

                if (e.getKeyCode() == KeyEvent.VK_DELETE || e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
                {
                    System.out.println("Trying to delete a range ");
                    //loop thru our inserts and drop any that lie within the selected range
                    int currentIndex = 0;
                    // Removing shifts later entries down, so the index grows only when nothing is
                    // removed. Example: offsets [2, 5, 9] with a selection from 4 to 9 leave [2,
                    // 9].
                    while (currentIndex < insertComboboxes.size())
                    {
                        Position checkPosition = ((InsertComboBox)insertComboboxes.get(currentIndex)).getPosition();
                        System.out.println("Looking at Position: " + checkPosition.getOffset());
                        if (tempTextPane.getSelectionStart() <= checkPosition.getOffset() && checkPosition.getOffset() < tempTextPane.getSelectionEnd())
                        {
                            
                            System.out.println("ComboBox at " + checkPosition.getOffset() + " is within the range to be deleted");
                            insertComboboxes.remove(currentIndex);
                            //this currentIndex now points to the next object
                        }
                        else //combo is not within the range on text to be deleted, so increment currentIndex
                            currentIndex++;
                    }
                }


            }
    }
}
