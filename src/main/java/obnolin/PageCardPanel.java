/*
 * Builds a container that holds seven page-layout cards, from the start page through one damage
 * panel with two selection panels, each under a descriptive string key. It adds that container to
 * itself and shows it.
 */
package obnolin;

import javax.swing.JPanel;

public class PageCardPanel extends JPanel {


    /**
     * The layout comes from WizardPanel.getCardLayout(), so code that holds that layout switches
     * cards here by the exact key strings added in the constructors.
     */
    JPanel cardPanel = new JPanel(WizardPanel.getCardLayout());

    /**
     * Same as the no-argument constructor, except that type goes to the start page's type selector
     * before the page is added. A new card must be added in both constructors to keep them in
     * step.
     */
    public PageCardPanel(int type) {
    StartPage startPanel = new StartPage();
    startPanel.getTypeSelector().setType(type);
    cardPanel.add(startPanel, "Start Page");

    DamagePanel damageOne = new DamagePanel();
    cardPanel.add(damageOne, "1 Damage Panel");

    DoubleDamagePanel damageTwo = new DoubleDamagePanel();
    cardPanel.add(damageTwo, "2 Damage Panels");

    OnePanelPageEditor selectionPanelOne = new OnePanelPageEditor();
    cardPanel.add(selectionPanelOne, "1 Selection Panel");

    DamageSelectionPanel damageSelection = new DamageSelectionPanel();
    cardPanel.add(damageSelection, "1 Damage Panel & 1 Selection Panel");

    DoubleSelectionPanel selectionPanelTwo = new DoubleSelectionPanel();
    cardPanel.add(selectionPanelTwo, "2 Selection Panels");

    NewPagePanel damageTwoSelections = new NewPagePanel();
    cardPanel.add(damageTwoSelections, "1 Damage Panel & 2 Selection Panels");

    add(cardPanel);
    setVisible(true);

    }

     public PageCardPanel() {
        StartPage startPage = new StartPage();
    cardPanel.add(startPage, "Start Page");

    DamagePanel damageOne = new DamagePanel();
    cardPanel.add(damageOne, "1 Damage Panel");

    DoubleDamagePanel damageTwo = new DoubleDamagePanel();
    cardPanel.add(damageTwo, "2 Damage Panels");

    OnePanelPageEditor selectionPanelOne = new OnePanelPageEditor();
    cardPanel.add(selectionPanelOne, "1 Selection Panel");

    DamageSelectionPanel damageSelection = new DamageSelectionPanel();
    cardPanel.add(damageSelection, "1 Damage Panel & 1 Selection Panel");

    DoubleSelectionPanel selectionPanelTwo = new DoubleSelectionPanel();
    cardPanel.add(selectionPanelTwo, "2 Selection Panels");

    NewPagePanel damageTwoSelections = new NewPagePanel();
    cardPanel.add(damageTwoSelections, "1 Damage Panel & 2 Selection Panels");

    add(cardPanel);
    setVisible(true);


    }
}
