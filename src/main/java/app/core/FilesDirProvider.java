/*
 * Single-method abstraction for supplying a directory through getFilesDir.
 */
package app.core;

import java.io.File;

public interface FilesDirProvider {

    File getFilesDir();
}
