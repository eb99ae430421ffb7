package view.call
