/*
 * Resolves folder patterns against external storage with a recursive walk, one path segment at a
 * time, and collects every non-hidden file below the matched folders into one list. totalSize adds
 * up that list, and showSize splits a formatted size for two text views. All methods are static
 * and share no state.
 */
package com.teltevan.superclean.ui.tencent;

import android.os.Environment;
import android.widget.TextView;

import com.teltevan.superclean.media.FileSizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files under folders given relative to external storage, where a "*" segment stands
 * for every sub-folder (the chat apps keep one folder per account), and shows a size as a number
 * and its unit.
 */
public class CacheFolders {

    public static List<File> listFiles(String[] paths) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            collect(Environment.getExternalStorageDirectory(), path.split("/"), 0, files);
        }
        return files;
    }

    private static void collect(File dir, String[] segments, int index, List<File> files) {
        if (index == segments.length) {
            addFiles(dir, files);
        } else if ("*".equals(segments[index])) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        collect(child, segments, index + 1, files);
                    }
                }
            }
        } else {
            // A literal segment is followed even if the folder does not exist; the missing path
            // adds nothing, because it neither lists nor is a file.
            collect(new File(dir, segments[index]), segments, index + 1, files);
        }
    }

    /**
     * Hidden entries such as .nomedia are left out, so cleaning never removes them.
     */
    private static void addFiles(File file, List<File> files) {
        // The check also applies to the matched folder itself, so a hidden target folder adds
        // nothing.
        if (file.getName().startsWith(".")) {
            return;
        }
        // A directory lists its children and is walked further. A plain file gives null here and
        // is added only if isFile is true.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                addFiles(child, files);
            }
        } else if (file.isFile()) {
            files.add(file);
        }
    }

    public static long totalSize(List<File> files) {
        long size = 0;
        for (File file : files) {
            // A file deleted since it was listed has length 0 and adds nothing.
            size += file.length();
        }
        return size;
    }

    /**
     * "1.5MB" goes to the views as "1.5" and "MB".
     */
    public static void showSize(TextView sizeView, TextView unitView, long bytes) {
        String text = FileSizeFormatter.format(bytes);
        int split = text.length();
        // The split moves back past trailing non-digits. A text with no digit at all leaves split
        // at 0, so the size view gets an empty string and the unit view gets the whole text.
        while (split > 0 && !Character.isDigit(text.charAt(split - 1))) {
            split--;
        }
        sizeView.setText(text.substring(0, split));
        unitView.setText(text.substring(split));
    }
}
