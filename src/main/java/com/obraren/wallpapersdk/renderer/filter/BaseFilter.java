/*
 * Wraps one GLES 2.0 shader program and a full-screen quad. The constructor reads both shader
 * sources from raw resources, links them, looks up two attribute and two uniform locations, and
 * then calls the onInit hook. setDimensions stores the size that drawTexture later uses as its
 * viewport, and drawTexture draws the given 2D texture onto whatever framebuffer is currently
 * bound. Construction, drawing and release all issue GL calls, so they need a current GL context
 * on the calling thread.
 */
package com.obraren.wallpapersdk.renderer.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.view.MotionEvent;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import com.quavafen.template.StringCipher;

import unnamed.OpenGLUtils;

/**
 * 基础的滤镜类
 */
public class BaseFilter {
    protected Context context;
    protected int vertexShaderRes;
    protected int fragmentShaderRes;
    protected String vertexShaderSource;
    protected String fragmentShaderSource;
    protected int program;
    protected int texCoordAttrib;
    protected int positionAttrib;

    protected int matrixUniform;
    protected int textureUniform;

    /**
     * Target size in pixels, used as the viewport; both stay 0 until setDimensions runs, so a draw
     * before that covers no pixels.
     */
    protected int width;
    protected int height;
    protected int offsetX;
    protected int offsetY;

    protected final FloatBuffer positionBuffer;
    protected final FloatBuffer texCoordBuffer;

    public BaseFilter(Context context, int vertexShader, int fragmentShader) {
        this.context = context;
        this.vertexShaderRes = vertexShader;
        this.fragmentShaderRes = fragmentShader;

        // 8 * Float.SIZE / 8 = 8 * 32 / 8 = 32 bytes, which is 8 floats: four vertices of two
        // components each. Direct, native-order storage lets GL read the buffer in place.
        positionBuffer = ByteBuffer.allocateDirect(8 * Float.SIZE / 8).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) positionBuffer).clear();
        // Corners in strip order bottom-left, top-left, bottom-right, top-right, so the
        // four-vertex triangle strip covers all of clip space.
        positionBuffer.put(new float[]{-1f, -1f, -1f, 1f, 1f, -1f, 1f, 1f});
        texCoordBuffer = ByteBuffer.allocateDirect(8 * Float.SIZE / 8).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) texCoordBuffer).clear();
        // Each pair matches the vertex above it: v is 1 at the bottom corners and 0 at the top, so
        // texture row v=0 lands at the top of the quad.
        texCoordBuffer.put(new float[]{0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f});

        // onInit runs inside this constructor, before any subclass field initializers, so an
        // override may only rely on fields set up here.
        initProgram(context);
        onInit();
    }

    protected void onInit() {
    }

    /**
     * Handles found here are fixed for the filter's lifetime and reused by every draw.
     */
    private void initProgram(Context context) {
        vertexShaderSource = OpenGLUtils.readRawTextFile(context, vertexShaderRes);
        fragmentShaderSource = OpenGLUtils.readRawTextFile(context, fragmentShaderRes);
        program = OpenGLUtils.loadProgram(vertexShaderSource, fragmentShaderSource);
        positionAttrib = GLES20.glGetAttribLocation(program, StringCipher.encrypt(""));
        texCoordAttrib = GLES20.glGetAttribLocation(program, StringCipher.encrypt(""));
        matrixUniform = GLES20.glGetUniformLocation(program, StringCipher.encrypt(""));
        textureUniform = GLES20.glGetUniformLocation(program, StringCipher.encrypt(""));
    }

    public int drawTexture(int texture) {
        // 将输入纹理直接绘制到当前目标上，并原样返回纹理id
        GLES20.glViewport(0, 0, width, height);

        GLES20.glUseProgram(program);

        ((Buffer) positionBuffer).position(0);
        // glVertexAttribPointer reads from the buffer's current position, which is why the buffer
        // is rewound to 0 just above; the constructor's put() left it at 8.
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, positionBuffer);
        GLES20.glEnableVertexAttribArray(positionAttrib);
        ((Buffer) texCoordBuffer).position(0);
        GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordAttrib);

        // Unit 0 holds the texture, and the sampler uniform is set to the unit index 0, not to the
        // texture id.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(textureUniform, 0);

        // Four vertices drawn as a strip form two triangles, which together make the full quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        return texture;
    }

    public void setDimensions(int width, int height, int offsetX, int offsetY) {
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Deletes only the program; textures or framebuffers that subclasses create must be freed by
     * those subclasses.
     */
    public void release() {
        GLES20.glDeleteProgram(program);
    }

    /**
     * 监听触摸事件
     */
    public void onTouchEvent(MotionEvent event) {
    }
}
