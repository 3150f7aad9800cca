/*
 * Checks that FileIdGenerator gives a video file a 32-character lowercase hex id, returns the same
 * id on repeat calls, and gives a different id after clear.
 */
package com.lorvodex.uploader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The id an upload of a video file goes under. */
@RunWith(RobolectricTestRunner.class)
public class FileIdGeneratorTest {

    @Test
    public void aFileKeepsItsHexIdUntilCleared() {
        // The test never creates this file; only the File object is used.
        File file = new File("/sdcard/DCIM/clip.mp4");
        String id = FileIdGenerator.INSTANCE.getVideoFileId(file);

        assertTrue(id, id.matches("[0-9a-f]{32}"));
        assertEquals(id, FileIdGenerator.INSTANCE.getVideoFileId(file));

        FileIdGenerator.INSTANCE.clear(file);
        assertNotEquals(id, FileIdGenerator.INSTANCE.getVideoFileId(file));
    }
}
