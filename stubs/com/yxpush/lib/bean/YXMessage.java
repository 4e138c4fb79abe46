// Stands in for the push SDK's message.
package com.yxpush.lib.bean;

public class YXMessage {
    public String action;
}
