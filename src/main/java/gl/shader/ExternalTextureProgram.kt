/*
 * Builds and links a GLES 2.0 program that samples an external OES texture. The constructor pairs
 * a vertex shader, which transforms positions by uMVPMatrix and texture coordinates by uTexMatrix,
 * with a fragment shader that reads a samplerExternalOES. It attaches both, links, and only then
 * builds the attribute and uniform handles from the linked program. Every step calls GLES20
 * directly, so construction needs a current GL context on the calling thread.
 */
package gl.shader

import app.lazy.LazyFactory
import L1.ShaderAttribute
import V5.ShaderSource
import android.graphics.RectF
import android.opengl.GLES20
import k3.GlUtil
import l3.FrameListener
import java.nio.FloatBuffer

class ExternalTextureProgram() {
    @JvmField
    val programHandle: Int

    @JvmField
    val shaders: Array<ShaderSource>

    @JvmField
    var released = false

    /**
     * Starts as a copy of GlUtil.DEFAULT_MATRIX, so writing to it never changes the shared
     * default.
     */
    @JvmField
    val matrix: FloatArray

    @JvmField
    val texMatrixHandle: ShaderAttribute

    @JvmField
    var vertexBuffer: FloatBuffer

    @JvmField
    val textureCoordHandle: ShaderAttribute

    @JvmField
    val positionHandle: ShaderAttribute

    @JvmField
    val mvpMatrixHandle: ShaderAttribute

    @JvmField
    val viewRect: RectF

    /**
     * Holds -1 until a texture name is assigned.
     */
    @JvmField
    var textureId: Int

    @JvmField
    var frameCallback: FrameListener? = null

    @JvmField
    var fragmentSource: ShaderSource? = null

    init {
        val vertexShader =
            "uniform mat4 uMVPMatrix;\n" +
                "uniform mat4 uTexMatrix;\n" +
                "attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "varying vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "    gl_Position = uMVPMatrix * aPosition;\n" +
                "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                "}\n"

        // The extension directive has to come before the other statements, and samplerExternalOES,
        // the only way to sample an external texture here, is not part of core GLES 2.0 without
        // it.
        val fragmentShader = "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                "}\n"

        val shaderSources = arrayOf(
            ShaderSource(GLES20.GL_VERTEX_SHADER, vertexShader),
            ShaderSource(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
        )

        // glCreateProgram returns 0 on failure, and the check below turns that into an exception.
        programHandle = GLES20.glCreateProgram()
        GlUtil.checkGlError("glCreateProgram")

        if (programHandle == 0) throw RuntimeException("Could not create program")
        var i = 0
        // The bound of 2 matches the two entries in shaderSources.
        while (i < 2) {
            GLES20.glAttachShader(programHandle, shaderSources[i].handle)
            GlUtil.checkGlError("glAttachShader")
            i = (i + 1)
        }

        GLES20.glLinkProgram(programHandle)

        val linkStatus = IntArray(1)
        // A failed link is reported only through GL_LINK_STATUS, so the status is read back. The
        // info log is fetched before glDeleteProgram discards it, and the program is then deleted
        // so a failed constructor does not leave it allocated.
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0)
        if (linkStatus[0] != GLES20.GL_TRUE) {
            val err = GLES20.glGetProgramInfoLog(programHandle)
            GLES20.glDeleteProgram(programHandle)
            throw RuntimeException("Could not link program: " + err)
        }

        shaders = arrayOf()
        matrix = GlUtil.DEFAULT_MATRIX.copyOf()
        // These handles are built only after a successful link, each from the program handle and a
        // name declared in the shaders above.
        texMatrixHandle = ShaderAttribute(programHandle, 2, "uTexMatrix")
        vertexBuffer = LazyFactory.createFloatBuffer(8)
        textureCoordHandle = ShaderAttribute(programHandle, 1, "aTextureCoord")
        positionHandle = ShaderAttribute(programHandle, 1, "aPosition")
        mvpMatrixHandle = ShaderAttribute(programHandle, 2, "uMVPMatrix")
        viewRect = RectF()
        textureId = -1
    }
}
