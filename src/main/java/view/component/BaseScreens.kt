/*
 * Builds a screen frame: an outer column that always shows the toolbar first, then exactly one
 * body chosen from a loading animation, a no-data view, or the caller's content. isLoading is
 * checked before isEmpty, so with both true the loading animation is shown and the content is not
 * composed. The outer column always centres its children, whatever is passed; horizontalAlignment
 * and verticalArrangement reach only the inner content column. The default modifiers read
 * MaterialTheme.colorScheme, so they are resolved during composition.
 */
package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import view.component.otherViews.LoadingAnimationView
import view.component.otherViews.NoDataView
import app.compose.providers.Dimens

// Базовий екран з тулбаром та станами завантаження і відсутності даних
@Composable
fun BaseScreen(
    // Верхнє меню екрану
    toolbar: @Composable () -> Unit,
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background),
    innerModifier: Modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)
        .padding(Dimens.screenPadding),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    isLoading: Boolean = false,
    isEmpty: Boolean = false,
    screenContent: @Composable ColumnScope.() -> Unit
) {
    // Зовнішня колонка екрану
    Column(
        // Модифікатор екрану
        modifier = modifier,
        // По центру по горизонталі
        horizontalAlignment = Alignment.CenterHorizontally,
        // Розміщення об'єктів
        verticalArrangement = Arrangement.Center,
    ) {
        // Відображення тулбару
        toolbar()
        // Якщо стан - загрузка
        if (isLoading) {
            // Показуємо анімацію завантаження
            LoadingAnimationView(
                Modifier
                    .fillMaxWidth()
                    .padding(Dimens.screenPadding)
            )
            // Якщо даних немає
        } else if (isEmpty) {
            // Виводимо вигляд для пустого списку
            NoDataView(
                Modifier
                    .fillMaxSize()
                    .padding(Dimens.screenPadding)
            )
        } else {
            // Внутрішня колонка з вмістом екрану
            Column(
                modifier = innerModifier,
                horizontalAlignment = horizontalAlignment,
                verticalArrangement = verticalArrangement
            ) {
                // Content is composed only when isLoading and isEmpty are both false. It runs in
                // the inner column's ColumnScope, so align or weight calls inside it work within
                // innerModifier's area, which by default is padded by Dimens.screenPadding.
                screenContent()
            }
        }
    }
}
