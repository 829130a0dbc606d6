/*
 * Converts bytes to Base64 text and writes each output character straight to a caller's
 * OutputStream. The instance encode turns whole 3-byte groups into 4 characters and finishes a
 * short tail with '=' padding. The static encode runs it on a fresh instance and an in-memory
 * stream. The constructor fills a reverse lookup table from the same alphabet.
 */
package obnolin;

import java.io.IOException;
import java.io.OutputStream;

public class Base64Encoder implements Encoder {

	protected final byte[] encodeTable = {
			(byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G', (byte) 'H', (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L', (byte) 'M',
			(byte) 'N', (byte) 'O', (byte) 'P', (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X', (byte) 'Y', (byte) 'Z',
			(byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f', (byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j', (byte) 'k', (byte) 'l', (byte) 'm',
			(byte) 'n', (byte) 'o', (byte) 'p', (byte) 'q', (byte) 'r', (byte) 's', (byte) 't', (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z',
			(byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9', (byte) '+', (byte) '/'
			};
	
	protected byte padding = (byte) '=';
	
	/**
	 * Indexed by character code: each alphabet character maps back to its position, for example
	 * '+' to 62, and every other slot stays 0.
	 */
	protected final byte[] decodeTable = new byte[128];

	protected void initDecodeTable() {
		int i;
		for (i = 0; i < encodeTable.length; i++) {
			decodeTable[encodeTable[i]] = (byte) i;
		}
	}

	public Base64Encoder() {
		initDecodeTable();
	}

	/**
	 * Reads length bytes starting at off and returns the number of characters written, which is
	 * always a multiple of 4 (0 for length 0).
	 */
	public int encode(byte[] data, int off, int length, OutputStream out) throws IOException {

		int modulus = length % 3;
		// Example: length 5 gives modulus 2 and divLen 3, so the loop handles one full group and
		// two bytes are left for the tail.
		int divLen = (length - modulus);
		int a1, a2, a3;

		for (int i = off; i < off + divLen; i += 3) {
			a1 = data[i] & 0xff;
			a2 = data[i + 1] & 0xff;
			a3 = data[i + 2] & 0xff;
			out.write(encodeTable[(a1 >>> 2) & 0x3f]);
			out.write(encodeTable[((a1 << 4) |	(a2 >>> 4)) & 0x3f]);
			out.write(encodeTable[((a2 << 2) | (a3 >>> 6)) & 0x3f]);
			out.write(encodeTable[a3 & 0x3f]);
		}

		switch (modulus) {
		// One leftover byte yields two characters, the second holding its low 2 bits shifted up,
		// then two pad characters.
		case 1:
			a1 = data[off + divLen] & 0xff;
			int b1 = (a1 >>> 2) & 0x3f;
			int b2 = (a1 << 4) & 0x3f;
			out.write(encodeTable[b1]);
			out.write(encodeTable[b2]);
			out.write(padding);
			out.write(padding);
			break;

		case 2:
			a1 = data[off + divLen] & 0xff;
			a2 = data[off + divLen + 1] & 0xff;
			b1 = (a1 >>> 2) & 0x3f;
			b2 = ((a1 << 4) | (a2 >>> 4)) & 0x3f;
			int b3 = (a2 << 2) & 0x3f;
			out.write(encodeTable[b1]);
			out.write(encodeTable[b2]);
			out.write(encodeTable[b3]);
			out.write(padding);
			break;

		default:
			break;
		}

		// For length 5 this is 1*4 + 4 = 8.
		return (divLen / 3) * 4 + ((modulus == 0) ? 0 : 4);
	}

	public static byte[] encode(byte[] data) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		new Base64Encoder().encode(data, 0, data.length, out);
		return out.toByteArray();
	}
}
