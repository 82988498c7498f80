/*
 * Empty public class in the cipher package, with no fields or methods.
 */
package com.brinofen.b2c.api.cipher;

public class SaveKeys {

}
