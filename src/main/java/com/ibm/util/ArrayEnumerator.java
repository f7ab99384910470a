/*
 * Enumerates the elements of an array, or of a slice of one, returning one element per nextElement
 * call. Each constructor records a type code and the array: object arrays go in oarray and
 * primitive arrays in parray, so an instance reads from only one of them. nextElement switches on
 * the type code and wraps primitive values in their wrapper class. For an object array with a
 * level above zero, each element that is itself an array comes back as a new enumerator one level
 * lower, and any other element comes back unchanged.
 */
package com.ibm.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates the elements of an array. Primitive elements are returned
 * wrapped; with a level above zero, nested arrays are returned as
 * enumerators of their own.
 */

public class ArrayEnumerator implements Enumeration {

    /**
     * Type codes that tell nextElement which cast to apply to parray; OBJECT_ARRAY means elements
     * are read from oarray instead.
     */
    private static final int OBJECT_ARRAY  = 0;
    private static final int BOOLEAN_ARRAY = 1;
    private static final int BYTE_ARRAY    = 2;
    private static final int SHORT_ARRAY   = 3;
    private static final int INT_ARRAY     = 4;
    private static final int LONG_ARRAY    = 5;
    private static final int CHAR_ARRAY    = 6;
    private static final int FLOAT_ARRAY   = 7;
    private static final int DOUBLE_ARRAY  = 8;
    /**
     * Set only by the two object-array constructors; stays null for primitive arrays.
     */
    private Object[] oarray;

    private int   type;
    /**
     * index is the next position to read and grows by one per nextElement; enumeration stops when
     * it reaches length. level counts how many more layers of nested arrays are turned into
     * enumerators.
     */
    private int   index, length, level;
    /**
     * Holds any of the eight primitive array types as a plain Object; type decides the cast, so
     * the two must match or nextElement throws ClassCastException.
     */
    private Object parray;

    /**
     * Lets nextElement build a nested enumerator for a primitive array it only holds as Object,
     * passing the type code it detected.
     */
    private ArrayEnumerator(int type, Object parray, int index, int length, int level) {
	this.type = type;
	this.level = level;
	this.index = index;
	this.length = length;
	this.parray = parray;
    }

    /**
     * Covers the whole array from position 0; a null array throws NullPointerException at
     * oarray.length.
     */
    public ArrayEnumerator(Object[] oarray, int level) {
	this(OBJECT_ARRAY, null, 0, oarray.length, level);
	this.oarray = oarray;
    }

    public ArrayEnumerator(byte[] parray, int level) {
	this(BYTE_ARRAY, parray, 0, parray.length, level);
    }

    public ArrayEnumerator(short[] parray, int level) {
	this(SHORT_ARRAY, parray, 0, parray.length, level);
    }

    public ArrayEnumerator(int[] parray, int level) {
	this(INT_ARRAY, parray, 0, parray.length, level);
    }

    public ArrayEnumerator(long[] parray, int level) {
	this(LONG_ARRAY, parray, 0, parray.length, level);
    }

    public ArrayEnumerator(char[] parray, int level) {
	this(CHAR_ARRAY, parray, 0, parray.length, level);
    }

    public ArrayEnumerator(boolean[] parray, int level) {
	this(BOOLEAN_ARRAY, parray, 0, parray.length, level);
    }

    public ArrayEnumerator(float[] parray, int level) {
	this(FLOAT_ARRAY, parray, 0, parray.length, level);
    }

    public ArrayEnumerator(double[] parray, int level) {
	this(DOUBLE_ARRAY, parray, 0, parray.length, level);
    }

    /**
     * Reads positions from index up to but not including length, since hasMoreElements compares
     * the two directly; for example index 2 and length 5 yield positions 2, 3 and 4.
     */
    public ArrayEnumerator(Object[] o_array, int index, int length, int level) {
	this(OBJECT_ARRAY, null, index, length, level);
	this.oarray = o_array;
    }

    public ArrayEnumerator(byte[] parray, int index, int length, int level) {
	this(BYTE_ARRAY, parray, index, length, level);
    }

    public ArrayEnumerator(short[] parray, int index, int length, int level) {
	this(SHORT_ARRAY, parray , index, length, level);
    }

    public ArrayEnumerator(int[] parray, int index, int length, int level) {
	this(INT_ARRAY, parray, index, length, level);
    }

    public ArrayEnumerator(long[] parray, int index, int length, int level) {
	this(LONG_ARRAY, parray, index, length, level);
    }

    public ArrayEnumerator(char[] parray, int index, int length, int level) {
	this(CHAR_ARRAY, parray, index, length, level);
    }

    public ArrayEnumerator(boolean[] parray, int index, int length, int level) {
	this(BOOLEAN_ARRAY, parray, index, length, level);
    }

    public ArrayEnumerator(float[] parray, int index, int length, int level) {
	this(FLOAT_ARRAY, parray, index, length, level);
    }

    public ArrayEnumerator(double[] parray, int index, int length, int level) {
	this(DOUBLE_ARRAY, parray, index, length, level);
    }

    /**
     * False at once for an empty array or when index already equals or exceeds length.
     */
    public boolean hasMoreElements() {
	return index < length;
    }

    public Object nextElement() {
	if (!hasMoreElements())
	    throw new NoSuchElementException();

	int innerType, innerLength;
	Object res;

	switch (type) {
	case BOOLEAN_ARRAY:
	    res = new Boolean(((boolean[])parray)[index++]);
	    break;
	case BYTE_ARRAY:
	    res = new Byte(((byte[])parray)[index++]);
	    break;
	case SHORT_ARRAY:
	    res = new Short(((short[])parray)[index++]);
	    break;
	case INT_ARRAY:
	    res = new Integer(((int[])parray)[index++]);
	    break;
	case LONG_ARRAY:
	    res = new Long(((long[])parray)[index++]);
	    break;
	case CHAR_ARRAY:
	    res = new Character(((char[])parray)[index++]);
	    break;
	case FLOAT_ARRAY:
	    res = new Float(((float[])parray)[index++]);
	    break;
	case DOUBLE_ARRAY:
	    res = new Double(((double[])parray)[index++]);
	    break;
	// At level zero or below, every element is returned as is, nested arrays included.
	case OBJECT_ARRAY:
	    if (level <= 0) {
		res = oarray[index++];
	    } else {
		// Above level zero, the element is tested against each array type to pick the type code
		// and length of the nested enumerator.
		res = oarray[index++];
		if (res instanceof int[]) {
		    innerType = INT_ARRAY;
		    innerLength = ((int[])res).length;
		} else if (res instanceof byte[]) {
		    innerType = BYTE_ARRAY;
		    innerLength = ((byte[])res).length;
		} else if (res instanceof long[]) {
		    innerType = LONG_ARRAY;
		    innerLength = ((long[])res).length;
		} else if (res instanceof boolean[]) {
		    innerType = BOOLEAN_ARRAY;
		    innerLength = ((boolean[])res).length;
		} else if (res instanceof short[]) {
		    innerType = SHORT_ARRAY;
		    innerLength = ((short[])res).length;
		} else if (res instanceof char[]) {
		    innerType = CHAR_ARRAY;
		    innerLength = ((char[])res).length;
		} else if (res instanceof float[]) {
		    innerType = FLOAT_ARRAY;
		    innerLength = ((float[])res).length;
		} else if (res instanceof double[]) {
		    innerType = DOUBLE_ARRAY;
		    innerLength = ((double[])res).length;
		} else if (res instanceof Object[]) {
		    innerType = OBJECT_ARRAY;
		    innerLength = ((Object[])res).length;
		} else {
		    // Neither an array nor non-null, so this break leaves the switch and the element is
		    // returned unchanged; for example, at level 1 over an int[] of 1 and 2 followed by a
		    // String, the caller gets an enumerator of two Integers and then the String.
		    break;
		}
		// object arrays are read through oarray, not parray
		if (innerType == OBJECT_ARRAY)
		    res = new ArrayEnumerator((Object[])res, 0, innerLength, level - 1);
		else
		    res = new ArrayEnumerator(innerType, res, 0, innerLength, level - 1);
	    }
	    break;
	// Reached only if type holds a code outside the nine above, which the constructors in this
	// class never pass.
	default:
	    throw new Error("Internal error");
	}
	return res;
    }
}
