/*
 * The shared media page's tabs: photos and videos, links, documents.
 */
package sharedmedia

enum class CardState { PHOTOS, LINKS, DOCUMENTS }
