/*
 * Stores a received message map as the home view model's typingState.
 */
package view

import dataModel.Message

suspend fun MessageMapCollector(viewModel: view.HomePageViewModel, messages: Map<String, Message>) {
            viewModel.updateState { copy(typingState = messages) }
        }
