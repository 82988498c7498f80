/*
 * Empty final class with no members; nothing in it runs.
 */
package com.melnorel;

public final class Placeholder {
}
