/*
 * Gives an EGLConfig value equality. Two wrappers are equal when their configs are equal, and the
 * hash code comes from the config, so wrappers can serve as map keys.
 */
package app.egl

import android.opengl.EGLConfig

/**
 * Wraps the native EGL configuration reference.
 */
class EglConfigWrapper(val config: EGLConfig){
    override fun equals(other: Any?): Boolean {
        if(this === other)
            return true
        if(other !is EglConfigWrapper)
            return false
        if(this.config != other.config) return false
        return true
    }

    override fun hashCode(): Int {
        return this.config.hashCode()
    }

    override fun toString(): String {
        return "EglConfig(native=$config)"
    }

}
