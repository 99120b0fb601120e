package com.borland.primetime.ide;

import javax.swing.JFrame;

/**
 * Stand-in for the IDE's API: the IDE's main window. The last one made is the active one; there
 * is none until the host makes one.
 */
public class Browser extends JFrame {
    private static Browser activeBrowser = null;

    public Browser(String title) {
        super(title);
        activeBrowser = this;
    }

    public static Browser getActiveBrowser() {
        return activeBrowser;
    }
}
