package obnolin;

import static org.junit.Assert.assertEquals;

import java.util.Base64;
import org.junit.Test;

public class Base64EncoderTest {

    /** Upload Report sends the PDF as Base64: every tail length (0, 1, 2 leftover bytes) must pad right. */
    @Test
    public void encodesLikeTheStandard() throws Exception {
        for (int n = 0; n < 7; n++) {
            byte[] data = new byte[n];
            for (int i = 0; i < n; i++) data[i] = (byte) (250 - 37 * i);
            assertEquals(Base64.getEncoder().encodeToString(data), new String(Base64Encoder.encode(data)));
        }
    }
}
