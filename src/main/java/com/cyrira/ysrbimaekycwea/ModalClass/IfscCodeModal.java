/*
 * Declares an empty class with no fields or methods.
 */
package com.cyrira.ysrbimaekycwea.ModalClass;

public class IfscCodeModal {
}
