/*
 * Five network quality grades, declared from best (EXCELLENT) to worst (VERY_POOR).
 */
package dataModel

enum class NetworkQuality {
    EXCELLENT,
    GOOD,
    FAIR,
    POOR,
    VERY_POOR
}
