package com.borland.primetime.properties;

/**
 * Stand-in for the IDE's API: a set of settings with the options page that edits them.
 */
public interface PropertyGroup {
    void initializeProperties();

    /**
     * The factory of the page for the topic; the IDE Options dialog asks with a null topic.
     */
    PropertyPageFactory getPageFactory(Object topic);
}
