/*
 * Checks that ImageFileHelper.getTempDir returns filesDir/temp_dir as a directory even when a
 * plain file already holds that name. A second call must return the same directory and keep the
 * files inside it.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageFileHelperTest {

    @Test
    public void tempDirIsADirectoryInFilesDirEvenWhereAFileHadItsName() throws Exception {
        File expected = new File(RuntimeEnvironment.getApplication().getFilesDir(), "temp_dir");
        expected.getParentFile().mkdirs();
        // createNewFile returns true only when no such file existed, so the plain file is known to
        // be in place before the call.
        assertTrue(expected.createNewFile());

        File dir = ImageFileHelper.getTempDir();

        assertEquals(expected, dir);
        assertTrue(dir.isDirectory());
        assertTrue(new File(dir, "img.jpg").createNewFile());
        // img.jpg survives the second call, so an existing directory is reused, not recreated.
        assertEquals(dir, ImageFileHelper.getTempDir());
        assertTrue(new File(dir, "img.jpg").exists());
    }
}
