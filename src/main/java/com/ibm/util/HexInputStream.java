package com.ibm.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class can be wrapped around any InputStream to convert a stream
 * of hex-encoded input into 8-bit bytes.  Note that this class will
 * consume up to two input characters for every byte of decoded output.
 * <P>The format read is simple hex encoding, with the most significant
 * digit first.  Characters that are not legal hex digits are skipped
 * between octets and are not returned for reads on this input stream.
 * The public boolean field "offset" enables reading lines that start
 * with an offset label, as shown below.  The label, up to and including
 * the first colon (':') on each line, is not decoded.
 *
 * <pre><code>
    00000000: 0000 0002 0605 0601 0103 0000 0030 0000
    00000010: 020A 0001 0000 0000 0000 0000 0000 0000
 * </code></pre> */
public class HexInputStream extends InputStream {
	/** Read data from {@link System#in System.in}. */
	public HexInputStream() {
		this(System.in);
	}

    /** When set, read() skips the offset label at the start of each line:
    everything up to and including the first colon. */
    public boolean offset = false;
    protected InputStream in;
    private int digitCount, octet;

    /** Constructs a stream that will decode the hex data from the given {@link
     * java.io.InputStream}. */
    public HexInputStream(InputStream in) {
        super();
        this.in = in;
    }

/**
 * Decodes two hex digits of the input stream as one octet.  For
 * example, the "Hx4865" in the next line will be decoded to "He".<tt><pre>
 <b><i>    Hx4865 6C6C 6F20 576F 726C 6421</i></b></pre></tt>
 * @return int between 0 and 255 inclusive, or -1 if end-of-file is reached
 * @exception java.io.IOException on error reading from the provided InputStream,
 * or if hex digits do not appear in pairs */
    public int read() throws IOException {
        if (offset && digitCount == 0) eatOffsetLabel(); // skip the label of the first line
        for ( ; ; ) {
          int b = in.read();

            if (b < 0)
                return -1;
            octet = octet << 4;
            if (b >= '0' && b <= '9')
                octet += b - '0';
            else if (b >= 'A' && b <= 'F')
                octet += b - 'A' + 10;
            else if (b >= 'a' && b <= 'f')
                octet += b - 'a' + 10;
            else {
                if (digitCount % 2 != 0) // if in middle of hex octet (digit-count is odd)
                    throw new IOException("Expecting hex digits to appear in pairs");
                if (b == '\n' && offset)
                    eatOffsetLabel();
                continue;
            }
            digitCount++;
            if ((digitCount % 2) == 0) // if just finished hex octet (digit-count is even)
                break;
        }
      {
        int b = octet;

        octet = 0;
        return b;
      }
    }

/**
 * Skips the offset label at the start of a line, up to and including the
 * colon, or to the end of the input.
 * @exception java.io.IOException if the line ends before a colon is found */
    protected void eatOffsetLabel() throws IOException {
        int b;

        do {
            b = in.read();
            if (b < 0 || b == ':')
                return;
        } while (b != '\n');
        throw new IOException("Bad input format - apparently no offset labels");
    }
}
