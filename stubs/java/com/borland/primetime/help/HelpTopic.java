package com.borland.primetime.help;

/**
 * Stand-in for the IDE's API: the type of a page's help topic. The plug-in only returns null.
 */
public interface HelpTopic {
}
