/*
 * Shows a camera image behind the scene: upload copies the image planes into one or two textures
 * and notes in mode how the fragment shader must read them, and render draws a quad over the whole
 * view with those textures. Both methods call setup, so the program and textures come into being
 * on whichever runs first. Render draws nothing until an upload has succeeded, and dispose resets
 * mode along with the GL objects.
 */
package com.brarora.easyAR;

import android.opengl.GLES20;

import cn.easyar.Matrix44F;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws the last uploaded camera image as a full-view background quad with OpenGL ES 2.0.
 * Accepts Gray, NV21, NV12, RGB888 and RGBA8888 images; GL objects are made on first use.
 */
public class BGRenderer {
	/**
	 * Maps the quad corners from -1..1 to texture coordinates 0..1 with y flipped, so image row 0
	 * lands at the top of the quad.
	 */
	private static final String VS = "attribute vec2 a_pos; uniform mat4 u_proj; varying vec2 v_tc;\n"
		+ "void main() { v_tc = vec2(a_pos.x, -a_pos.y) * 0.5 + 0.5; gl_Position = u_proj * vec4(a_pos, 0, 1); }";
	/**
	 * Mode 0 shows the texture's colour as is. Modes 1 and 2 take luma from u_y and a chroma pair
	 * from the luminance-alpha texture (first byte in r, second in a), centred by subtracting 0.5
	 * and converted with full-range YCbCr coefficients. Mode 1 reads the first byte as Cr, as in
	 * NV21's V-then-U order; mode 2 reads it as Cb.
	 */
	private static final String FS = "precision mediump float; varying vec2 v_tc;\n"
		+ "uniform sampler2D u_y, u_uv; uniform int u_mode;\n"
		+ "void main() { vec4 t = texture2D(u_y, v_tc), c = texture2D(u_uv, v_tc) - 0.5;\n"
		+ " vec2 uv = u_mode == 1 ? c.ar : c.ra; float y = t.r;\n"
		+ " gl_FragColor = u_mode == 0 ? vec4(t.rgb, 1) : vec4(y + 1.402 * uv.y,\n"
		+ "  y - 0.344136 * uv.x - 0.714136 * uv.y, y + 1.772 * uv.x, 1); }";

	private final FloatBuffer quad;
	private int program;
	private int[] tex;
	/**
	 * -1 means nothing is uploaded yet, so render returns early.
	 */
	private int mode = -1;

	public BGRenderer() {
		float[] v = {-1, -1, 1, -1, -1, 1, 1, 1};
		// A direct buffer in native order is needed because glVertexAttribPointer reads it from
		// native code.
		quad = ByteBuffer.allocateDirect(v.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		quad.put(v).position(0);
	}

	/** format is an EasyAR PixelFormat number; unsupported formats are ignored. */
	public void upload(int format, int width, int height, ByteBuffer pixels) {
		// Format 2 gives mode 1 and format 3 gives mode 2; any other format gives 0 and passes the
		// next line only if it is 1, 6 or 8.
		int m = format == 2 ? 1 : format == 3 ? 2 : 0;
		if (m == 0 && format != 1 && format != 6 && format != 8) return;
		setup();
		// Rows of RGB or half-width chroma data need not be a multiple of 4 bytes long, so rows
		// are read with no padding.
		GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
		int f = format == 1 || m != 0 ? GLES20.GL_LUMINANCE : format == 6 ? GLES20.GL_RGB : GLES20.GL_RGBA;
		// A duplicate has its own position, so stepping past the luma plane leaves the caller's
		// buffer untouched.
		ByteBuffer p = pixels.duplicate();
		texImage(tex[0], f, width, height, p);
		if (m != 0) {
			// Chroma starts right after width*height luma bytes; for 8x4 that is 32 bytes, then
			// 4x2 byte pairs, 48 bytes in all.
			p.position(p.position() + width * height);
			texImage(tex[1], GLES20.GL_LUMINANCE_ALPHA, width / 2, height / 2, p);
		}
		mode = m;
	}

	public void render(Matrix44F imageProjection) {
		if (mode < 0) return;
		// Needed after dispose, which can leave a valid mode but no GL objects only if upload ran
		// since.
		setup();
		float[] mat = new float[16];
		// Transposes the row-major data into the column-major order GL takes with transpose false;
		// mat[1] gets data[4], row 1 column 0.
		for (int i = 0; i < 16; i++) mat[i] = imageProjection.data[(i % 4) * 4 + i / 4];
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glUseProgram(program);
		// Both units are bound in every mode; in mode 0 the shader samples u_uv but ignores the
		// result.
		for (int i = 0; i < 2; i++) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[i]);
		}
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_y"), 0);
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_uv"), 1);
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_mode"), mode);
		GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_proj"), 1, false, mat, 0);
		int pos = GLES20.glGetAttribLocation(program, "a_pos");
		GLES20.glEnableVertexAttribArray(pos);
		GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, quad);
		// The corner order makes the strip two triangles that cover the whole quad.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		GLES20.glDisableVertexAttribArray(pos);
	}

	public void dispose() {
		if (program != 0) GLES20.glDeleteProgram(program);
		if (tex != null) GLES20.glDeleteTextures(2, tex, 0);
		program = 0;
		tex = null;
		mode = -1;
	}

	private void setup() {
		// The program and the textures are checked apart.
		if (program == 0) program = link(VS, FS);
		if (tex != null) return;
		tex = new int[2];
		GLES20.glGenTextures(2, tex, 0);
		// Name/value pairs: linear filtering and edge clamping.
		int[] prm = {GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR,
			GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE};
		for (int t : tex) {
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, t);
			for (int i = 0; i < 8; i += 2) GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, prm[i], prm[i + 1]);
		}
	}

	private static void texImage(int t, int f, int w, int h, ByteBuffer p) {
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, t);
		// ES 2.0 requires the internal format to equal the pixel format, so f is passed for both.
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, f, w, h, 0, f, GLES20.GL_UNSIGNED_BYTE, p);
	}

	/** Compiles and links a program; BoxRenderer uses it too. */
	static int link(String vs, String fs) {
		int p = GLES20.glCreateProgram();
		for (int i = 0; i < 2; i++) {
			int s = GLES20.glCreateShader(i == 0 ? GLES20.GL_VERTEX_SHADER : GLES20.GL_FRAGMENT_SHADER);
			GLES20.glShaderSource(s, i == 0 ? vs : fs);
			GLES20.glCompileShader(s);
			GLES20.glAttachShader(p, s);
			// Deleting at once only flags the shader; it is freed when the program is deleted. A
			// compile error shows up as a link failure below.
			GLES20.glDeleteShader(s);
		}
		GLES20.glLinkProgram(p);
		int[] ok = new int[1];
		GLES20.glGetProgramiv(p, GLES20.GL_LINK_STATUS, ok, 0);
		if (ok[0] == 0) throw new RuntimeException(GLES20.glGetProgramInfoLog(p));
		return p;
	}
}
