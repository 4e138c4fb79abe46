/*
 * Fills in BlockEncoder's hooks for Base64: atoms of three bytes, lines of 57 bytes, and an empty
 * line prefix and suffix. encodeAtom maps each atom to four characters of the standard alphabet. A
 * short atom gets '=' padding.
 */
package com.mivaro.mobile.hnbc.loginregister.suning;

import java.io.IOException;
import java.io.OutputStream;

/**
 * BASE64 编码
 * Each atom of 3 bytes becomes 4 characters, a short last atom is padded with '='; 57 bytes
 * (76 characters) per line.
 */
public class BASE64Encoder extends BlockEncoder
{
    /**
     * The 64 output characters, indexed by a 6-bit value from 0 to 63.
     */
    private static final char[] PEM_ARRAY =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    @Override
    protected int bytesPerAtom()
    {
        return 3;
    }

    @Override
    protected int bytesPerLine()
    {
        // 19 atoms, giving 76 output characters per line.
        return 57;
    }

    @Override
    protected void encodeLinePrefix(OutputStream outStream, int lineLength) throws IOException
    {
    }

    @Override
    protected void encodeLineSuffix(OutputStream outStream) throws IOException
    {
    }

    @Override
    protected void encodeAtom(OutputStream outStream, byte buffer[], int offset, int length)
        throws IOException
    {
        // Bytes are masked to 0..255. Missing bytes count as 0, so the shifts below still work on
        // a short atom.
        int a = buffer[offset] & 0xff;
        int b = length > 1 ? buffer[offset + 1] & 0xff : 0;
        int c = length > 2 ? buffer[offset + 2] & 0xff : 0;
        // Example with the bytes 77 and 97, length 2: 77>>>2 = 19 gives 'T'; 16|6 = 22 gives 'W';
        // (97<<2)&0x3c = 4 gives 'E'; then '='.
        outStream.write(PEM_ARRAY[a >>> 2]);
        outStream.write(PEM_ARRAY[((a << 4) & 0x30) | (b >>> 4)]);
        outStream.write(length > 1 ? PEM_ARRAY[((b << 2) & 0x3c) | (c >>> 6)] : '=');
        outStream.write(length > 2 ? PEM_ARRAY[c & 0x3f] : '=');
    }
}
