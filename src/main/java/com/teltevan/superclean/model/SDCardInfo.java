/*
 * A plain value holder whose two public byte counts are read and written directly, with no checks.
 */
package com.teltevan.superclean.model;

/**
 * Total and free bytes of one storage volume.
 */
public class SDCardInfo {

    public long total;
    public long free;
}
