package obnolin;

import java.awt.event.ActionEvent;

/**
 * Receives the action events that DangerFrameActionForwarder passes on.
 */
interface DangerFrame {

    void handleAction(ActionEvent e);
}
