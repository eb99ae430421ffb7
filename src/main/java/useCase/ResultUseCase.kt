/*
 * Declares a store that hands typed values between callers by string key.
 */
package useCase

interface ResultUseCase {

    fun <T> getResult(key : String) : T?
     fun <T : Any> setResult(data : T, key : String)
}
