/*
 * Shows a Bitmap in a GLSurfaceView and can run one Android media effect over it on the GPU. The
 * constructor wires an OpenGL ES 2 renderer that draws only on request. On its first frame the
 * renderer creates the EffectContext, prepares the texture renderer and uploads the bitmap into
 * the first of two textures. A caller picks an effect with setCurrentEffect and then calls
 * refresh; each frame rebuilds that effect, writes its output into the second texture and draws
 * it, or draws the first texture when the effect is none.
 */
package com.android.library.graphics.effect;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.media.effect.EffectFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.opengl.GLUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EffectController
{
    private Effect mEffect;
    private EffectName mCurrentEffect = EffectName.none;
    private TextureRenderer mTexRenderer  = new TextureRenderer();

    private int mImageWidth;
    private int mImageHeight;
    /**
     * Index 0 holds the uploaded source image and index 1 receives the effect output, so every
     * effect starts from the original pixels.
     */
    private int[] mTextures = new int[2];
    private EffectContext mEffectContext;

    private Bitmap mBitmap;
    private GLSurfaceView mEffectView;

    /**
     * Set on the GL thread after the first frame's setup so that the setup runs once.
     */
    private boolean mInitialized = false;

    /**
     * Refreshed with the GL10 of every drawn frame.
     */
    public GL10 gl;

    public EffectController(GLSurfaceView mEffectView, Bitmap srcBitmap)
    {
        this.mEffectView = mEffectView;
        mBitmap = srcBitmap;

        // The client version must be set before setRenderer, and setRenderMode only after it. With
        // RENDERMODE_WHEN_DIRTY, frames are drawn on request, such as through refresh, rather than
        // continuously.
        mEffectView.setEGLContextClientVersion(2);
        mEffectView.setRenderer(mRenderer);
        mEffectView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    private Renderer mRenderer = new Renderer()
    {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height)
        {
            // Passes the new surface size to the texture renderer, which receives the image size
            // separately in loadTextures.
            if (mTexRenderer != null)
            {
                mTexRenderer.updateViewSize(width, height);
            }
        }

        @Override
        public void onDrawFrame(GL10 gl)
        {
            EffectController.this.gl = gl;
            // EffectContext.createWithCurrentGlContext needs a current GL context, which only the
            // renderer thread has. That is why this setup waits for the first frame instead of
            // running in the constructor.
            if (!mInitialized) {
                // Only need to do this once
                mEffectContext = EffectContext.createWithCurrentGlContext();
                mTexRenderer.init();
                loadTextures();
                mInitialized = true;
            }

            // The effect is rebuilt on every drawn frame, so a choice made through
            // setCurrentEffect shows at the next drawn frame.
            if (mCurrentEffect != EffectName.none)
            {
                // if an effect is chosen initialize it and apply it to the texture
                initEffect();
                applyEffect();
            }

            renderResult();

        }
    };

    private void loadTextures()
    {
        // Generate textures
        GLES20.glGenTextures(2, mTextures, 0);

        // Load input bitmap
        mImageWidth = mBitmap.getWidth();
        mImageHeight = mBitmap.getHeight();
        // The bitmap's size is kept because applyEffect passes it to Effect.apply along with the
        // input texture.
        mTexRenderer.updateTextureSize(mImageWidth, mImageHeight);

        // Upload to texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[0]);
        // Only texture 0 receives pixels here; texture 1 gets its contents from Effect.apply.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mBitmap, 0);

        // Set texture parameters
        GLToolbox.initTexParams();
    }

    private void initEffect()
    {
        // Releases the effect built for the previous frame before making a new one, so only one
        // Effect is held at a time.
        EffectFactory effectFactory = mEffectContext.getFactory();
        if (mEffect != null)
        {
            mEffect.release();
        }

        // Parameters are fixed per case. For example, rotate always turns by 180, and the two flip
        // cases share EFFECT_FLIP, differing only in which direction flag is set.
        switch (mCurrentEffect)
        {
            case autofix:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_AUTOFIX);
                mEffect.setParameter("scale", .5f);
                break;

            case min_max_color_intensity:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_BLACKWHITE);
                mEffect.setParameter("black", .1f);
                mEffect.setParameter("white", .7f);
                break;

            case brightness:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_BRIGHTNESS);
                mEffect.setParameter("brightness", 2.0f);
                break;

            case contrast:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_CONTRAST);
                mEffect.setParameter("contrast", 1.4f);
                break;

            case cross_process:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_CROSSPROCESS);
                break;

            case documentary:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_DOCUMENTARY);
                break;

            case duo_tone:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_DUOTONE);
                mEffect.setParameter("first_color", Color.YELLOW);
                mEffect.setParameter("second_color", Color.DKGRAY);
                break;
            case fill_light:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_FILLLIGHT);
                mEffect.setParameter("strength", .8f);
                break;
            case fish_eye:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_FISHEYE);
                mEffect.setParameter("scale", .5f);
                break;

            case flip_vertical:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_FLIP);
                mEffect.setParameter("vertical", true);
                break;

            case flip_horizontal:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_FLIP);
                mEffect.setParameter("horizontal", true);
                break;

            case grain:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_GRAIN);
                mEffect.setParameter("strength", 1.0f);
                break;

            case grayscale:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_GRAYSCALE);
                break;

            case lomoish:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_LOMOISH);
                break;

            case negative:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_NEGATIVE);
                break;

            case posterize:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_POSTERIZE);
                break;

            case rotate:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_ROTATE);
                mEffect.setParameter("angle", 180);
                break;

            case saturate:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SATURATE);
                mEffect.setParameter("scale", .5f);
                break;

            case sepia:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SEPIA);
                break;

            case sharpen:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_SHARPEN);
                break;

            case temperature:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_TEMPERATURE);
                mEffect.setParameter("scale", .9f);
                break;

            case tint:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_TINT);
                mEffect.setParameter("tint", Color.MAGENTA);
                break;

            case vignette:
                mEffect = effectFactory.createEffect(EffectFactory.EFFECT_VIGNETTE);
                mEffect.setParameter("scale", .5f);
                break;

            // none never reaches this switch because onDrawFrame checks for it first.
            default:
                break;

        }
    }

    //apply to texture 0 and put result in texture 1
    private void applyEffect()
    {
        mEffect.apply(mTextures[0], mImageWidth, mImageHeight, mTextures[1]);
    }

    public void refresh()
    {
        // Asks the view for one frame on the GL thread; in when-dirty mode this is how an effect
        // change gets drawn.
        mEffectView.requestRender();
    }

    //render texture 1 or 0 to the screen based on whether an effect was chosen
    private void renderResult()
    {
        if (mCurrentEffect != EffectName.none)
        {
            // render the result of applyEffect()
            mTexRenderer.renderTexture(mTextures[1]);
        }
        else
        {
            // if no effect is chosen, just render the original bitmap
            mTexRenderer.renderTexture(mTextures[0]);
        }
    }

    public void setCurrentEffect(EffectName effect)
    {
        // Only records the choice; nothing is redrawn until a new frame is drawn, such as through
        // refresh.
        mCurrentEffect = effect;
    }

}
