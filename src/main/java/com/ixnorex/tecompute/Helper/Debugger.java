package com.ixnorex.tecompute.Helper;

/**
 * Debug switch: while true, CBT_Services logs every request and reply body.
 */
public class Debugger {
    public static boolean isActive = false;
}
