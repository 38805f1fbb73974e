/*
 * Copies one file's bytes over another.
 */
package cz.dalrodor.android.app.certmon.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Truncates dst, then copies src in 8 KB blocks. Every exception is printed and swallowed, so
     * the caller gets no signal, and a partly written dst can remain.
     */
    public static void copyFile(File src, File dst) {
        try (OutputStream os = new FileOutputStream(dst); InputStream is = new FileInputStream(src))
        {
            byte[] buf = new byte[8192];
            int rc = 0;

            while ( (rc = is.read(buf, 0, 8192)) > 0)
            {
                os.write(buf, 0, rc);
            }
            os.flush();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
