package com.borland.primetime.node;

/**
 * Stand-in for the IDE's API: a node for the same file already exists.
 */
public class DuplicateNodeException extends Exception {
}
