/*
 * Declares an empty public class with no fields or methods.
 */
package com.github.norritra.dodatki;

public class Test {
}
