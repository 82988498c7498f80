/*
 * Declares no methods, so implementing it only gives a class this type.
 */
package com.melnorel.widget;

public interface DrawerCallbacks {

}
