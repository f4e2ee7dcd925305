/*
 * File filter that accepts only entries that are directories.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter implements FileFilter
{
    public boolean accept(File file)
    {
        return file.isDirectory();
    }
}
