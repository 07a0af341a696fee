package com.obraren.wallpapersdk.renderer.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obraren.wallpapersdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.OpenGLUtils;

/** GL draws nothing under Robolectric: these check what the filters and OpenGLUtils decide. */
@RunWith(RobolectricTestRunner.class)
public class GlFilterI10Test {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void filtersLoadTheirShadersAndDrawIntoTheirOwnFramebuffer() {
        ScreenFilter screen = new ScreenFilter(context);
        assertTrue(screen.vertexShaderSource.contains("gl_Position"));
        assertTrue(screen.fragmentShaderSource.contains("sampler2D"));
        screen.setDimensions(720, 1280, 0, 0);
        assertEquals(7, screen.drawTexture(7)); // drawn to the screen, the input goes on

        CameraFilter camera = new CameraFilter(context);
        assertTrue(camera.fragmentShaderSource.contains("samplerExternalOES"));
        camera.setTransformMatrix(new float[16]);
        camera.setDimensions(720, 1280, 0, 0);
        int firstTarget = camera.drawTexture(7);
        assertEquals(camera.textureIds[0], firstTarget);
        assertNotEquals(7, firstTarget);
        camera.setDimensions(1080, 1920, 0, 0); // a new size gets a new framebuffer and texture
        assertNotEquals(firstTarget, camera.drawTexture(7));
        camera.releaseFramebuffer();
        assertNull(camera.framebufferIds);
    }

    @Test
    public void openGlUtilsReadsRawTextAndMakesDistinctTextures() {
        String source = OpenGLUtils.readRawTextFile(context, R.raw.screen_frag);
        assertTrue(source.startsWith("precision mediump float;\n"));
        int[] textures = new int[3];
        OpenGLUtils.createTextures(textures);
        assertNotEquals(textures[0], textures[1]);
        assertNotEquals(textures[1], textures[2]);
    }
}
