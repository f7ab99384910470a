/*
 * Handles slash-separated path names and wildcard file matching. Paths are canonicalized to '/'
 * for parsing and localized to the platform separator before the file system is touched. match
 * expands a pattern one component at a time and keeps the partial paths matched so far, recurse
 * lists a directory tree level by level, and main runs one of them.
 */
package com.ibm.util;

import java.io.File;
import java.util.Vector;

public class FileName {
    public static final String CURRENT_DIR = "";

    /**
     * The separator characters that canonicalize and localize rewrite, extended with the platform
     * separator when it is neither slash nor backslash.
     */
    public static String allSeparators = new StringBuffer(CURRENT_DIR).append(
        (File.separatorChar != '/' && File.separatorChar != '\\') ? File.separator : "").toString();

    public static String canonicalize(String path, String separator, char unixSep) {
        char c1;
        int l = separator.length();

        // Every character of the separator set except the target is replaced; the indexOf check
        // avoids building a new string when the character is absent.
        for (int i = 0; i < l; i++) {
            c1 = separator.charAt(i);
            if (c1 != unixSep)
                if (path.indexOf(c1) >= 0)
                    path = path.replace(c1, unixSep);
        }
        return path;
    }

    public static String canonicalize(String path) {
        return canonicalize(path, allSeparators, '/');
    }

    public static String localize(String path) {
        return canonicalize(path, allSeparators, File.separatorChar);
    }

    public static boolean absolutePath(String path, String separator) {
        int l = path.length();
        char c1;

        // An empty path counts as absolute, as does one starting with a separator or one made of a
        // letter, a colon and a separator such as C:/x; C:x does not.
        if (l != 0) {
            c1 = path.charAt(0);
            if (separator.indexOf(c1) < 0)
                if (!(l > 2 && ((c1 >= 'a' && c1 <= 'z') || (c1 >= 'A' && c1 <= 'Z')) && path.charAt(1) == ':' && separator.indexOf(path.charAt(2)) >= 0))
                    return false;
        }
        return true;
    }

    public static boolean absolutePath(String path) {
        return absolutePath(path, allSeparators);
    }

    public static String[] match(String curdir, String files) {
        Vector fileSpecs = new Vector();
        int startIndex = 0,
            separatorIndex;
        String dirname = curdir; // logical directory
        boolean hasDrive = false;

        // For an absolute pattern the text before the first slash becomes the directory, and
        // hasDrive records that it must be prefixed to results.
        if (absolutePath(files, "")) {
            int i = files.indexOf('/');

            hasDrive = true;
            dirname = files.substring(0, i);
            files = files.substring(i + 1);
        } else
            if (dirname == CURRENT_DIR || dirname == null)
                dirname = CURRENT_DIR;

        if (!dirname.endsWith(CURRENT_DIR))
            dirname = new StringBuffer(dirname).append(CURRENT_DIR).toString();

        do {
            separatorIndex = files.indexOf('/', startIndex);
            if (separatorIndex >= 0) {
              fileSpecs.addElement(files.substring(startIndex, separatorIndex));
                startIndex = separatorIndex + 1;
            } else {
              fileSpecs.addElement((startIndex != 0) ? files.substring(startIndex) : files);
              break;
            }
        } while (true);
      {
        Vector w, p = new Vector();
        String actualdirname = dirname, fileSpec;
        int fileSpecCount = fileSpecs.size();
        RegExp r;
        File dir;

        // p holds the partial paths matched so far; one starting entry makes the first component
        // list dirname itself.
        p.addElement(CURRENT_DIR);

        for (int i1 = 0; i1 < fileSpecCount; i1++) {
            fileSpec = (String) fileSpecs.elementAt(i1);
            if (fileSpec.equals(CURRENT_DIR))
                continue; // empty component keeps the current matches
            // Components with ?, * or [ are matched by RegExp; others must equal an entry name
            // exactly.
            if (fileSpec.indexOf('?') >= 0 ||
                fileSpec.indexOf('*') >= 0 ||
                fileSpec.indexOf('[') >= 0) {
                r = new RegExp(fileSpec);
            } else
                r = null;
            w = p;
            p = new Vector();
            for (int j = 0, n = w.size(); j < n; j++) {
                String partial, fileName;
                String[] files1 = null;

                partial = (String) w.elementAt(j);
                // partial needs to point to a directory
                dir = new File(localize(new StringBuffer(actualdirname).append((partial == CURRENT_DIR) ? "" : partial).toString()));
                // Partials that are not directories drop out here, so only paths whose every
                // component matched survive.
                if (dir.isDirectory()) {
                    if (r == null && fileSpec.equals(CURRENT_DIR))
                        files1 = new String[] { "" };
                    else
                        files1 = dir.list();
                    if (files1 == null) continue; // a directory that can't be read matches nothing
                    for (int j1 = 0; j1 < files1.length; j1++) {
                        fileName = files1[j1];
                        // On the first component of an absolute pattern the match is prefixed with
                        // the directory; otherwise it is the partial followed by the entry name.
                        if ((r == null || (fileName.compareTo("") != 0 && fileName.compareTo("") != 0)) && ((r != null && r.match(fileName)) || fileName.compareTo(fileSpec) == 0))
                            p.addElement(new StringBuffer((i1 == 0 && hasDrive) ? actualdirname : "").append(partial != CURRENT_DIR ? new StringBuffer(partial).append("").toString() : "").append(fileName).toString());
                    }
                }
            }
            // The prefix now lives inside each partial, so it is dropped from later directory
            // lookups.
            if (hasDrive)
                actualdirname = "";
        }
      {
        String[] files2 = new String[p.size()];
        p.copyInto(files2);
        return files2;
      }
      }
    }

    public static String[] recurse(String dirname, String subdirname) { // list a directory tree breadth-first
        String dirname0 = canonicalize(dirname);
        File dir = new File(dirname0);
        String[] names, dirs;
        int dirCount = 0;
        Vector names1 = new Vector(),
               dirs1 = new Vector();

        // A missing path yields no names, and a plain file yields only its canonical name.
        if (!dir.exists())
            names = new String[] {};
        else if (!dir.isDirectory())
            names = new String[] { dirname0 };
        else {
            // A non-null subdirname also adds the root, suffixed with subdirname, as a name.
            if (subdirname != null)
                names1.addElement(new StringBuffer(dirname0).append(subdirname).toString());
            dirs1.addElement(dirname0);
            dirCount++;

            // dirs1 holds one tree level; subdirectories found there form the next, and the loop
            // stops at a level with none.
            while (dirCount > 0) {
                Vector dirs2 = new Vector();

                for (int i = 0; i < dirCount; i++) {
                    dirs = new File(localize((String)dirs1.elementAt(i))).list();
                    if (dirs == null) continue; // a directory that can't be read adds no names
                    for (int i1 = 0; i1 < dirs.length; i1++) {
                      String s, s1;

                      if ((dirs[i1].compareTo("") != 0 && dirs[i1].compareTo("") != 0)) {
                        s = (String) dirs1.elementAt(i);
                        s1 = new StringBuffer(s).append(CURRENT_DIR).append(dirs[i1]).toString();
                        if ((new File(localize(s1))).isDirectory()) {
                            // Directories are listed only when subdirname is non-null, bare if it
                            // is empty and suffixed otherwise; files are listed either way.
                            if (subdirname != null)
                                names1.addElement((subdirname.length() == 0) ? s1 : new StringBuffer(s1).append(subdirname).toString());
                            dirs2.addElement(s1);
                        } else
                            names1.addElement(s1);
                      }
                    }
                }
                dirCount = dirs2.size();
                dirs1 = dirs2;
            }

            names = new String[names1.size()];
            names1.copyInto(names);
        }
        return names;
    }

    public static void main(String[] argv) {
        String[] names;
        // Expects the base directory in argv[0] and the spec in argv[1]; fewer arguments throw
        // ArrayIndexOutOfBoundsException.
        String fs = argv[1];

        if (fs.startsWith(CURRENT_DIR)) {
            names = recurse(argv[0], fs.endsWith(CURRENT_DIR) ? CURRENT_DIR : null);
        } else {
            // Surrounding double quotes are stripped, and the spec is echoed to standard error
            // before matching.
            if (fs.charAt(0) == '"' && fs.charAt(fs.length() - 1) == '"')
                fs = fs.substring(1, fs.length() - 1);
            System.err.println(new StringBuffer(CURRENT_DIR).append(fs).toString());
            names = match(argv[0].compareTo(CURRENT_DIR) == 0 ? CURRENT_DIR : argv[0], fs);
        }
        for (int i = 0; i < names.length; i++)
            System.out.println(names[i]);
    }
}
