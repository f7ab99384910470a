/*
 * Converts bytes to Base64 text and back. toString feeds input eight bits at a time into an int
 * accumulator and emits a character from alphabet for every six bits, then pads the tail with '='.
 * toByteArray strips trailing padding, looks each character up in alphabet2value and emits a byte
 * after every character except the first of each group of four. The shared lookup tables are built
 * once when the class loads.
 */
package com.ibm.util;

/**
 * <p>Base64 encoding and decoding of binary data.</p>
 */
public class Base64 {

    /**
     * The position of a character in this string is its six-bit value, and the letter order must
     * agree with the values counted out in alphabet2value for decoding to invert encoding.
     */
    private static final String alphabet =
	"ABCDEFGHIJKLMNOPQRSTUVWXYZ"+
	"abcdefghijklmnopqrstuvwxyz"+
	"0123456789+/"+
	"";

    /**
     * Maps ASCII characters to their Base64 values; -1 marks illegal
     * characters, -2 line breaks and -3 the padding character.
     */
    private static final byte[] alphabet2value;
    static {
	// c counts up from 0 through the capital letters and then the lowercase ones, so each letter
	// gets the same value as its position in alphabet.
	byte c;
	byte[] map = new byte[128];
	// 0 .. 7
	map[ 0] = -1;
	map[ 1] = -1;
	map[ 2] = -1;
	map[ 3] = -1;
	map[ 4] = -1;
	map[ 5] = -1;
	map[ 6] = -1;
	map[ 7] = -1;
	// 8 .. 15
	map[ 8] = -1;
	map[ 9] = -1;
	map[10] = -2; // \n
	map[11] = -1;
	map[12] = -1;
	map[13] = -2; // \r
	map[14] = -1;
	map[15] = -1;
	// 16 .. 23
	map[16] = -1;
	map[17] = -1;
	map[18] = -1;
	map[19] = -1;
	map[20] = -1;
	map[21] = -1;
	map[22] = -1;
	map[23] = -1;
	// 24 .. 31
	map[24] = -1;
	map[25] = -1;
	map[26] = -1;
	map[27] = -1;
	map[28] = -1;
	map[29] = -1;
	map[30] = -1;
	map[31] = -1;
	// 32 .. 39
	map[32] = -1; // space
	map[33] = -1;
	map[34] = -1;
	map[35] = -1;
	map[36] = -1;
	map[37] = -1;
	map[38] = -1;
	map[39] = -1;
	// 40 .. 47
	map[40] = -1;
	map[41] = -1;
	map[42] = -1;
	map[43] = 62;
	map[44] = -1;
	map[45] = -1;
	map[46] = -1;
	map[47] = 63;
	// 48 .. 55
	map[48] = 52;
	map[49] = 53;
	map[50] = 54;
	map[51] = 55;
	map[52] = 56;
	map[53] = 57;
	map[54] = 58;
	map[55] = 59;
	// 56 .. 63
	map[56] = 60;
	map[57] = 61;
	map[58] = -1;
	map[59] = -1;
	map[60] = -1;
	map[61] = -3; // =
	map[62] = -1;
	map[63] = -1;
	// 64 .. 71
	map[64] = -1;
	c = 0;
	map['A'] = c++;
	map['B'] = c++;
	map['C'] = c++;
	map['D'] = c++;
    	map['E'] = c++;
	map['F'] = c++;
	map['G'] = c++;
	// 72 .. 79
	map['H'] = c++;
	map['I'] = c++;
	map['J'] = c++;
	map['K'] = c++;
    	map['L'] = c++;
	map['M'] = c++;
	map['N'] = c++;
	// 80 .. 87
	map['O'] = c++;
	map['P'] = c++;
	map['Q'] = c++;
	map['R'] = c++;
    	map['S'] = c++;
	map['T'] = c++;
	map['U'] = c++;
	// 88 .. 95
	map['V'] = c++;
	map['W'] = c++;
	map['X'] = c++;
	map['Y'] = c++;
    	map['Z'] = c++;
	map[91] = -1;
	map[92] = -1;
	map[93] = -1;
	// 94 .. 101
	map[94] = -1;
	map[95] = -1;
	map[96] = -1;
    	map['a'] = c++;
	map['b'] = c++;
	map['c'] = c++;
	map['d'] = c++;
	// 102 .. 109
	map['e'] = c++;
	map['f'] = c++;
	map['g'] = c++;
	map['h'] = c++;
    	map['i'] = c++;
	map['j'] = c++;
	map['k'] = c++;
	// 110 .. 117
	map['l'] = c++;
	map['m'] = c++;
	map['n'] = c++;
	map['o'] = c++;
    	map['p'] = c++;
	map['q'] = c++;
	map['r'] = c++;
	// 118 .. 125
	map['s'] = c++;
	map['t'] = c++;
	map['u'] = c++;
	map['v'] = c++;
    	map['w'] = c++;
	map['x'] = c++;
	map['y'] = c++;
	map['z'] = c++;
	map[123] = -1;
	map[124] = -1;
	map[125] = -1;
	// 126 .. 127
	map[126] = -1;
	map[127] = -1;
	alphabet2value = map;
    }

    /** Encodes data as Base64; toByteArray is the inverse of this method */
    public static String toString (byte[] data) {
	// A null array throws NullPointerException at data.length.
	return toString(data, 0, data.length);
    }

    public static String toString (byte[] data, int offset, int length) {
	// Sized to the exact output: four characters for each started group of three bytes, so 4 input
	// bytes reserve 8 characters.
	StringBuffer buf = new StringBuffer(((length + 2) /3) * 4);
	int lOne = offset + length;
	int word = 0;
 	int pos = 0;
	while (offset < lOne) {
	    // Masking with 0xff stops a negative byte from sign-extending; bits that later shift off
	    // the top of word are never read again, so overflow does no harm.
	    word = (word << 8) + (data[offset++] & 0xff);
	    pos += 8;
	    // pos counts the bits not yet emitted at the bottom of word; after adding a byte it is 8,
	    // 10 or 12, giving one or two characters.
	    while (pos >= 6) {
		pos -= 6;
		buf.append(alphabet.charAt((word >>> pos) & 0x3f));
	    }
	}
	// One trailing byte leaves 2 bits, shifted up by four zero bits into a last character plus
	// "=="; two trailing bytes leave 4 bits, shifted by 2, plus one '='; a whole group of three
	// leaves 0 and gets no padding.
	if (pos == 2) {
	    buf.append(alphabet.charAt((word & 0x3) << 4));
	    buf.append("==");
	} else if (pos == 4) {
	    buf.append(alphabet.charAt ((word & 0xf) << 2));
	    buf.append('=');
	}
	return buf.toString();
    }	


    public static byte[] toByteArray (String data) {
	return toByteArray(data, 0, data.length());
    }

    public static byte[] toByteArray (String data, int offset, int length) {
	byte[] res;
	// Zero passes this check and yields an empty array below.
	if (length % 4 != 0)
	    throw new IllegalArgumentException
		("Illegal length of Base64 encoding: "+
		 length+" (not n*4)");

	if (length != 0) {
	    // three bytes per four characters, less one per padding character
	    int lOut = (length / 4) * 3;
	    // Run twice so at most two padding characters are stripped; a third '=' stays and is
	    // rejected in the loop.
	    if (data.charAt(offset + length - 1) == '=') {
		length--;
		lOut--;
	    }
	    if (data.charAt(offset + length - 1) == '=') {
		length--;
		lOut--;
	    }
	    res = new byte[lOut];
	    int lIn = offset + length;
	    int word = 0;
	    int pos = 0;
	    int outPos = 0;
	    int ch;
	    while (offset < lIn) {
		// Any negative entry is rejected, so line breaks and an '=' before the end throw. A
		// character above 127 counts as illegal.
		ch = data.charAt(offset) < alphabet2value.length
		    ? alphabet2value[data.charAt(offset)] : -1;
		if (ch < 0)
		    throw new IllegalArgumentException
			("Illegal characters in Base64 encoding: "+
					       data.charAt(offset));
		// Each character adds six bits to word, and pos counts the characters read so far.
		word = (word << 6) + ch;
		// The first character of a group gives only 6 bits, so no byte; the second makes 12 bits
		// and the top 8 are taken, the third makes 18 and bits 9 to 2 are taken, the fourth makes
		// 24 and the low 8 are taken.
		switch (pos++ % 4) {
		case 0:
		    break;
		case 1:
		    res[outPos++] = (byte)((word & 0xff0) >>> 4);
		    break;
		case 2:
		    res[outPos++] = (byte)((word & 0x3fc) >>> 2);
		    break;
		case 3:
		    res[outPos++] = (byte)(word);
		}
		offset++;
	    }
	} else {
	    // An empty string decodes to an empty array without reaching the table.
	    res = new byte[0];
	}
	return res;
    }		
}
