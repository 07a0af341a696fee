/*
 * Composites a draggable icon over an input frame and turns a quick tap on that icon into an app
 * launch. drawTexture renders the input texture into the framebuffer, then drawIcon blends the
 * icon bitmap on top inside a viewport that matches the bitmap at iconPosition, and the
 * framebuffer texture is returned. setDimensions uploads the icon texture and places the icon near
 * the right edge. onTouchEvent moves iconPosition as the finger drags, so the next frame draws the
 * icon in its new place. launchApp sends an explicit intent and falls back to an action-and-data
 * intent if starting it throws.
 */
package com.obraren.wallpapersdk.renderer.filter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.tools.base.utils.StatTracker;
import com.xm.ark.utils.PxUtils;
import com.obraren.wallpapersdk.R;

import java.nio.Buffer;

import com.quavafen.template.StringCipher;

import unnamed.WechatAccountStore;
import unnamed.OpenGLUtils;

/**
 * 贴纸特效处理
 */
public class StickerFilter extends FramebufferFilter {


    //图片的初始位置
    private Point iconPosition = new Point(500, 500);

    //手指按下的时候的位置，主要是为了记录移动的偏移量
    private int touchDownX = 0;
    private int touchDownY = 0;

    // 手指按下图标时的时间
    private long pressTime;
    /**
     * Time of the last launch; a tap within 1000 ms of it is ignored, which prevents double
     * launches.
     */
    private long lastLaunchTime;
    /**
     * Movement in pixels beyond which a press stops counting as a tap; the value comes from
     * ViewConfiguration for this device.
     */
    private int touchSlop;

    // 跟图片的留白距离
    private int iconMargin = PxUtils.dip2px(8);

    /**
     * One-element array holding the GL texture made from iconBitmap; it is recreated in
     * setDimensions and deleted in release.
     */
    private int[] iconTextureIds;

    /**
     * True from an ACTION_DOWN inside the icon until ACTION_UP or ACTION_CANCEL; while it is true,
     * events are handled even after the finger leaves the icon.
     */
    private boolean dragging;

    private final Bitmap iconBitmap;

    public StickerFilter(Context context) {
        super(context, R.raw.screen_vert, R.raw.screen_frag);
        // Decoded once and reused for every texture upload, so it stays alive until release
        // recycles it.
        iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_float_ball);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public int drawTexture(int texture) {
        // GLES20来设置表示整个视图的索引和大小
        GLES20.glViewport(0, 0, width, height);
        // 绑定我们自己的帧缓冲对象
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
        // 使用着色程序来渲染
        GLES20.glUseProgram(program);
        // 设置顶点坐标和纹理坐标
        ((Buffer) positionBuffer).position(0);
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, positionBuffer);
        GLES20.glEnableVertexAttribArray(positionAttrib);
        ((Buffer) texCoordBuffer).position(0);
        GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordAttrib);

        // 将输入纹理绑定到GL_TEXTURE0
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The input is bound as GL_TEXTURE_2D, so it must be an ordinary 2D texture, such as
        // another framebuffer filter's output.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(textureUniform, 0);

        //绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        //最后解绑纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        // 绘制图标
        drawIcon();
        // The returned framebuffer texture holds the frame with the icon drawn on top.
        return textureIds[0];
    }

    /**
     * 绘制图标
     */
    private void drawIcon() {
        // The factors ONE and ONE_MINUS_SRC_ALPHA expect colors already multiplied by alpha, as
        // GLUtils uploads bitmaps, so transparent icon pixels leave the frame beneath unchanged.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Shrinking the viewport to the bitmap's pixel size makes the same full-screen quad cover
        // only that rectangle, so the icon is drawn unscaled with its lower-left corner at
        // iconPosition.
        GLES20.glViewport(iconPosition.x, iconPosition.y, iconBitmap.getWidth(), iconBitmap.getHeight());

        // 绑定我们自己的帧缓冲对象
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
        // 使用着色程序来渲染
        GLES20.glUseProgram(program);
        // 设置顶点坐标和纹理坐标
        ((Buffer) positionBuffer).position(0);
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, positionBuffer);
        GLES20.glEnableVertexAttribArray(positionAttrib);
        ((Buffer) texCoordBuffer).position(0);
        GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordAttrib);

        // 将图标纹理绑定到GL_TEXTURE0
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Uses the same program and quad as the frame pass; only the bound texture and the
        // viewport differ.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, iconTextureIds[0]);
        GLES20.glUniform1i(textureUniform, 0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        //最后解绑帧缓冲和纹理
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Blending is switched off again so that other draws in this context are not blended.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void setDimensions(int width, int height, int offsetX, int offsetY) {
        super.setDimensions(width, height, offsetX, offsetY);
        // Deletes the texture from a previous size before uploading a fresh one.
        if (iconTextureIds != null) {
            GLES20.glDeleteTextures(1, iconTextureIds, 0);
        }
        iconTextureIds = new int[1];
        OpenGLUtils.createTextures(iconTextureIds);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, iconTextureIds[0]);
        // The upload uses the bitmap's own size and format, independent of width and height.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, iconBitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Example: width 1080, a 24 px margin and a 150 px bitmap give x = 1080 - 24 - 150 = 906,
        // and height 2000 gives y = (int)(0.6 * 2000) = 1200. Every resize resets the position and
        // discards any earlier drag.
        iconPosition.x = width - iconMargin - iconBitmap.getWidth();
        iconPosition.y = (int) (0.6f * height);
    }


    @Override
    public void onTouchEvent(MotionEvent event) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringCipher.encrypt(""));
        sb.append(event.getAction());
        sb.append(StringCipher.encrypt(""));
        sb.append(iconPosition.x);
        sb.append(StringCipher.encrypt(""));
        sb.append(iconPosition.y);
        sb.append(StringCipher.encrypt(""));
        sb.append(event.getRawX());
        sb.append(StringCipher.encrypt(""));
        sb.append(event.getRawY());
        // Events are processed only while a drag is active or when the touch lands on the icon;
        // all other events are ignored.
        if (dragging || isInsideIcon(event)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press on the icon starts a possible tap or drag, so the time and raw
                    // screen position are recorded.
                    if (isInsideIcon(event)) {
                        dragging = true;
                        pressTime = System.currentTimeMillis();
                        touchDownX = (int) event.getRawX();
                        touchDownY = (int) event.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    //代表快速点击发生跳转，但又要考虑一种情况，如果用户一下子长时间按着，也会造成跳转的情况
                    if (System.currentTimeMillis() - lastLaunchTime > 1000 && dragging && (System.currentTimeMillis() - pressTime) < 1000) {
                        lastLaunchTime = System.currentTimeMillis();
                        launchApp();
                        // Runs after launchApp returns, and launchApp catches its own exceptions,
                        // so this event is recorded even when both intents fail.
                        StatTracker.trackEvent(StringCipher.encrypt(""), StringCipher.encrypt(""));
                    }
                    // Reset so the next press starts clean, whether or not a launch happened.
                    dragging = false;
                    touchDownX = 0;
                    touchDownY = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();
                        // Example: with touchSlop 24, a press at x 900 that moves to 930 gives
                        // |30| > 24, so the press becomes a drag and can no longer launch.
                        if (Math.abs(x - touchDownX) > touchSlop || Math.abs(y - touchDownY) > touchSlop) {
                            pressTime = 0;
                        }
                        // Adds only the movement since the previous event, because touchDownX and
                        // touchDownY are moved to the current point below.
                        iconPosition.x += (x - touchDownX);
                        iconPosition.y += (y - touchDownY);
                        // The clamps keep the icon at least iconMargin from each edge: x stays in
                        // [iconMargin, width - bitmap width - iconMargin], and y follows the same
                        // rule with height.
                        if (iconPosition.x < iconMargin) {
                            iconPosition.x = iconMargin;
                        }
                        if (iconPosition.x > width - iconBitmap.getWidth() - iconMargin) {
                            iconPosition.x = width - iconBitmap.getWidth() - iconMargin;
                        }
                        if (iconPosition.y < iconMargin) {
                            iconPosition.y = iconMargin;
                        }
                        if (iconPosition.y > height - iconBitmap.getHeight() - iconMargin) {
                            iconPosition.y = height - iconBitmap.getHeight() - iconMargin;
                        }
                        // Makes the current point the base for the next MOVE delta.
                        touchDownY = y;
                        touchDownX = x;
                    }
                    break;
                // A cancelled gesture ends the drag without launching.
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    touchDownX = 0;
                    touchDownY = 0;
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void release() {
        // Deletes the program and then the icon texture. The bitmap is recycled last, so
        // setDimensions, which uploads that bitmap, must not run after release.
        super.release();
        if (iconTextureIds != null) {
            GLES20.glDeleteTextures(1, iconTextureIds, 0);
            iconTextureIds = null;
        }
        iconBitmap.recycle();
    }

    /**
     * Checks the raw screen point against the icon rectangle at iconPosition, with inclusive
     * bounds. Example: for an icon at (906, 1200) that is 150 px square, (1000, 1300) is inside,
     * but (1057, 1300) is outside because 1057 > 1056.
     */
    public boolean isInsideIcon(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int viewY = iconPosition.y;
        if (rawY >= viewY && rawY <= viewY + iconBitmap.getHeight()) {
            int viewX = iconPosition.x;
            if (rawX >= viewX && rawX <= viewX + iconBitmap.getWidth()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 点击进入APP
     */
    private void launchApp() {
        // The same extras bundle is used for both the explicit intent and the fallback intent.
        Bundle b = new Bundle();
        b.putBoolean(StringCipher.encrypt(""), true);
        try {
            Intent appIntent = new Intent(StringCipher.encrypt(""));
            // NEW_TASK allows an activity to start from a non-activity context, and CLEAR_TASK
            // clears the target task before the activity starts.
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            appIntent.addCategory(StringCipher.encrypt(""));
            ComponentName cp = null;
            // Login state chooses the target activity class in this package and the extra that is
            // added: an int 1 when logged in, a string otherwise.
            if (WechatAccountStore.isLoggedIn()) {
                cp = new ComponentName(context.getPackageName(), StringCipher.encrypt(""));
                b.putInt(StringCipher.encrypt(""), 1);
            } else {
                cp = new ComponentName(context.getPackageName(), StringCipher.encrypt(""));
                b.putString(StringCipher.encrypt(""), StringCipher.encrypt(""));
            }
            appIntent.setComponent(cp);
            appIntent.putExtras(b);
            // If this throws, for example because no matching activity exists, the catch below
            // retries with an action and a data URI instead of a component.
            context.startActivity(appIntent);
        } catch (Exception e) {
            try {
                // 进入app页面
                Intent newIntent = new Intent();
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                newIntent.setAction(StringCipher.encrypt(""));
                newIntent.putExtras(b);
                // The data URI depends on login state, in the same way as the component choice
                // above.
                if (WechatAccountStore.isLoggedIn()) {
                    newIntent.setData(Uri.parse(StringCipher.encrypt("")));
                } else {
                    newIntent.setData(Uri.parse(StringCipher.encrypt("")));
                }
                context.startActivity(newIntent);
            }catch (Exception e1){
                // A failure here is only printed, not rethrown.
                e1.printStackTrace();
            }
        }


    }
}
