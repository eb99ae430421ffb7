package app.language

/**
 * The app languages the personalize page offers: [code] is the stored setting (as
 * `PERSONALIZE_LANGUAGE`, "fa" by default), [label] the row text, each language in its own script.
 */
enum class LanguageOption(val code: String, val label: String) {
    Persian("fa", "فارسی"),
    English("en", "English"),
}
