/*
 * Checks BASE64Encoder against the JDK's MIME Base64 encoder, for short input with padding and for
 * longer input wrapped over several lines.
 */
package com.mivaro.mobile.hnbc.loginregister.suning;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class BASE64EncoderTest {

    private static String mime(byte[] bytes) {
        // The JDK MIME encoder ends lines with CRLF. Those are replaced with the platform
        // separator, because the output under test is compared with that.
        return Base64.getMimeEncoder().encodeToString(bytes).replace("\r\n", System.lineSeparator());
    }

    /** Short input matches MIME Base64, padded partial atoms; lines break every 57 bytes (76 chars). */
    @Test
    public void encodesLikeMimeWithPaddingAndLines() {
        BASE64Encoder encoder = new BASE64Encoder();
        // Two bytes form one partial three-byte group, so the result ends with one "="; a single
        // byte, on the next line, gives two.
        assertEquals("aGk=", encoder.encode("hi".getBytes(StandardCharsets.UTF_8)));
        assertEquals("aA==", encoder.encode("h".getBytes(StandardCharsets.UTF_8)));
        byte[] bytes = new byte[130];
        for (int i = 0; i < bytes.length; i++) {
            // The multiplier spreads the 130 bytes over many values, with the byte cast wrapping
            // them.
            bytes[i] = (byte) (i * 37 + 200);
        }
        byte[] shortInput = java.util.Arrays.copyOf(bytes, 10);
        // Ten bytes stay under one line, so no separator appears.
        assertEquals(mime(shortInput), encoder.encode(shortInput));
        String encoded = encoder.encode(bytes);
        assertEquals(mime(bytes), encoded);
        String[] lines = encoded.split(System.lineSeparator());
        // 130 bytes split into 57 + 57 + 16, giving two full 76-character lines and a last line.
        // Its 16 bytes are five full groups plus one byte, so that line ends in "==".
        assertEquals(3, lines.length);
        assertEquals(76, lines[0].length());
        assertEquals(76, lines[1].length());
        assertEquals("==", lines[2].substring(lines[2].length() - 2));
    }
}
