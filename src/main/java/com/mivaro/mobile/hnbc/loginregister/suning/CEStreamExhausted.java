/*
 * A plain IOException subtype with no message or state of its own.
 */
package com.mivaro.mobile.hnbc.loginregister.suning;

import java.io.IOException;

/**
 * 流可能出现的异常
 */
public class CEStreamExhausted extends IOException
{
    private static final long serialVersionUID = 3748521853598164770L;
}
