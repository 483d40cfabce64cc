package com.teltevan.superclean.model;

/**
 * A file found by the WeChat cache scan.
 */
public class WxCacheBean extends ScanBean {
}
