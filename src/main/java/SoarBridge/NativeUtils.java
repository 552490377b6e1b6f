/*
 * Copies a classpath resource to a file in a settable folder, then loads it with System.load when
 * its name ends in a native library extension. setLibraryPath must run before loadFileFromJar for
 * the target to change, and that folder is static state shared by every caller.
 */
package SoarBridge;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Extracts files shipped inside the jar, and loads the native libraries among them.
 */
public class NativeUtils {

    /**
     * Defaults to the working directory; the last setLibraryPath call wins for everyone.
     */
    private static File libraryPath = new File(".");

    /**
     * Sets the folder that extracted files go to.
     */
    public static void setLibraryPath(String path) {
        libraryPath = new File(path);
    }

    /**
     * Copies the resource at path into the library folder under its own file name; a native
     * library is loaded too.
     */
    public static File loadFileFromJar(String path) throws IOException {
        // Only the last name segment is kept, so "/linux64/libSoar.so" would land as libSoar.so
        // directly in the folder.
        File file = new File(libraryPath, new File(path).getName());
        try (InputStream in = NativeUtils.class.getResourceAsStream(path)) {
            // Checked before any copy, so a missing resource leaves no file on disk.
            if (in == null) {
                throw new FileNotFoundException("File " + path + " was not found inside the jar");
            }
            // An earlier copy of the same name is overwritten instead of raising
            // FileAlreadyExistsException.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The pattern must match the whole name: libSoar.so or Soar.dll are loaded,
        // log4j.properties is only copied.
        if (file.getName().matches(".*\\.(so|dll|dylib|jnilib)")) {
            System.load(file.getAbsolutePath());
        }
        return file;
    }
}
