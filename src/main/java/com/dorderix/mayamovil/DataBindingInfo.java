/*
 * An empty class with no members or behavior.
 */
package com.dorderix.mayamovil;

public class DataBindingInfo {}
