/*
 * Builds a GLES20 program that draws an external OES texture. The vertex shader transforms
 * positions by uMVPMatrix and texture coordinates by uTexMatrix, and the fragment shader samples a
 * samplerExternalOES at the result. The constructor attaches the shaderId of each FieldSpec, links
 * the program, and after a successful link looks up the four shader variables by name. Every step
 * calls GLES20 directly, so construction needs a current GL context on the calling thread. The
 * drawing inputs textureId, rect, vertexBuffer and texMatrix are public fields that callers fill.
 */
package gl

import android.graphics.RectF
import android.opengl.GLES20
import app.core.AppUtils
import common.ArrayUtils
import crypto.ec.FieldSpec
import glutil.GlUtils
import render.RenderListener
import shader.ShaderVariable
import java.nio.FloatBuffer

class OesTextureProgram {
    val programId: Int
    val shaders: Array<FieldSpec>
    var currentShader: FieldSpec? = null

    /**
     * Holds -1 until a caller assigns a texture.
     */
    var textureId = -1
    val rect = RectF()
    /**
     * Eight floats is enough for four vertices of two components each.
     */
    var vertexBuffer: FloatBuffer = AppUtils.allocateFloatBuffer(8)
    val texMatrix = ArrayUtils.cloneMatrix(GlUtils.DEFAULT_MATRIX)

    val uMVPMatrixLocation: ShaderVariable
    val uTexMatrixLocation: ShaderVariable
    val aPositionLocation: ShaderVariable
    val aTextureCoordLocation: ShaderVariable
    var listener: RenderListener? = null
    var frameAvailable: Boolean = false

    init {
        val vertexSpec = FieldSpec(
            GLES20.GL_VERTEX_SHADER,
            "uniform mat4 uMVPMatrix;\n" +
                    "uniform mat4 uTexMatrix;\n" +
                    "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "void main() {\n" +
                    "    gl_Position = uMVPMatrix * aPosition;\n" +
                    "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                    "}\n"
        )
        val fragmentSpec = FieldSpec(
            GLES20.GL_FRAGMENT_SHADER,
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n"
        )
        val specs = arrayOf(vertexSpec, fragmentSpec)
        val program = GLES20.glCreateProgram()
        GlUtils.checkGlError("glCreateProgram")
        // glCreateProgram returns 0 on failure, so there is no program to link or delete.
        if (program == 0) {
            throw RuntimeException("Could not create program")
        }

        for (spec in specs) {
            GLES20.glAttachShader(program, spec.shaderId)
            GlUtils.checkGlError("glAttachShader")
        }
        GLES20.glLinkProgram(program)
        val linkStatus = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
        // The info log is read before glDeleteProgram because it is lost once the program is
        // deleted; throwing here means no half-built instance escapes.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            val message = "Could not link program: ${GLES20.glGetProgramInfoLog(program)}"
            GLES20.glDeleteProgram(program)
            throw RuntimeException(message)
        }

        programId = program
        // The attached shaders are not kept after linking
        shaders = emptyArray()
        // These lookups run only after a successful link, because GL assigns variable locations at
        // link time.
        uTexMatrixLocation = ShaderVariable(programId, 2, "uTexMatrix")
        aTextureCoordLocation = ShaderVariable(programId, 1, "aTextureCoord")
        aPositionLocation = ShaderVariable(programId, 1, "aPosition")
        uMVPMatrixLocation = ShaderVariable(programId, 2, "uMVPMatrix")
    }
}
