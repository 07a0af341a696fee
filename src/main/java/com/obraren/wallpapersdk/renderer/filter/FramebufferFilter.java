/*
 * Adds an off-screen target to BaseFilter. Each setDimensions call recreates one framebuffer with
 * a width-by-height RGBA texture as its color attachment, which subclasses draw into and return.
 * At construction it also replaces the quad's texture coordinates with a vertically flipped set.
 */
package com.obraren.wallpapersdk.renderer.filter;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.Buffer;

import unnamed.OpenGLUtils;

/**
 * 创建framebuffer
 */
public class FramebufferFilter extends BaseFilter {
    protected int[] framebufferIds;
    protected int[] textureIds;//用来绘制在framebuffer上的纹理

    public FramebufferFilter(Context context, int vertexShader, int fragmentShader) {
        super(context, vertexShader, fragmentShader);
    }

    @Override
    protected void onInit() {
        ((Buffer) texCoordBuffer).clear();
        // Overwrites the base coordinates in place: v is now 0 at the bottom corners and 1 at the
        // top, the reverse of BaseFilter's set.
        texCoordBuffer.put(new float[]{0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f});
    }


    /**
     * 创建FrameBuffer对象
     */
    private void createFramebuffer() {
        // On a resize, the old framebuffer and texture are deleted before new ones are made.
        if (framebufferIds != null) {
            releaseFramebuffer();
        }
        framebufferIds = new int[1];
        GLES20.glGenFramebuffers(framebufferIds.length, framebufferIds, 0);
        textureIds = new int[1];
        OpenGLUtils.createTextures(textureIds);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        // Passing null data allocates width x height RGBA storage without uploading pixels, so the
        // texture's size always follows the latest setDimensions.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureIds[0], 0);
        // Unbinds both, so setup leaves the texture and framebuffer bindings at 0.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public void setDimensions(int width, int height, int offsetX, int offsetY) {
        super.setDimensions(width, height, offsetX, offsetY);
        createFramebuffer();
    }

    /**
     * Nulls each field after deleting it, so a repeated call does nothing. BaseFilter.release
     * deletes only the program, so this is the method that frees these objects.
     */
    public void releaseFramebuffer() {
        //删除纹理和帧缓冲对象
        if (textureIds != null) {
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds = null;
        }
        if (framebufferIds != null) {
            GLES20.glDeleteFramebuffers(1, framebufferIds, 0);
            framebufferIds = null;
        }
    }
}
