package com.teltevan.superclean.common;

/**
 * Activity request codes and Intent extra keys shared between screens.
 */
public class RequestCodes {

// ------------------------------ FIELDS ------------------------------

    /** Request code of each system uninstall screen started from the app manager. */
    public static final int UNINSTALL_REQUEST = 1001;

    /** Request code of the similar-photo screen started from the album list. */
    public static final int SIMILAR_PHOTO = 1002;

    /** Request code of a folder's photo grid started from the album list. */
    public static final int IMAGE_ACTION = 1003;

    /** Intent extra key: index of the first photo shown by the photo browser. */
    public static final String POSITION = "position";
}
