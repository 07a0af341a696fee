/*
 * Turns an external OES texture into an ordinary 2D texture. drawTexture renders the input into
 * the framebuffer that FramebufferFilter builds, applies the texture transform matrix, and returns
 * that framebuffer's texture id. setDimensions must run first so that the framebuffer exists, and
 * setTransformMatrix must supply a matrix before the first draw.
 */
package com.obraren.wallpapersdk.renderer.filter;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLES30;

import com.obraren.wallpapersdk.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * 摄像头处理
 */
public class CameraFilter extends FramebufferFilter {

    private final int[] scratchInts = new int[3];

    private final IntBuffer intBuffer = ByteBuffer.allocateDirect(24).order(ByteOrder.nativeOrder()).asIntBuffer();
    private final int[] idHolder = new int[1];
    private final FloatBuffer quadPositions;
    private final FloatBuffer quadTexCoords;
    /**
     * A 4x4 matrix passed straight to the shader; glUniformMatrix4fv reads 16 floats from offset
     * 0, so this must hold at least 16 values.
     */
    protected float[] transformMatrix;

    public CameraFilter(Context context) {
        super(context, R.raw.camera_vertex, R.raw.camera_frag);

        ((Buffer) intBuffer.put(new int[]{})).position(0);

        quadPositions = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) quadPositions.put(new float[]{-1f, -1f, -1f, 1f, 1f, -1f, 1f, 1f})).position(0);
        quadTexCoords = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) quadTexCoords.put(new float[]{0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f})).position(0);
    }

    @Override
    public int drawTexture(int texIn) {
        // 绑定我们的framebuffer对象，这样它将被渲染到我们希望的纹理上
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);

        // 使用着色程序来渲染
        GLES20.glUseProgram(program);

        // 设置此效果将要使用的各种纹理参数。
        GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        ((Buffer) positionBuffer).position(0);
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, positionBuffer);
        GLES20.glEnableVertexAttribArray(positionAttrib);
        ((Buffer) texCoordBuffer).position(0);
        GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordAttrib);

        // 将纹理矩阵作为纹理变换统一应用
        GLES20.glUniformMatrix4fv(matrixUniform, 1, false, transformMatrix, 0);

        // 获取输入纹理的句柄，使其在我们的片段着色器中可访问
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The input is bound as GL_TEXTURE_EXTERNAL_OES, the only target an external texture can
        // be bound to.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texIn);
        GLES20.glUniform1i(textureUniform, 0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Restores the default framebuffer and clears the external binding, so later draws do not
        // write into this filter's target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        // Also unbinds any vertex array object; this is a GLES 3.0 call, so it needs a 3.0
        // context.
        GLES30.glBindVertexArray(0);
        // Returns the framebuffer's color texture, not texIn, so the next stage receives an
        // ordinary GL_TEXTURE_2D.
        return textureIds[0];
    }

    /**
     * Replacing FramebufferFilter.onInit with nothing keeps the texture coordinates from
     * BaseFilter's constructor instead of the vertically flipped set.
     */
    @Override
    protected void onInit() {

    }

    /**
     * Stores the array reference itself, so changes the caller later makes to that array take
     * effect on the next draw.
     */
    public void setTransformMatrix(float[] transformMatrix) {
        this.transformMatrix = transformMatrix;
    }
}
