/*
 * Writes the given calls by passing one CallsTransaction to the repository database.
 */
package app.chat.sync

class SaveListJob(private val repository: CallRepository2, private val calls : List<Call>){
    suspend operator fun invoke(){
        repository.database.withDatabase(CallsTransaction(calls))
    }
}
