package app.calendar

/** The calendar a [app.calendar.persian.PersianDate] is made for (AppUtils.createPersianDate); HIJRI is the solar Hijri (Persian) one. */
enum class CalendarSystem { HIJRI }
