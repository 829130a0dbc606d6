/*
 * Passes every action event it receives to the handleAction method of the DangerFrame given at
 * construction.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DangerFrameActionForwarder implements ActionListener
{
    private DangerFrame frame;
    
    DangerFrameActionForwarder(DangerFrame frame) { this.frame = frame; }
    public void actionPerformed(ActionEvent e) { frame.handleAction(e); }
}
