package app.core;

import java.io.File;
import java.io.IOException;

/**
 * Sends one cached recording file to the recording store.
 */
public interface FileUploader {
    /**
     * name is the store's prefix for the file, value its object key.
     */
    void upload(String name, File compressed, String value) throws IOException;
}
