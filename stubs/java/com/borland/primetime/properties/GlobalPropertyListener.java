package com.borland.primetime.properties;

/**
 * Stand-in for the IDE's API: told of every setValue of a global property it listens to.
 */
public interface GlobalPropertyListener {
    void globalPropertyChanged(GlobalProperty property, String oldValue, String newValue);
}
