/*
 * Shows a fixed-size signature pad with a Save and Exit button and keeps the pad's image for
 * getSignatureImage once the user saves. Closing the window asks whether to save. Yes stops
 * capture and stores the image, and No stops it and leaves the image null. Cancel, or dismissing
 * the prompt, keeps the dialog open because the default close operation does nothing.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class SignatureDialog extends JDialog
  implements ActionListener {

  int width = 0;
  int height = 0;
  int penSize = 5;

  SignaturePad pad;
  Image signatureImage = null;

  JButton saveButton;

  SignatureDialog() {
    super();
    this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    this.setTitle("Signature Capture");
  }

  /**
   * Chains to the no-argument constructor for the title and close behaviour. Only this constructor
   * builds the pad, so the other one leaves pad null.
   */
  SignatureDialog(int width, int height, int penSize) {
    this();
    this.width = width;
    this.height = height;
    this.penSize = penSize;

    setResizable(false);

    pad = new SignaturePad(this.width, this.height, this.penSize);
    add(pad, BorderLayout.CENTER);

    saveButton = new JButton("Save and Exit");
    saveButton.addActionListener(this);
    JPanel buttonPanel = new JPanel();
    buttonPanel.add(saveButton);
    add(buttonPanel, BorderLayout.SOUTH);

    addWindowListener(new WindowAdapter(){

       public void windowClosing(WindowEvent e) {
           int n = JOptionPane.showConfirmDialog(null, "Save changes before exit?");;
           if( n ==  JOptionPane.YES_OPTION)
               {
                  SignatureDialog.this.pad.stopCapture();
                  SignatureDialog.this.captureImage();
                  SignatureDialog.this.dispose();
          }else if (n == JOptionPane.NO_OPTION)
              {
                  SignatureDialog.this.pad.stopCapture();
                  SignatureDialog.this.signatureImage = null;
                  SignatureDialog.this.dispose();
                  }


    }});

    // pack sizes the dialog to the pad and button before centring: a 400 by 300 dialog on a 1920
    // by 1080 screen is placed at 760, 390.
    pack();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    this.setLocation((screenSize.width - this.getWidth()) / 2, (screenSize.height - this.getHeight()) / 2);

  }

  private void captureImage() {
    signatureImage = pad.captureImage();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == saveButton) {
      pad.stopCapture();
      this.captureImage();
      dispose();
    }
  }

  public Image getSignatureImage() {
    return this.signatureImage;
  }
}
