package com.borland.primetime.properties;

/**
 * Stand-in for the IDE's API: makes the page of a property group; its name is the tab title.
 */
public abstract class PropertyPageFactory {
    private final String name;

    public PropertyPageFactory(String name, String toolTip) {
        this.name = name;
    }

    public String getPageName() {
        return name;
    }

    public abstract PropertyPage createPropertyPage();
}
