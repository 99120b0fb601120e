package com.borland.primetime.node;

/**
 * Stand-in for the IDE's API: an entry of the IDE's project tree.
 */
public class Node {
}
