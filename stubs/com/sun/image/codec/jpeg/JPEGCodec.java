/*
 * Stand-in for com.sun.image.codec.jpeg, gone from modern JDKs: the members PhotoPanel
 * calls, writing a real JPEG through javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

    public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
        return new JPEGImageEncoder(out);
    }
}
