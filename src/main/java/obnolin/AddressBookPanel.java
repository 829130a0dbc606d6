/*
 * Keeps the agent contacts in one list, shows each one as a line in a JList, and writes the whole
 * list back with XMLEncoder after every add, edit or remove. Three views hold the same order: the
 * contacts list, the JList's model and ClientInfoPanel's static agentCombo. setContacts rebuilds
 * the second and third from the first, and changed() runs it before saving. Edits go through
 * editContact, which shows an AgentInfoPanel in an OK/Cancel dialog and copies the form into the
 * Contact only on OK. The constructor records the panel as the static instance, so getInstance
 * returns null until one has been built.
 */
package obnolin;

import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

/**
 * Address Book screen (card "4"): the real estate agents. The list is written to
 * ./Data/Contacts.xml whenever it changes, and ClientInfoPanel.agentCombo lists the same contacts
 * in the same order, so an agent's index there is its index here (ReportUploader relies on it).
 */
public class AddressBookPanel extends javax.swing.JPanel {

    /**
     * A relative path, so Java resolves it against the working directory the program was started
     * in, not against the program's own folder.
     */
    static File contactsFile = new File("./Data/Contacts.xml");
    /**
     * Each new panel overwrites this, so getInstance returns the panel built most recently.
     */
    private static AddressBookPanel instance;
    /**
     * Raw list whose elements must all be Contact objects, because getContact casts each one it
     * reads.
     */
    private ArrayList contacts = new ArrayList();
    /**
     * Holds one describe() string per contact at the same index, which lets the JList's selected
     * index be used directly as a contacts index.
     */
    private DefaultListModel listModel = new DefaultListModel();

    public AddressBookPanel() {
        instance = this;
        initComponents();
    }

    /** The program's address book (HomeInspectorFrame.addressBookPanel). */
    public static AddressBookPanel getInstance() {
        return instance;
    }

    /** Shows the contacts read from ./Data/Contacts.xml. */
    public void setContacts(ArrayList contacts) {
        // Keeps the caller's list by reference rather than copying it, so later adds and removes
        // here also change that list object.
        this.contacts = contacts;
        // Clearing and refilling rebuilds every line, so an edited contact's new name and company
        // show up. It also drops the JList's selection, which is why callers select the row again
        // afterwards.
        listModel.clear();
        for (int i = 0; i < contacts.size(); i++) {
            listModel.addElement(describe(getContact(i)));
        }
        // Needs a ClientInfoPanel to have been built already, because agentCombo is a static field
        // that is only assigned in that panel's initComponents.
        updateAgentCombo();
    }

    public Contact getContact(int index) {
        return (Contact) contacts.get(index);
    }

    /** Refills ClientInfoPanel.agentCombo with the contacts' names, keeping its selection. */
    public void updateAgentCombo() {
        // Read before the model is replaced, because a DefaultComboBoxModel that is filled from
        // empty selects its first element by itself.
        Object selected = ClientInfoPanel.agentCombo.getSelectedItem();
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        for (int i = 0; i < contacts.size(); i++) {
            model.addElement(getContact(i).getFullName());
        }
        ClientInfoPanel.agentCombo.setModel(model);
        ClientInfoPanel.agentCombo.setSelectedIndex(-1);   // a renamed or removed agent stays unselected
        // The match is made by full-name equality. If "Jane Doe" was selected and is renamed to
        // "Jane Smith", nothing is selected afterwards. If two contacts share a full name, the
        // first of them is chosen.
        ClientInfoPanel.agentCombo.setSelectedItem(selected);
    }

    /** Writes the contacts to ./Data/Contacts.xml. */
    public void saveContacts() {
        try {
            // Replaces the whole file each time. Only opening the stream throws the IOException
            // caught below, for example when ./Data does not exist. XMLEncoder passes its own
            // write errors to its exception listener instead of throwing them.
            XMLEncoder e = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(contactsFile)));
            e.writeObject(contacts);
            e.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "The address book could not be saved to " + contactsFile, "Error Saving", JOptionPane.ERROR_MESSAGE);
        }
    }

    private String describe(Contact contact) {
        // A contact "Jane Doe" at "Acme Realty" is shown as "Jane Doe - Acme Realty"; with an
        // empty company it is shown as just "Jane Doe".
        return contact.getFullName() + (contact.getCompanyName().length() > 0 ? " - " + contact.getCompanyName() : "");
    }

    /** Shows the contact in an AgentInfoPanel; on OK copies the form back into it. */
    private boolean editContact(Contact c) {
        AgentInfoPanel form = new AgentInfoPanel();
        // Gives the form the same state list as the client screen, blank first entry included.
        form.state.setModel(new DefaultComboBoxModel(ClientInfoPanel.STATES));
        form.getFirstName().setText(c.getFirstName());
        form.getLastName().setText(c.getLastName());
        form.getCompany().setText(c.getCompanyName());
        form.getWorkPhone().setText(c.getWorkPhone());
        form.getWorkFax().setText(c.getWorkFax());
        form.getHomePhone().setText(c.getHomePhone());
        form.getHomeFax().setText(c.getHomeFax());
        form.getCellPhone().setText(c.getCellPhone());
        form.getPager().setText(c.getPager());
        form.getAddress().setText(c.getAddress());
        form.getAddress2().setText(c.getAddress2());
        form.getCity().setText(c.getCity());
        form.state.setSelectedItem(c.getState());
        form.getZip().setText(c.getZip());
        form.getEmail().setText(c.getEmail());
        form.getWebsite().setText(c.getWebsite());
        form.getNotes().setText(c.getNotes());
        form.setPreferredSize(new java.awt.Dimension(510, 410));
        // Cancel or closing the dialog returns false before any field is copied, so the contact is
        // left exactly as it was.
        if (JOptionPane.showConfirmDialog(this, form, "Contact", JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return false;
        }
        c.setFirstName(form.getFirstName().getText());
        c.setLastName(form.getLastName().getText());
        c.setCompanyName(form.getCompany().getText());
        c.setWorkPhone(form.getWorkPhone().getText());
        c.setWorkFax(form.getWorkFax().getText());
        c.setHomePhone(form.getHomePhone().getText());
        c.setHomeFax(form.getHomeFax().getText());
        c.setCellPhone(form.getCellPhone().getText());
        c.setPager(form.getPager().getText());
        c.setAddress(form.getAddress().getText());
        c.setAddress2(form.getAddress2().getText());
        c.setCity(form.getCity().getText());
        // Stores "" rather than null when no state is selected.
        c.setState(form.state.getSelectedItem() == null ? "" : form.state.getSelectedItem().toString());
        c.setZip(form.getZip().getText());
        c.setEmail(form.getEmail().getText());
        c.setWebsite(form.getWebsite().getText());
        c.setNotes(form.getNotes().getText());
        return true;
    }

    private void changed() {
        // Refreshes the list and the agent combo first, then writes the file, so the screen is up
        // to date even when the save fails.
        setContacts(contacts);
        saveContacts();
    }

    private void addContact(java.awt.event.ActionEvent evt) {
        Contact c = new Contact();
        if (editContact(c)) {
            contacts.add(c);
            changed();
            // New contacts are appended, so the last index selects the one just added.
            contactList.setSelectedIndex(contacts.size() - 1);
        }
    }

    private void editSelected(java.awt.event.ActionEvent evt) {
        int i = contactList.getSelectedIndex();
        // Short-circuits on -1, so with nothing selected no dialog opens. A double-click also ends
        // up here, with a null event.
        if (i > -1 && editContact(getContact(i))) {
            changed();
            contactList.setSelectedIndex(i);
        }
    }

    private void removeSelected(java.awt.event.ActionEvent evt) {
        int i = contactList.getSelectedIndex();
        if (i > -1 && JOptionPane.showConfirmDialog(this, "Remove " + getContact(i).getFullName() + " from the address book?",
                "Remove Contact", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            // Removal shifts every later contact down one place, in the list and in agentCombo
            // alike. For example, removing index 1 of three contacts moves the old index 2 to
            // index 1.
            contacts.remove(i);
            changed();
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        titleLabel = new javax.swing.JLabel();
        listScrollPane = new javax.swing.JScrollPane();
        // Built on listModel, which field initialisers have already created before the constructor
        // calls initComponents.
        contactList = new javax.swing.JList(listModel);
        buttonPanel = new javax.swing.JPanel();
        addButton = new javax.swing.JButton();
        editButton = new javax.swing.JButton();
        removeButton = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        titleLabel.setFont(titleLabel.getFont().deriveFont(java.awt.Font.BOLD, 14f));
        titleLabel.setText("Address Book");
        add(titleLabel, java.awt.BorderLayout.NORTH);

        // Single selection, so getSelectedIndex names the one contact that edit and remove act on.
        contactList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        contactList.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // Exactly two clicks opens the editor; a third click has a count of 3 and does not
                // open it again.
                if (evt.getClickCount() == 2) {
                    editSelected(null);
                }
            }
        });
        listScrollPane.setViewportView(contactList);
        add(listScrollPane, java.awt.BorderLayout.CENTER);

        addButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/list_add.png")));
        addButton.setText("Add Contact");
        addButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addContact(evt);
            }
        });
        buttonPanel.add(addButton);

        editButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/list_edit.png")));
        editButton.setText("Edit Contact");
        editButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editSelected(evt);
            }
        });
        buttonPanel.add(editButton);

        removeButton.setText("Remove Contact");
        removeButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeSelected(evt);
            }
        });
        buttonPanel.add(removeButton);

        add(buttonPanel, java.awt.BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addButton;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JList contactList;
    private javax.swing.JButton editButton;
    private javax.swing.JScrollPane listScrollPane;
    private javax.swing.JButton removeButton;
    private javax.swing.JLabel titleLabel;
    // End of variables declaration//GEN-END:variables
}
