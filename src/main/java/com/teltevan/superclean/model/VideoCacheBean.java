package com.teltevan.superclean.model;

/**
 * A file found by the short-video cache scan.
 */
public class VideoCacheBean extends ScanBean {
}
