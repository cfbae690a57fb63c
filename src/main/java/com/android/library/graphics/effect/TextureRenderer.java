package com.android.library.graphics.effect;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a 2D texture over the whole view as one quad, scaled down on one axis so the picture
 * keeps its aspect ratio. init and renderTexture must run on the render thread.
 */
public class TextureRenderer {

	private static final String VERTEX_SHADER =
			"attribute vec4 a_position;\n" +
			"attribute vec2 a_texcoord;\n" +
			"varying vec2 v_texcoord;\n" +
			"void main() {\n" +
			"  gl_Position = a_position;\n" +
			"  v_texcoord = a_texcoord;\n" +
			"}\n";

	private static final String FRAGMENT_SHADER =
			"precision mediump float;\n" +
			"uniform sampler2D tex_sampler;\n" +
			"varying vec2 v_texcoord;\n" +
			"void main() {\n" +
			"  gl_FragColor = texture2D(tex_sampler, v_texcoord);\n" +
			"}\n";

	// Triangle strip: bottom left, bottom right, top left, top right. Row 0 of a GL texture
	// loaded from a Bitmap is the picture's top, so the texture's t runs downwards.
	private static final float[] TEX_COORDS = { 0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f };

	private int program;
	private int texSamplerHandle, texCoordHandle, positionHandle;
	private FloatBuffer texCoords, positions;
	private int viewWidth, viewHeight, texWidth, texHeight;

	public void init() {
		program = createProgram();
		texSamplerHandle = GLES20.glGetUniformLocation(program, "tex_sampler");
		texCoordHandle = GLES20.glGetAttribLocation(program, "a_texcoord");
		positionHandle = GLES20.glGetAttribLocation(program, "a_position");
		texCoords = toBuffer(TEX_COORDS);
	}

	public void updateTextureSize(int texWidth, int texHeight) {
		this.texWidth = texWidth;
		this.texHeight = texHeight;
		computeOutputVertices();
	}

	public void updateViewSize(int viewWidth, int viewHeight) {
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		computeOutputVertices();
	}

	public void renderTexture(int texId) {
		if (positions == null) return;
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		GLES20.glUseProgram(program);
		GLES20.glViewport(0, 0, viewWidth, viewHeight);
		GLES20.glDisable(GLES20.GL_BLEND);

		GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords);
		GLES20.glEnableVertexAttribArray(texCoordHandle);
		GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, positions);
		GLES20.glEnableVertexAttribArray(positionHandle);

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
		GLES20.glUniform1i(texSamplerHandle, 0);

		GLES20.glClearColor(0f, 0f, 0f, 1f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * The quad fills the view on the axis where the picture is relatively longer and shrinks on
	 * the other, so the picture is letterboxed rather than stretched.
	 */
	private void computeOutputVertices() {
		if (viewWidth <= 0 || viewHeight <= 0 || texWidth <= 0 || texHeight <= 0) return;
		float ratio = ((float) texWidth / texHeight) / ((float) viewWidth / viewHeight);
		float x = ratio > 1f ? 1f : ratio;
		float y = ratio > 1f ? 1f / ratio : 1f;
		positions = toBuffer(new float[] { -x, -y, x, -y, -x, y, x, y });
	}

	private static FloatBuffer toBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	private static int createProgram() {
		int program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
		GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
		GLES20.glLinkProgram(program);
		int[] status = new int[1];
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
		if (status[0] != GLES20.GL_TRUE) {
			String log = GLES20.glGetProgramInfoLog(program);
			GLES20.glDeleteProgram(program);
			throw new RuntimeException("Could not link program: " + log);
		}
		return program;
	}

	private static int loadShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		int[] status = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
		if (status[0] == 0) {
			String log = GLES20.glGetShaderInfoLog(shader);
			GLES20.glDeleteShader(shader);
			throw new RuntimeException("Could not compile shader " + type + ": " + log);
		}
		return shader;
	}
}
