/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGEncodeParam (see JPEGCodec): the quality setting.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {

    float quality = 0.75f;

    public void setQuality(float quality, boolean forceBaseline) {
        this.quality = quality;
    }
}
