/*
 * Checks ScreenFilter and CameraFilter where GL calls return without drawing: which shader sources
 * they load and which texture id drawTexture hands on. ScreenFilter returns its input id, while
 * CameraFilter renders into a texture it owns. That texture is replaced when setDimensions changes
 * the size and dropped along with the ids by releaseFramebuffer.
 */
package com.obraren.wallpapersdk.renderer.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.opengl.GLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GL draws nothing under Robolectric: this checks what the filters decide. */
@RunWith(RobolectricTestRunner.class)
public class GlFilterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void filtersLoadTheirShadersAndDrawIntoTheirOwnFramebuffer() {
        ScreenFilter screen = new ScreenFilter(context);
        assertTrue(screen.vertexShaderSource.contains("gl_Position"));
        assertTrue(screen.fragmentShaderSource.contains("sampler2D"));
        screen.setDimensions(720, 1280, 0, 0);
        assertEquals(7, screen.drawTexture(7)); // drawn to the screen, the input goes on

        CameraFilter camera = new CameraFilter(context);
        // samplerExternalOES is the sampler type for external textures such as camera frames,
        // which a plain sampler2D cannot read.
        assertTrue(camera.fragmentShaderSource.contains("samplerExternalOES"));
        camera.setTransformMatrix(new float[16]);
        camera.setDimensions(720, 1280, 0, 0);
        int[] input = new int[1];
        GLES20.glGenTextures(1, input, 0); // the camera's texture
        int firstTarget = camera.drawTexture(input[0]);
        // The output is the filter's own first framebuffer texture, never the camera input.
        assertEquals(camera.textureIds[0], firstTarget);
        assertNotEquals(input[0], firstTarget);
        camera.setDimensions(1080, 1920, 0, 0); // a new size gets a new framebuffer and texture
        // The same input at 1080×1920 yields a different target id than at 720×1280.
        assertNotEquals(firstTarget, camera.drawTexture(input[0]));
        camera.releaseFramebuffer();
        // After release the id array itself is null, not just emptied.
        assertNull(camera.framebufferIds);
    }
}
