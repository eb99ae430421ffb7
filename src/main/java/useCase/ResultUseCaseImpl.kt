/*
 * Holds results in one in-memory map; each stored value can be read once.
 */
package useCase

class ResultUseCaseImpl : ResultUseCase {

    private val hashMap: HashMap<String, Any?> = HashMap()

    override fun <T> getResult(key: String): T? {
        val data = hashMap[key]
        // Removing the entry makes a repeat read of this key return null.
        hashMap.remove(key)
        return data as T?
    }

    override fun <T : Any> setResult(data: T, key: String) {
        hashMap[key] = data
    }

}
