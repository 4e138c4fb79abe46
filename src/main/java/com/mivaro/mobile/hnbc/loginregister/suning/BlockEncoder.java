/*
 * Template for encoders that turn bytes into text line by line: encodeBuffer reads up to
 * bytesPerLine() bytes at a time, writes a subclass prefix, and hands the chunk to encodeAtom in
 * atoms of bytesPerAtom() bytes, the last possibly shorter. It ends each full line through the
 * PrintStream that openStream creates. encode wraps this for a byte array and returns the text.
 */
package com.mivaro.mobile.hnbc.loginregister.suning;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * 块级别编码
 */
public abstract class BlockEncoder
{
    /**
     * Assigned by openStream at the start of every encodeBuffer call, so newLine can only be used
     * after that.
     */
    protected PrintStream out;

    /** 打开流 */
    protected void openStream(OutputStream data) throws IOException
    {
        out = new PrintStream(data);// 使用具体的基础流创建一个新的输出流
    }

    protected abstract int bytesPerAtom();

    protected abstract int bytesPerLine();

    protected void newLine(OutputStream data) throws IOException
    {
        out.println();
    }

    /**
     * 读取数据填充缓冲区，返回实际读取的字节数
     */
    protected int readBuffer(InputStream data, byte buffer[]) throws IOException
    {
        int offset;
        // Reads one byte at a time and returns the count early at end of stream, so a count below
        // buffer.length means the input ran out.
        for (offset = 0; offset < buffer.length; offset++)
        {
            int thisByte = data.read();
            if (thisByte == -1)
            {
                return offset;
            }
            buffer[offset] = (byte) thisByte;
        }
        return buffer.length;
    }

    /**
     * 编码缓冲区
     * 
     * @param inStream
     *            -输入流
     * @param outStream
     *            -编码结果的输出流
     * @throws IOException
     */
    public void encodeBuffer(InputStream inStream, OutputStream outStream) throws IOException
    {
        int inputOffset = 0;
        int dataLeft;
        byte inputBuffer[] = new byte[bytesPerLine()];// 创建inputBuffer并初始化为对应大小
        openStream(outStream);
        do
        {
            dataLeft = readBuffer(inStream, inputBuffer);
            // Empty input writes no prefix or atoms, but encodeLineSuffix still runs.
            if (dataLeft == 0)
            {
                break;
            }
            encodeLinePrefix(outStream, dataLeft);// 使用特定的编码前缀
            // With 3-byte atoms and 10 bytes read, atoms start at 0, 3 and 6 with 3 bytes each and
            // at 9 with 1 byte.
            for (inputOffset = 0; inputOffset < dataLeft; inputOffset += bytesPerAtom())// 按每个原子的字节数循环进行编码
            {
                if (inputOffset + bytesPerAtom() <= dataLeft)// 剩余数据足够一个完整原子
                {
                    encodeAtom(outStream, inputBuffer, inputOffset, bytesPerAtom());// 编码一个完整原子
                }
                else
                {
                    encodeAtom(outStream, inputBuffer, inputOffset, dataLeft - inputOffset);
                }
            }
            // If the input length is an exact multiple of bytesPerLine, this check never fires;
            // the next pass reads 0 and leaves at the earlier check, so a newline precedes the
            // suffix.
            if (dataLeft < bytesPerLine())
            {
                break;// 数据长度小于每行最大字节数，则说明已经没有数据可读，跳出循环
            }
            newLine(outStream);// 已读满一行，换行后继续读取数据
        }
        while (true);
        encodeLineSuffix(outStream);// 使用特定的编码后缀
    }

    /** 字符串形式的返回编码内容 */
    public String encode(byte aBuffer[])
    {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        ByteArrayInputStream inStream = new ByteArrayInputStream(aBuffer);
        try
        {
            encodeBuffer(inStream, outStream);
            // ISO-8859-1 maps each output byte to exactly one char; any failure is rethrown as an
            // Error rather than a checked exception.
            return outStream.toString("8859_1");
        }
        catch (Exception exception)
        {
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

    protected abstract void encodeLineSuffix(OutputStream outStream) throws IOException;

    protected abstract void encodeLinePrefix(OutputStream outStream, int lineLength) throws IOException;

    protected abstract void encodeAtom(OutputStream outStream,
                                       byte buffer[],
                                       int offset,
                                       int length)
        throws IOException;

}
