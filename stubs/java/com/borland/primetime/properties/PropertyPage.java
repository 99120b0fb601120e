package com.borland.primetime.properties;

import com.borland.primetime.help.HelpTopic;

import javax.swing.JPanel;

/**
 * Stand-in for the IDE's API: one page of the IDE Options dialog. The dialog calls
 * readProperties when it opens and, on OK, isPageValid and then writeProperties.
 */
public abstract class PropertyPage extends JPanel {
    public abstract void readProperties();

    public abstract void writeProperties();

    public abstract HelpTopic getHelpTopic();

    public boolean isPageValid() {
        return true;
    }
}
