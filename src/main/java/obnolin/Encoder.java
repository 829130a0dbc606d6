/*
 * Contract for encoding a byte range of data onto a stream.
 */
package obnolin;

import java.io.IOException;
import java.io.OutputStream;

public interface Encoder {

	int encode(byte[] data, int off, int length, OutputStream out) throws IOException;
}
