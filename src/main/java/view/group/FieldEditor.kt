/*
 * Which group field the edit sheet is open for.
 */
package view.group

enum class FieldEditor {
    GroupName,
    GroupDescription,
}
