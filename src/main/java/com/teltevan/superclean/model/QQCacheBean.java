package com.teltevan.superclean.model;

/**
 * A file found by the QQ cache scan.
 */
public class QQCacheBean extends ScanBean {
}
