/*
 * Base panel for the steps of a page wizard: it owns the Cancel, Back, Next and Finish row, the
 * name fields the steps fill, and the logic that validates those names and then adds a new page or
 * renames the panels of the page being edited. Subclasses attach the focus listeners here to their
 * fields, which copy text into the shared names. One listener dispatches every button click by
 * label. Menu number, page model, layout type, panel type and card layout are static, shared by
 * every WizardPanel, and must be set before Finish or Update.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * A null panel name means the current layout has no such panel and is skipped by validation and
 * saving; an empty string means the panel exists but has not been named yet.
 */
public class WizardPanel extends javax.swing.JPanel
{
        String title="";

        JButton cancelButton, backButton, nextButton, finishButton;

        Box buttonBox;
        public JPanel buttonPanel;
        String pendingText = "";
        /**
         * Static, so the value any instance gives setPanelType is the card that every panel's Next
         * button shows.
         */
        static String panelType = "";

        /**creates a new WizardPanel
         * 
         */
        public WizardPanel (){
                
                buttonPanel = new JPanel();
                this.buttonBox = new Box(BoxLayout.X_AXIS);
                this.cancelButton = new JButton("Cancel");
                this.backButton = new JButton("Back");
                this.nextButton = new JButton("Next");
                this.finishButton = new JButton("Finish");
                
                                                           
                this.setAlignmentX(Component.RIGHT_ALIGNMENT);
                buttonPanel.setAlignmentX(Component.RIGHT_ALIGNMENT);
                // the layout is created but never set on the button panel
                new BoxLayout(buttonPanel, BoxLayout.X_AXIS);
                cancelButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
                backButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
                nextButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
                finishButton.setAlignmentX(Component.RIGHT_ALIGNMENT);

                cancelButton.setVerticalTextPosition(SwingConstants.CENTER);
                backButton.setVerticalTextPosition(SwingConstants.CENTER);
                nextButton.setVerticalTextPosition(SwingConstants.CENTER);
                finishButton.setVerticalTextPosition(SwingConstants.CENTER);
                // The buttons go into buttonPanel, left to right in this order, under the JPanel's
                // default FlowLayout.
                buttonPanel.add(cancelButton);
                buttonPanel.add(backButton);
                buttonPanel.add(nextButton);
                buttonPanel.add(finishButton);
                buttonBox.setAlignmentY(Component.BOTTOM_ALIGNMENT);
                // all buttons share one listener
                cancelButton.addActionListener(buttonListener);
                backButton.addActionListener(buttonListener);
                nextButton.addActionListener(buttonListener);
                finishButton.addActionListener(buttonListener);

                setLayout(new BorderLayout()); // gives WizardPanel a BorderLayout
                
                // 400 by 500 is the base size; NewPagePanel and addNameRows shrink it to 400 by
                // 300.
                setPreferredSize(new Dimension(400, 500));
                setMinimumSize(new Dimension(400, 500));
                setMaximumSize(new Dimension(400, 500));
                

                // Subclasses put their form in CENTER and instructions in NORTH; PAGE_END holds
                // the buttons.
                this.add(buttonPanel, BorderLayout.PAGE_END);

        }

    /**
     * Index handed to AreaMenuData.getMenu by canFinish, canUpdate and savePage; that menu's name
     * prefixes every name checked for uniqueness.
     */
    static int menuNumber; //to be set when page is created
    String tabName="";//cntains the name of the tab the pageis built on

    String damagePanel1Name="";//contains the name of the damage panel
    String damagePanel2Name="";//contains the name of a second damage panel

    String selectionPanel1Name="";//contains the name of a page's selection panel
    String selectionPanel2Name="";//contains the name of a second selection panel

    /**
     * canUpdate reads the ids of the edited page's panels from here, so it must be set through
     * setPageModel before an Update click with non-empty names.
     */
    static PageModel pageModel;//to be set if editing menu
    int pageIndex=0;
    int tabIndex=0;

    /**
     * One CardLayout shared by all wizard panels, so Next and Back can switch cards in whichever
     * container uses it.
     */
    static CardLayout cardLayout = new CardLayout();

    /**
     * Set by canFinish or canUpdate when a uniqueness check fails; the button listener then skips
     * the generic fill-out-all-fields dialog, since a specific one was already shown.
     */
    boolean nameInUse=false;//used for checking whether a name has already been used

    //used for reference so that WizardPanels can be aware of what layout they are using
    static String layoutType="";

    //flag for the update state
    static boolean updating=false;

        /**
         * The arguments map to cancel, back, next and finish in that order; revalidate and repaint
         * make the new states show at once.
         */
        void setButtonsEnabled(boolean cancel,boolean back,boolean next,boolean finish){

            //sets the enabled state of all wizard buttons and repaints
            this.cancelButton.setEnabled(cancel);
            this.backButton.setEnabled(back);
            this.nextButton.setEnabled(next);
            this.finishButton.setEnabled(finish);

            this.buttonPanel.revalidate();
            this.buttonPanel.repaint();

        }

        /**
         * Stores the title of this wizard page
         * @param title to be stored
         */
        void setTitle(String title)
        {
                this.title = title;

        }

        /**
         *  Used for naming the new panel (according to type)
         * @param name of the panel
         */
        void setPanelType(String name){
            System.out.println("panel type: "+name);
            // Assigns the static field through this, so the change is seen by every WizardPanel.
            this.panelType=name;
        }

        void setMenuNumber(int num){
            // Also static: the menu number set by any panel applies to all of them.
            this.menuNumber=num;
        }

        JButton getCancelButton()
        {
                return cancelButton;
        }

        public JButton getBackButton()
        {
                return backButton;
        }

        public JButton getNextButton() {
            return nextButton;
        }

        public JButton getFinishButton() {
            return finishButton;
        }

        /**
         * Dispatches on the clicked button's text rather than on the source object, so relabelling
         * a button changes what it does; every branch reads the names captured by the focus
         * listeners, not the fields themselves.
         */
        ActionListener buttonListener=new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The constructor registers this listener only on the four JButtons, so the cast
                // holds for those sources.
                String btnName=((JButton)(e.getSource())).getText();
                
                System.out.println("Damage1: "+damagePanel1Name);
                System.out.println("Damage2: "+damagePanel2Name);
                System.out.println("Selection 1: "+selectionPanel1Name);
                System.out.println("Selection 2: "+selectionPanel2Name);
                
                
               
                // Editing an existing page: for each known layout, canUpdate validates the names,
                // then each named panel is renamed on its displayed component and on the page, the
                // tab title at tabIndex is set, and the editor closes. With no current page or an
                // unrecognised layoutType nothing changes, but updating is still reset.
                if(btnName.equals("Update")){
                        updating=true;
                    System.out.println("Button name eqals update!");
                    //to update model
                    if(PageEditor.currentPage!=null){ //checks if editor is available
                        
                        //1st: check if page is 1DP
                        if(layoutType.equals("1DP")){
                      
                            if(canUpdate()){
                                
                            System.out.println("Updating 1DP");
                           
                            // The displayed panel and the page's stored name are updated by
                            // separate calls, so both are needed to keep the view and the page in
                            // step.
                            PageEditor.currentPage.getDamagePanel(0).setPanelName(damagePanel1Name); //sets the name on the displayed damage panel
                            PageEditor.currentPage.setDamagePanelName(0, damagePanel1Name); //sets the damage panel name on the page as well
                            PageEditor.currentPage.setTabName(tabName);
                            // tabIndex must be the index of this page's tab in
                            // PageEditor.tabbedPane, as given to the prefilling constructor.
                            PageEditor.tabbedPane.setTitleAt(tabIndex, tabName);
                            PageEditor.close();
                           
                            
                            }else{ //checks if name was in use
                                // When a name clash was found, canUpdate already showed its own
                                // dialog, so this one only covers empty fields.
                                if(!nameInUse){
                                JOptionPane.showMessageDialog(null, "You must fill out all fields before clicking finish!", "Hold on a second!", JOptionPane.ERROR_MESSAGE);}
                            }
                            
                        }else if(layoutType.equals("2DP")){
                            // With both damage names non-empty, canUpdate reads pageModel's damage
                            // panels 0 and 1, so the model must hold two.
                            if(canUpdate()){
                            
                            System.out.println("Updating 2DP");                            
                            //save to the display and to model
                            PageEditor.currentPage.getDamagePanel(0).setPanelName(damagePanel1Name);
                            PageEditor.currentPage.getDamagePanel(1).setPanelName(damagePanel2Name);

                            PageEditor.currentPage.setDamagePanelName(0,damagePanel1Name);
                            PageEditor.currentPage.setDamagePanelName(1,damagePanel2Name);
                            PageEditor.currentPage.setTabName(tabName);
                            PageEditor.tabbedPane.setTitleAt(tabIndex, tabName);
                                                        
                            PageEditor.close();

                           
                            
                            }else{
                                if(!nameInUse){
                                JOptionPane.showMessageDialog(null, "You must fill out all fields before clicking finish!", "Hold on a second!", JOptionPane.ERROR_MESSAGE);}
                            }
                            
                            
                            
                        }else if(layoutType.equals("1DP1SP")){
                            if(canUpdate()){
                                System.out.println("Updating 1DP1SP");                               
                                
                                PageEditor.currentPage.getDamagePanel(0).setPanelName(damagePanel1Name);
                                PageEditor.currentPage.setDamagePanelName(0, damagePanel1Name);

                                PageEditor.currentPage.getSelectionPanel(0).setPanelName(selectionPanel1Name);
                                PageEditor.currentPage.setSelectionPanelName(0, selectionPanel1Name);
                                PageEditor.currentPage.setTabName(tabName);
                                PageEditor.tabbedPane.setTitleAt(tabIndex, tabName);
                                PageEditor.close();
                           
                            }else{
                                if(!nameInUse){
                                    JOptionPane.showMessageDialog(null, "You must fill out all fields before clicking finish!", "Hold on a second!", JOptionPane.ERROR_MESSAGE);}
                            } 
                            
                        }else if(layoutType.equals("1DP2SP")){
                            if(canUpdate()){
                                System.out.println("Updating 1DP2SP");                               
                                
                                PageEditor.currentPage.getDamagePanel(0).setPanelName(damagePanel1Name);
                                PageEditor.currentPage.setDamagePanelName(0, damagePanel1Name);

                                PageEditor.currentPage.getSelectionPanel(0).setPanelName(selectionPanel1Name);
                                PageEditor.currentPage.setSelectionPanelName(0, selectionPanel1Name);

                                PageEditor.currentPage.getSelectionPanel(1).setPanelName(selectionPanel2Name);
                                PageEditor.currentPage.setSelectionPanelName(1, selectionPanel2Name);
                                
                                
                                PageEditor.currentPage.setTabName(tabName);
                                PageEditor.tabbedPane.setTitleAt(tabIndex, tabName);
                                PageEditor.close();

                            }else{
                                if(!nameInUse){
                                    JOptionPane.showMessageDialog(null, "You must fill out all fields before clicking finish!", "Hold on a second!", JOptionPane.ERROR_MESSAGE);}
                            }

                        }else if(layoutType.equals("1SP")){
                            // Pages with only selection panels leave the damage names untouched.
                            if(canUpdate()){
                            PageEditor.currentPage.getSelectionPanel(0).setPanelName(selectionPanel1Name);
                            PageEditor.currentPage.setSelectionPanelName(0, selectionPanel1Name);
                            PageEditor.currentPage.setTabName(tabName);
                            PageEditor.tabbedPane.setTitleAt(tabIndex, tabName);  
                            PageEditor.close();
                           
                            }else{
                                if(!nameInUse){
                                    JOptionPane.showMessageDialog(null, "You must fill out all fields before clicking finish!", "Hold on a second!", JOptionPane.ERROR_MESSAGE);}
                            }
                        }else if(layoutType.equals("2SP")){
                            if(canUpdate()){
                            PageEditor.currentPage.getSelectionPanel(0).setPanelName(selectionPanel1Name);
                            PageEditor.currentPage.setSelectionPanelName(0, selectionPanel1Name);
                                                          
                            PageEditor.currentPage.getSelectionPanel(1).setPanelName(selectionPanel2Name);
                            PageEditor.currentPage.setSelectionPanelName(1,selectionPanel2Name);
                            PageEditor.currentPage.setTabName(tabName);
                            PageEditor.tabbedPane.setTitleAt(tabIndex, tabName);
                           
                            PageEditor.close();
                           
                            }else{
                                if(!nameInUse){
                                    JOptionPane.showMessageDialog(null, "You must fill out all fields before clicking finish!", "Hold on a second!", JOptionPane.ERROR_MESSAGE);}
                            }
                        }

                        
                    }
                        
                        // Reset after every Update click, whether or not the update went through.
                        updating=false;

                }else if (btnName.equals("Next")) {
                    // Next shows the card named panelType in the grandparent container, while Back
                    // uses the direct parent, so the two buttons expect this panel at different
                    // nesting depths.
                    cardLayout.show(getParent().getParent(), panelType);

                }else if (btnName.equals("Cancel")) {
                    System.out.println("Cancelling...");
                    // Cancel closes the editor without validating or saving anything.
                    PageEditor.close();

                }else if (btnName.equals("Back")) {
                    // Back always returns to the card named Start Page.
                    cardLayout.show(getParent(), "Start Page");
                    
                }else if(btnName.equals("Finish")){
                    
                    // savePage runs only after validation passes, and the editor closes right
                    // after the page is added.
                    if(canFinish()){
                        savePage();
                        PageEditor.close();
                    }else{
                        if(!nameInUse){
                        JOptionPane.showMessageDialog(null, "You must fill out all fields before clicking finish!", "Hold on a second!", JOptionPane.ERROR_MESSAGE);}
                    }
                    
                    

                }
            }
        };

    /**
     * layoutType picks which Update branch runs; the values checked are 1DP, 2DP, 1DP1SP, 1DP2SP,
     * 1SP and 2SP.
     */
    public static void setLayoutType(String layout){
        layoutType=layout;
    }
   
    public static CardLayout getCardLayout(){
        return cardLayout;
    }

    public static void setPageModel(PageModel pm){
        pageModel=pm;

    }

    /**
     * Null marks a panel as absent from the layout; a step that uses a panel must reset its name
     * to empty after calling this, as NewPagePanel does.
     */
    void clearFields(){
        selectionPanel2Name=null;
        selectionPanel1Name=null;

        damagePanel1Name=null;
        damagePanel2Name=null;
        tabName="";
    }

    /**
     * Each of these listeners copies its field's text only on focus loss, so text still being
     * typed is not seen until focus leaves the field; focusGained does nothing.
     */
    public FocusListener damage1FocusListener= new FocusListener() {
            public void focusLost(FocusEvent e) {
                System.out.println("Focus lost performed on damage panel 1");
                damagePanel1Name=((JTextField)(e.getSource())).getText();
            }
            public void focusGained(FocusEvent e) {
                               
            }
        };
    public FocusListener damage2FocusListener= new FocusListener() {
            public void focusLost(FocusEvent e) {
                System.out.println("Focus lost performed on damage panel 2");
                damagePanel2Name=((JTextField)(e.getSource())).getText();
            }
            public void focusGained(FocusEvent e) {

            }
        };
    public FocusListener selection1FocusListener= new FocusListener() {
            public void focusLost(FocusEvent e) {
                System.out.println("Focus lost performed on selection panel 1");
                selectionPanel1Name=((JTextField)(e.getSource())).getText();
            }
            public void focusGained(FocusEvent e) {

            }
        };
    public FocusListener selection2FocusListener= new FocusListener() {
            public void focusLost(FocusEvent e) {
                System.out.println("Focus lost performed on selection panel 2");
                selectionPanel2Name=((JTextField)(e.getSource())).getText();
            }
            public void focusGained(FocusEvent e) {

            }
        };
    
    public FocusListener tabNameFocusListener= new FocusListener() {
            public void focusLost(FocusEvent e) {
                System.out.println("Focus lost performed on Tab Name");
                tabName=((JTextField)(e.getSource())).getText();
            }
            public void focusGained(FocusEvent e) {

            }
        };

    
    /**
     * Checks the names for a new page and shows one dialog for each name already in use. Every
     * check runs, not just until the first failure, so one click can raise several dialogs.
     * Example: with menu name Kitchen and selectionPanel1Name Sink, SelectionPanel.hasPanelNamed
     * receives KitchenSink.
     */
    boolean canFinish(){
        
       boolean canAdd=true;
       // Reset on each call so an earlier clash does not suppress the generic dialog on a later
       // click.
       nameInUse=false;
       
       System.out.println("Check to see if we are using names that are already in use");
       System.out.println("Menu Number: "+menuNumber);
       System.out.println("Selection Panel: "+selectionPanel1Name);
       
       //checks selection panel one
       if((selectionPanel1Name!=null) && !selectionPanel1Name.equals("") && SelectionPanel.hasPanelNamed(AreaMenuData.getMenu(menuNumber).name+selectionPanel1Name)){
           
           // A null or empty name skips the uniqueness lookup; empty names are caught by the
           // required-field checks further down.
           JOptionPane.showMessageDialog(null, "There is already a selection panel with the name "+selectionPanel1Name+" on the "+AreaMenuData.getMenu(menuNumber).name+" page. You must use a unique name.",
                    "Name in use", JOptionPane.ERROR_MESSAGE);

           canAdd=false;
           nameInUse=true;
       }
       
       
        //checks selection panel two
        if((selectionPanel2Name!=null) && !selectionPanel2Name.equals("") && SelectionPanel.hasPanelNamed(AreaMenuData.getMenu(menuNumber).name+selectionPanel2Name)){
           
           JOptionPane.showMessageDialog(null, "There is already a selection panel with the name "+selectionPanel2Name+" on the "+AreaMenuData.getMenu(menuNumber).name+" page. You must use a unique name.",
                    "Name in use", JOptionPane.ERROR_MESSAGE);

           canAdd=false;
           nameInUse=true;
       }
        
        //checks damage panel one
        if((damagePanel1Name!=null) && !damagePanel1Name.equals("") &&DamagePanel2.isNameTaken(AreaMenuData.getMenu(menuNumber).name+damagePanel1Name)){
           
           JOptionPane.showMessageDialog(null, "There is already a damage panel with the name "+damagePanel1Name+" on the "+AreaMenuData.getMenu(menuNumber).name+" page. You must use a unique name.",
                    "Name in use", JOptionPane.ERROR_MESSAGE);

           canAdd=false;
           nameInUse=true;
       }
             
        //checks damage panel two   
        if((damagePanel2Name!=null) && !damagePanel2Name.equals("") &&DamagePanel2.isNameTaken(AreaMenuData.getMenu(menuNumber).name+damagePanel2Name)){
           
           JOptionPane.showMessageDialog(null, "There is already a damage panel with the name "+damagePanel2Name+" on the "+AreaMenuData.getMenu(menuNumber).name+" page. You must use a unique name.",
                    "Name in use", JOptionPane.ERROR_MESSAGE);

           canAdd=false;
           nameInUse=true;
       }
        
        //checks tabname
        if(tabName.equals("")){
            // An empty tab name fails without a dialog here; the caller then shows the generic
            // one.
            canAdd=false;
        }
        
        //other important information we must check for
        
        if(selectionPanel1Name!=null && selectionPanel1Name.equals("")){
            // Only empty strings fail here, null names belong to panels the layout lacks. Example:
            // on the NewPagePanel step damagePanel2Name is null and passes, while an untouched
            // selectionPanel1Name is empty and fails.
            System.out.println("Selectionpanel1 was null or blank");
           canAdd=false;
        }
        if(selectionPanel2Name!=null && selectionPanel2Name.equals("")){
            System.out.println("Selectionpanel2 was null or blank");
           canAdd=false;
        }
        if(damagePanel1Name!=null && damagePanel1Name.equals("")){
            System.out.println("DP1 was null or blank");
           canAdd=false;
        }
        if(damagePanel2Name!=null && damagePanel2Name.equals("")){
            System.out.println("DP2 was null or blank");
           canAdd=false;
        }
        

       // True only when no name is in use, tabName is non-empty and every non-null panel name is
       // non-empty.
       return canAdd;
    }
    
    /**
     * Runs the same checks as canFinish for an edited page, except that each uniqueness lookup
     * also receives the id of pageModel's panel in the same slot; selectionPanel1Name, for
     * example, is checked with pageModel.getSelectionPanel(0).id.
     */
    boolean canUpdate(){
        
       boolean canUpdate=true;
       nameInUse=false;
       
       System.out.println("Check to see if we are using names that are already in use");
       System.out.println("Menu Number: "+menuNumber);
       System.out.println("Selection Panel: "+selectionPanel1Name);
       
       //checks selection panel one
       if((selectionPanel1Name!=null) && !selectionPanel1Name.equals("") && SelectionPanel.hasPanelNamedWithOtherId(AreaMenuData.getMenu(menuNumber).name+selectionPanel1Name,pageModel.getSelectionPanel(0).id)){
           
           // pageModel.getSelectionPanel(0) is reached only when the name is non-null and
           // non-empty, because && stops at the first false test; so pageModel must hold a panel
           // in each slot the layout names.
           JOptionPane.showMessageDialog(null, "There is already a selection panel with the name "+selectionPanel1Name+" on the "+AreaMenuData.getMenu(menuNumber).name+" page. You must use a unique name.",
                    "Name in use", JOptionPane.ERROR_MESSAGE);

           canUpdate=false;
           nameInUse=true;
       }
       
       if((selectionPanel2Name!=null) && !selectionPanel2Name.equals("") && SelectionPanel.hasPanelNamedWithOtherId(AreaMenuData.getMenu(menuNumber).name+selectionPanel2Name, pageModel.getSelectionPanel(1).id)){
           
           JOptionPane.showMessageDialog(null, "There is already a selection panel with the name "+selectionPanel2Name+" on the "+AreaMenuData.getMenu(menuNumber).name+" page. You must use a unique name.",
                    "Name in use", JOptionPane.ERROR_MESSAGE);

           canUpdate=false;
           nameInUse=true;
       }
        
        //checks damagePanel1
        if((damagePanel1Name!=null) && !damagePanel1Name.equals("") && DamagePanel2.isNameTakenByOther(AreaMenuData.getMenu(menuNumber).name+damagePanel1Name,pageModel.getDamagePanel(0).id)){
           
           JOptionPane.showMessageDialog(null, "There is already a damage panel with the name "+damagePanel1Name+" on the "+AreaMenuData.getMenu(menuNumber).name+" page. You must use a unique name.",
                    "Name in use", JOptionPane.ERROR_MESSAGE);

           canUpdate=false;
           nameInUse=true;
       }
             
        //checks damagePanel2   
        if((damagePanel2Name!=null) && !damagePanel2Name.equals("") && DamagePanel2.isNameTakenByOther(AreaMenuData.getMenu(menuNumber).name+damagePanel2Name,pageModel.getDamagePanel(1).id)){
           
           JOptionPane.showMessageDialog(null, "There is already a damage panel with the name "+damagePanel2Name+" on the "+AreaMenuData.getMenu(menuNumber).name+" page. You must use a unique name.",
                    "Name in use", JOptionPane.ERROR_MESSAGE);

           canUpdate=false;
           nameInUse=true;
       }
        
        //checks tabname
        if(tabName.equals("")){
            // As in canFinish, an empty tab name fails silently here and the caller shows the
            // generic dialog.
            canUpdate=false;
        }
        
        //other important information we must check for
        
        if(selectionPanel1Name!=null && selectionPanel1Name.equals("")){
            System.out.println("Selectionpanel1 was null or blank");
           canUpdate=false;
        }
        if(selectionPanel2Name!=null && selectionPanel2Name.equals("")){
            System.out.println("Selectionpanel2 was null or blank");
           canUpdate=false;
        }
        if(damagePanel1Name!=null && damagePanel1Name.equals("")){
            System.out.println("DP1 was null or blank");
           canUpdate=false;
        }
        if(damagePanel2Name!=null && damagePanel2Name.equals("")){
            System.out.println("DP2 was null or blank");
           canUpdate=false;
        }
        

       return canUpdate;
    }
    

    //saves the page with the entered damage and selection panel names
    void savePage(){

        // Only non-empty names are collected, kept in slot order. Example: damagePanel1Name Roof
        // and damagePanel2Name null give damagePanelNames {Roof}.
        ArrayList selectionNames=new ArrayList();
        ArrayList damageNames=new ArrayList();

        if(selectionPanel1Name!=null && !selectionPanel1Name.equals("")){//tests for and adds first sel. panel
            selectionNames.add(selectionPanel1Name);
        }

        if(selectionPanel2Name!=null && !selectionPanel2Name.equals("")){//tests for and adds second sel. panel
            selectionNames.add(selectionPanel2Name);
        }

        if(damagePanel1Name!=null && !damagePanel1Name.equals("")){
            damageNames.add(damagePanel1Name);
        }

        if(damagePanel2Name!=null && !damagePanel2Name.equals("")){
            damageNames.add(damagePanel2Name);
        }

        // Each array holds 0, 1 or 2 names.
        String[] damagePanelNames=new String[damageNames.size()];
        String[] selectionPanelNames=new String[selectionNames.size()];

        // Copies the raw ArrayList entries into the String arrays that addPage takes.
        for(int i=0;i<damageNames.size();i++){
            damagePanelNames[i]=(String)damageNames.get(i);
        }
        
        for(int i=0;i<selectionNames.size();i++){
            selectionPanelNames[i]=(String)selectionNames.get(i);
            
        }

        System.out.println("MenuNumber: "+menuNumber+" tabName: "+tabName);
        System.out.println("Number of damagePanelNames: "+damagePanelNames.length);
        System.out.println("Number of selectionPanelNames: "+selectionPanelNames.length);

        // The arrays, with tabName, go to the menu chosen by menuNumber.
        AreaMenuData.getMenu(menuNumber).addPage(damagePanelNames,selectionPanelNames,tabName);
        

        // Resets the names afterwards, leaving the panel names null and the tab name empty.
        this.clearFields();
    }

    
    /**
     * Lays out a page step of the editor: the instructions on top, then one labelled,
     * spell-checked name field a row, whose focus listener copies the typed name.
     */
    JTextField[] addNameRows(String instructions, String[] labels, FocusListener[] listeners){
        // Shrinks the panel from the constructor's 400 by 500 to 400 by 300, the same size
        // NewPagePanel uses.
        this.setMaximumSize(new Dimension(400, 300));
        this.setMinimumSize(new Dimension(400, 300));
        this.setPreferredSize(new Dimension(400, 300));
        javax.swing.JLabel instructionLabel = new javax.swing.JLabel(instructions);
        instructionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.add(instructionLabel, BorderLayout.NORTH);

        // one 21-point row per name
        JPanel mainPanel = new JPanel();
        // The block is 21 points high per label, so three labels give 400 by 63.
        mainPanel.setMaximumSize(new Dimension(400, 21 * labels.length));
        mainPanel.setMinimumSize(new Dimension(400, 21 * labels.length));
        mainPanel.setPreferredSize(new Dimension(400, 21 * labels.length));
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        // listeners needs at least labels.length entries, or listeners[i] throws
        // ArrayIndexOutOfBoundsException; the returned fields follow the order of labels, so
        // callers can prefill them by index.
        JTextField[] fields = new JTextField[labels.length];
        for (int i = 0; i < labels.length; i++) {
            JPanel row = new JPanel();
            row.setLayout(new BoxLayout(row, BoxLayout.LINE_AXIS));
            javax.swing.JLabel label = new javax.swing.JLabel(labels[i]);
            fields[i] = new JTextField();
            for (javax.swing.JComponent c : new javax.swing.JComponent[]{row, label, fields[i]}) {
                // Each row spans the full 400 width, split into a 200-wide label and a 200-wide
                // field.
                int width = c == row ? 400 : 200;
                c.setMaximumSize(new Dimension(width, 21));
                c.setMinimumSize(new Dimension(width, 21));
                c.setPreferredSize(new Dimension(width, 21));
            }
            fields[i].addFocusListener(listeners[i]);
            // register also installs the right-click suggestions popup
            io.github.geniot.jortho.SpellChecker.register(fields[i]);
            row.add(label);
            row.add(fields[i]);
            mainPanel.add(row);
        }
        // Goes in CENTER, between the instructions in NORTH and the buttons at PAGE_END.
        this.add(mainPanel, BorderLayout.CENTER);
        return fields;
    }
}
