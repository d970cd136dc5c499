/*
 * Declares a public class with no fields, methods or constructors.
 */
package com.meltafen.mos.common;

public class Common {

}
