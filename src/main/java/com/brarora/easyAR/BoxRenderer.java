/*
 * Draws one box on a tracked target: the vertex and index buffers for a unit box are built once,
 * and render multiplies projection by camera view, scales the box to the target size in the shader
 * and draws its 12 triangles with depth testing on. The program is linked lazily through
 * BGRenderer.link on the first render, so render must run with a GL context current.
 */
package com.brarora.easyAR;

import android.opengl.GLES20;

import cn.easyar.Matrix44F;
import cn.easyar.Vec2F;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Draws a box with coloured faces standing on a target with OpenGL ES 2.0. The footprint is the
 * target's size in its z=0 plane and the height is half its width, along +z.
 */
public class BoxRenderer {
	/**
	 * Colour comes from the corner position: x and y shifted into 0..1 give red and green, z gives
	 * blue, so each corner has its own colour and faces blend between them.
	 */
	private static final String VS = "attribute vec3 a_pos; uniform mat4 u_mvp; uniform vec3 u_size;\n"
		+ "varying vec4 v_col;\n"
		+ "void main() { v_col = vec4(a_pos.xy + 0.5, a_pos.z, 1); gl_Position = u_mvp * vec4(a_pos * u_size, 1); }";
	private static final String FS = "precision mediump float; varying vec4 v_col;\n"
		+ "void main() { gl_FragColor = v_col; }";

	private final FloatBuffer verts;
	private final ShortBuffer faces;
	private int program;

	public BoxRenderer() {
		// Corners of a unit box: x and y in -0.5..0.5, z in 0..1. Scaled by u_size in the shader.
		float[] v = new float[24];
		for (int i = 0; i < 8; i++) {
			// Bits of i pick the corner: bit 0 is x, bit 1 is y, bit 2 is z; i = 5 gives (0.5,
			// -0.5, 1).
			v[i * 3] = (i & 1) - 0.5f;
			v[i * 3 + 1] = ((i >> 1) & 1) - 0.5f;
			v[i * 3 + 2] = (i >> 2) & 1;
		}
		// Two triangles per face: the z=0 face, the z=1 face, then the y and x sides.
		short[] f = {0, 1, 3, 0, 3, 2, 4, 5, 7, 4, 7, 6, 0, 1, 5, 0, 5, 4,
			2, 3, 7, 2, 7, 6, 0, 2, 6, 0, 6, 4, 1, 3, 7, 1, 7, 5};
		verts = ByteBuffer.allocateDirect(v.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		verts.put(v).position(0);
		faces = ByteBuffer.allocateDirect(f.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		faces.put(f).position(0);
	}

	/** projection and cameraview are row-major; size is the target's width and height. */
	public void render(Matrix44F projection, Matrix44F cameraview, Vec2F size) {
		if (program == 0) program = BGRenderer.link(VS, FS);
		// Column-major projection * cameraview: mvp[c * 4 + r] = sum over k of P[r][k] * V[k][c].
		float[] mvp = new float[16];
		// mvp starts at zero and each entry accumulates four products.
		for (int r = 0; r < 4; r++)
			for (int c = 0; c < 4; c++)
				for (int k = 0; k < 4; k++)
					mvp[c * 4 + r] += projection.data[r * 4 + k] * cameraview.data[k * 4 + c];
		float w = size.data[0], h = size.data[1];
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);
		GLES20.glUseProgram(program);
		GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "u_mvp"), 1, false, mvp, 0);
		// Depth along z is half the width; a 1.0 by 0.75 target gives a box 1.0 x 0.75 x 0.5.
		GLES20.glUniform3f(GLES20.glGetUniformLocation(program, "u_size"), w, h, w / 2);
		int pos = GLES20.glGetAttribLocation(program, "a_pos");
		GLES20.glEnableVertexAttribArray(pos);
		GLES20.glVertexAttribPointer(pos, 3, GLES20.GL_FLOAT, false, 0, verts);
		// 36 indices: 6 faces of 2 triangles of 3 corners.
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, 36, GLES20.GL_UNSIGNED_SHORT, faces);
		GLES20.glDisableVertexAttribArray(pos);
		// Turned off again so later drawing, such as the background quad, starts without depth
		// testing.
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
	}

	public void dispose() {
		if (program != 0) GLES20.glDeleteProgram(program);
		program = 0;
	}
}
